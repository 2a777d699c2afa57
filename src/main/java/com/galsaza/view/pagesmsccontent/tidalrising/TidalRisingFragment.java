/*
 * Shows a page of rising content as stacked sections of playlists, albums and tracks. When the
 * activity is created it shows a progress dialog, schedules a 20-second timeout task and asks for
 * the rising entries through foldersCallback. requestSections sends up to three page requests
 * whose answers go to sectionCallback. showSections posts runnables on the handler that clear the
 * container and then add one section per non-null list, each built by createGridSection or
 * createListSection. The handler, the three lists and the static counts are shared with the
 * callback and runnable classes. The handler is nulled in onDestroy, which is why every posting
 * site checks it first.
 */
package com.galsaza.view.pagesmsccontent.tidalrising;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapters.WhatsNewGridAdapter;
import com.galsaza.adapters.WhatsNewListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.event.FragmentEvent;
import com.galsaza.model.event.FragmentEventType;
import com.galsaza.model.track.Artist;
import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.net.image.ImageLoader;
import com.galsaza.tidal.ContentLoadListener;
import com.galsaza.tidal.FailureListener;
import com.galsaza.tidal.TidalApiClient;
import com.galsaza.view.pagesmsccontent.BaseFragment;
import com.galsaza.view.pagesmsccontent.tidal4.TitleBarClickListener;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public final class TidalRisingFragment extends BaseFragment implements Observer {
    Button backButton = null;
    Button moreButton = null;
    TextView titleView = null;
    /**
     * Created with no looper argument, so it is bound to the looper of the thread that constructs
     * the fragment. The timeout, the section builds and the adapter notifiers are all posted here.
     */
    Handler handler = new Handler();
    RelativeLayout containerLayout = null;
    Resources resources = null;

    /**
     * A null list gets no section in showSections. TrackItemClickListener reads tracks when a row
     * is clicked, so it plays the list held at click time.
     */
    List<TidalTrackInfo> playlists = null;
    List<TidalTrackInfo> albums = null;
    List<TidalTrackInfo> tracks = null;
    List<Artist> risingItems = null;
    /**
     * Each listener holds this fragment so it can reach its fields and views.
     */
    View.OnClickListener clickListener = new TitleBarClickListener(this);
    FailureListener foldersCallback = new RisingFoldersCallback(this);
    ContentLoadListener sectionCallback = new SectionLoadCallback(this);
    /**
     * Static, so these counts are shared by every instance and outlive it. expectedCount grows by
     * one per section request in requestSections, and nothing here resets it. requestOffset is passed
     * unchanged to every section request.
     */
    static int expectedCount = 0;
    static int receivedCount = 0;
    static int requestOffset = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The root view is kept when the view is re-created. A reused root may still be attached
        // to its old parent, so it is detached first; adding a view that has a parent throws
        // IllegalStateException.
        if (this.rootView == null) {
            rootView = inflater.inflate(R.layout.frag_tidal_rising_main, null);
        } else {
            if (rootView.getParent() != null) ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Must run before the two setOnClickListener calls, because it assigns moreButton and
        // backButton; without it those calls would dereference null.
        initViews();
        this.moreButton.setOnClickListener(clickListener);
        this.backButton.setOnClickListener(clickListener);
        super.onViewBound();
        return this.rootView;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WAApplication.instance.showProgressDialog(getActivity(), true,
                WAApplication.instance.getResources().getString(R.string.pleasewait));
        // Posted on the same handler that onDestroy clears, so the timeout task does not run once
        // the page is destroyed.
        handler.postDelayed(new LoadTimeoutRunnable(this), 20000L);
        showEmptyView(false);
        // The rising entries arrive through foldersCallback.
        TidalApiClient.loadRising(foldersCallback);
    }

    @Override
    public final void initViews() {
        // Cached here for the drawable lookups in createGridSection and createListSection, which
        // therefore rely on initViews having run.
        resources = WAApplication.instance.getResources();
        this.backButton = (Button) this.rootView.findViewById(R.id.vback);
        this.titleView = (TextView) this.rootView.findViewById(R.id.vtitle);
        this.moreButton = (Button) this.rootView.findViewById(R.id.vmore);
        // The button is hidden even though it still gets a background here and a click listener
        // afterwards.
        this.moreButton.setVisibility(View.GONE);
        this.moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
        // Upper-cased with the default locale.
        titleView.setText(
                WAApplication.instance.getResources()
                        .getString(R.string.sourcemanage_tidal_003)
                        .toUpperCase());
        containerLayout = (RelativeLayout) this.rootView.findViewById(R.id.vcontainer);
        View root = rootView;
        String message = WAApplication.instance.getResources().getString(R.string.txt_msg_search_empty);
        // The empty-view text is set only when the root, the text view and the string all exist;
        // otherwise the layout's own text stays.
        if (root != null) {
            View view = root.findViewById(R.id.emtpy_textview);
            if (view != null) {
                TextView textView = (TextView) view;
                if (message != null) {
                    textView.setText(message);
                }
            }
        }
        this.showEmptyView(false);
    }

    synchronized View createGridSection(List<TidalTrackInfo> items, String name,
            int id, int maxCount) {
        // Inflated with no parent, so the root's XML layout params are not applied; they are built
        // and set explicitly below.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_gridview, null);
        if (view == null) {
            return null;
        }
        GridView gridView = (GridView) view.findViewById(R.id.vgrid);
        TextView groupNameTextView = (TextView) view.findViewById(R.id.vtxt_groupname);
        TextView moreTextView = (TextView) view.findViewById(R.id.vmore);
        // Only "playlists" and "albums" get an icon; any other name gets a plain header.
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to 60
        // by 60 first.
        if (name.equals("playlists")) {
            Drawable drawable = this.resources.getDrawable(R.drawable.sourcemanage_tidalhome_005);
            drawable.setBounds(0, 0, 60, 60);
            groupNameTextView.setCompoundDrawables(drawable, null, null, null);
        } else if (name.equals("albums")) {
            Drawable drawable2 = this.resources.getDrawable(R.drawable.sourcemanage_tidalhome_009);
            drawable2.setBounds(0, 0, 60, 60);
            groupNameTextView.setCompoundDrawables(drawable2, null, null, null);
        }
        groupNameTextView.setText(name.toUpperCase());
        ImageLoader imageLoader = new ImageLoader(this.getActivity());
        WhatsNewGridAdapter adapter = new WhatsNewGridAdapter(this.getActivity(), name, maxCount);
        adapter.setImageLoader(imageLoader);
        // Items are set before the height adjustment so the measured height reflects them.
        adapter.setItems(items);
        gridView.setAdapter(adapter);
        // Sizes the grid to its content, so the section shows all of its cells within the page
        // rather than scrolling inside itself.
        WhatsNewGridAdapter.adjustGridViewHeight(gridView);
        gridView
                .setOnItemClickListener(new GridItemClickListener(this, name));
        moreTextView
                .setOnClickListener(
                        new GridMoreClickListener(this, name));
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout relativeLayout = containerLayout;
        // An empty or missing container gives the first section an ALIGN_BOTTOM rule with no
        // anchor. Otherwise the section goes below the container's current last child. Example: if
        // the last child has id 2, the rule is BELOW 2.
        if (relativeLayout == null || relativeLayout.getChildCount() <= 0) {
            params.addRule(RelativeLayout.ALIGN_BOTTOM);
        } else {
            int index = containerLayout.getChildCount();
            params.addRule(RelativeLayout.BELOW,
                    containerLayout.getChildAt(index - 1).getId());
        }
        params.leftMargin = 10;
        params.rightMargin = 10;
        // The id must be set because the next section anchors BELOW this id.
        view.setId(id);
        view.setLayoutParams(params);
        return view;
    }

    @Override
    public final void onViewBound() {
        super.onViewBound();
    }

    /**
     * Sets the same listeners that onCreateView already sets.
     */
    @Override
    public final void bindListeners() {
        this.moreButton.setOnClickListener(clickListener);
        this.backButton.setOnClickListener(clickListener);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        // The page is gone: the tasks still posted are dropped, and with no handler the answers
        // still on their way post nothing, since their views would be built with no activity.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroy();
    }

    @Override
    public final void update(Observable observable, Object data) {
        // The base class handles the event first.
        super.update(observable, data);
        if ((data instanceof FragmentEvent) && containerLayout != null) {
            if (((FragmentEvent) data).getType() == FragmentEventType.TYPE_FRAGMENT_HIDE) {
                // Every child is searched for a vlist view; children without one, such as sections
                // built without a list, are skipped.
                int count = containerLayout.getChildCount();
                for (int i = 0; i < count; ++i) {
                    ListView listview =
                            (ListView) containerLayout.getChildAt(i).findViewById(R.id.vlist);
                    if (listview == null) {
                        continue;
                    }

                    ListAdapter adapter;
                    if (listview == null) {
                        adapter = null;
                    } else {
                        adapter = listview.getAdapter();
                        // A ListView with header or footer views wraps its adapter in
                        // HeaderViewListAdapter, so the inner adapter is taken out. Any other
                        // adapter is cast directly, and a type other than WhatsNewListAdapter
                        // would throw ClassCastException.
                        if (adapter instanceof HeaderViewListAdapter) {
                            adapter = (WhatsNewListAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter();
                        } else {
                            adapter = (WhatsNewListAdapter) adapter;
                        }
                    }

                    if (adapter != null) {
                        List<?> items = ((WhatsNewListAdapter) adapter).getItems();
                        // A notifier is posted only for lists that hold items, and only while the
                        // handler still exists.
                        if (items != null && items.size() > 0 && handler != null) {
                            handler.post(
                                    new ListAdapterNotifier(this, (WhatsNewListAdapter) adapter));
                        }
                    }
                }

            }
        }
    }

    /**
     * Requests the playlists, albums and tracks of the first rising entry
     * that offers each of them.
     */
    void requestSections(List<Artist> list) {
        // For each kind, the first non-null entry that offers it is used, and one entry may supply
        // several kinds. Example: [A(albums), B(playlists, tracks)] requests playlists and tracks
        // from B and albums from A, adding 3 to expectedCount. A null or empty list requests
        // nothing. All responses go to sectionCallback.
        int trackIndex = -1;
        if (list != null && list.size() > 0) {
            int size = list.size();
            int albumIndex = -1;
            int playlistIndex = -1;
            boolean foundTracks = false;
            boolean foundAlbums = false;
            boolean foundPlaylists = false;
            for (int index = 0; index < size; index++) {
                Artist item = list.get(index);
                if (item != null) {
                    if (!foundPlaylists && item.hasPlaylists) {
                        // The count rises as each kind is found, before any request is sent.
                        expectedCount++;
                        playlistIndex = index;
                        foundPlaylists = true;
                    }
                    if (!foundAlbums && item.hasAlbums) {
                        expectedCount++;
                        albumIndex = index;
                        foundAlbums = true;
                    }
                    if (!foundTracks && item.hasTracks) {
                        expectedCount++;
                        trackIndex = index;
                        foundTracks = true;
                    }
                }
            }
            // The requests go out in the order playlists, albums, tracks. Each kind uses its own
            // fixed string argument and the shared requestOffset.
            if (foundPlaylists) {
                TidalApiClient.loadItemPage("rising", list.get(playlistIndex).path, "playlists",
                        "320x214", requestOffset, sectionCallback);
            }
            if (foundAlbums) {
                TidalApiClient.loadItemPage("rising", list.get(albumIndex).path, "albums",
                        "160x160", requestOffset, sectionCallback);
            }
            if (foundTracks) {
                TidalApiClient.loadItemPage("rising", list.get(trackIndex).path, "tracks",
                        "80x80", requestOffset, sectionCallback);
            }
        }
    }

    /** Rebuilds the container with a section for every loaded list. */
    void showSections() {
        // Nothing is posted once onDestroy has nulled the handler, or before initViews has found
        // the container.
        if (handler != null && containerLayout != null) {
            // Posted first: the handler runs posts in order, so the clear finishes before any
            // section is added.
            handler.post(new ClearSectionsRunnable(this));
            // Places count up from 0 over the lists present, and each section's view id is its
            // place + 1. Example: with playlists null and albums and tracks set, albums gets 0 and
            // tracks gets 1. The playlists runnable is given no place: it is always first.
            int id = -1;
            if (playlists != null) {
                id = 0;
                List<TidalTrackInfo> items = playlists;
                if (handler != null) {
                    handler.post(new PlaylistSectionRunnable(this, items, "playlists"));
                }
            }
            if (albums != null) {
                id++;
                List<TidalTrackInfo> items = albums;
                if (handler != null) {
                    handler.post(new AlbumSectionRunnable(this, id, items, "albums"));
                }
            }
            if (tracks != null) {
                id++;
                List<TidalTrackInfo> items = tracks;
                if (handler != null) {
                    handler.post(new TrackSectionRunnable(this, id, items, "tracks"));
                }
            }
        }
    }

    /**
     * Builds a track section as a list rather than a grid and places it with the same BELOW rule
     * as createGridSection.
     */
    View createListSection(List<TidalTrackInfo> items, String name, int id) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_listview, null);
        if (view == null) {
            return null;
        }
        ListView listView = (ListView) view.findViewById(R.id.vlist);
        TextView groupNameTextView = (TextView) view.findViewById(R.id.vtxt_groupname);
        TextView moreTextView = (TextView) view.findViewById(R.id.vmore);
        // Only "tracks" gets an icon.
        if (name.equals("tracks")) {
            Drawable drawable = this.resources.getDrawable(R.drawable.sourcemanage_tidalhome_010);
            drawable.setBounds(0, 0, 60, 60);
            groupNameTextView.setCompoundDrawables(drawable, null, null, null);
        }
        groupNameTextView.setText(name.toUpperCase());
        ImageLoader imageLoader = new ImageLoader(this.getActivity());
        // A fixed 10 is passed here, where grid sections take maxCount from the caller.
        WhatsNewListAdapter adapter = new WhatsNewListAdapter(this.getActivity(), 10);
        adapter.setImageLoader(imageLoader);
        adapter.setItems(items);
        listView.setAdapter(adapter);
        WhatsNewListAdapter.adjustListViewHeight(listView);
        // Clicks play fragment.tracks, not the items passed to this method; the two lists match
        // only if the caller passed tracks.
        listView.setOnItemClickListener(new TrackItemClickListener(this));
        moreTextView.setOnClickListener(new TrackMoreClickListener(this, name));
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // The placement matches createGridSection: BELOW the last child's id, or ALIGN_BOTTOM when
        // the container is empty or missing.
        if (containerLayout != null && containerLayout.getChildCount() > 0) {
            int index = containerLayout.getChildCount();
            params.addRule(RelativeLayout.BELOW,
                    containerLayout.getChildAt(index - 1).getId());
        } else {
            params.addRule(RelativeLayout.ALIGN_BOTTOM);
        }
        params.leftMargin = 10;
        params.rightMargin = 10;
        view.setId(id);
        view.setLayoutParams(params);
        return view;
    }
}
