/*
 * Shows a four-tab music page whose tabs are picked with a radio group. Tabs 0 and 3 show a list,
 * whose clicks open a playlist or play tracks; tabs 1 and 2 show a grid, whose clicks open an
 * artist or an album. refreshList swaps in the content layout for the current tabIndex with a
 * fresh ItemAdapter, and the click listeners then read playlists, artists, albums or tracks by
 * position. loadTidalData shows a progress dialog with a timeout and asks AccountService for
 * favorites, which are answered through FavoritesLoadCallback.
 */
package com.galsaza.view.pagesmsccontent.tidal2;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.pullableview.PullableGridView;
import com.galsaza.CrazyBoa.R;
import com.galsaza.adapters.ItemAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.net.image.ImageLoader;
import com.galsaza.model.event.FragmentEvent;
import com.galsaza.model.event.FragmentEventType;
import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.tidal.AccountService;
import com.galsaza.tidal.FavoritesListener;
import com.galsaza.view.pagesmsccontent.BaseFragment;
import com.galsaza.view.pagesmsccontent.tidal4.TitleBarClickListener;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public final class TidalMusicFragment extends BaseFragment implements Observer {
    Button backButton = null;

    Button moreButton = null;

    private TextView titleView = null;

    /**
     * The Handler is created with the fragment, so it posts to the looper of the thread that
     * constructs it; the runnables below run there later, not inline.
     */
    Handler handler = new Handler();

    private RelativeLayout containerLayout = null;

    private RadioGroup radioGroup = null;

    RadioButton radioOne = null;

    RadioButton radioTwo = null;

    RadioButton radioThree = null;

    RadioButton radioFour = null;

    /**
     * Selects the tab: 0 and 3 use the list layout, and 1 and 2 use the grid layout.
     */
    int tabIndex = 0;

    private LinearLayout tabHostLayout;

    private ImageLoader loader = null;

    Resources resources = null;

    /**
     * These four lists are read by adapter position in the click listeners, so each must keep the
     * order its adapter shows.
     */
    List<TidalTrackInfo> playlists = null;

    List<TidalTrackInfo> artists = null;

    List<TidalTrackInfo> albums = null;

    List<TidalTrackInfo> tracks = null;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The root view is inflated once and reused each time the view is created again.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.frag_tidal_mymisic_main,
                    null);
        } else {
            // A reused root view may still be attached to an old parent, and a view can have only
            // one parent, so it is detached before being returned.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeView(rootView);
        }

        // initViews ends in refreshList, and bindListeners needs the buttons and radio group that
        // initViews looks up, so this order matters.
        initViews();
        bindListeners();
        super.onViewBound();
        return rootView;
    }

    @Override
    public final void initViews() {
        resources = WAApplication.instance.getResources();
        backButton = (Button) rootView
                .findViewById(R.id.vback);
        titleView = (TextView) rootView
                .findViewById(R.id.vtitle);

        moreButton = (Button) rootView
                .findViewById(R.id.vmore);
        // The more button is hidden here, though bindListeners still gives it the title bar click
        // listener.
        moreButton.setVisibility(View.GONE);
        moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
        tabHostLayout = (LinearLayout) rootView
                .findViewById(R.id.tabhost_layout);
        tabHostLayout.setVisibility(View.VISIBLE);
        containerLayout = (RelativeLayout) rootView
                .findViewById(R.id.vcontainer);
        radioGroup = (RadioGroup) rootView
                .findViewById(R.id.radiogroup);
        radioOne = (RadioButton) rootView
                .findViewById(R.id.radio_one);
        radioTwo = (RadioButton) rootView
                .findViewById(R.id.radio_two);
        radioThree = (RadioButton) rootView
                .findViewById(R.id.radio_three);
        radioFour = (RadioButton) rootView
                .findViewById(R.id.radio_four);
        radioOne.setText(resources.getString(R.string.sourcemanage_tidal_005));
        radioTwo.setText(resources.getString(R.string.sourcemanage_tidal_010));
        radioThree.setText(resources.getString(R.string.sourcemanage_tidal_011));
        radioFour.setText(resources.getString(R.string.sourcemanage_tidal_007));

        titleView.setText(resources.getString(R.string.sourcemanage_tidal_009));
        View root = rootView;
        // The empty view's text is set only if that view exists in the layout.
        String emptyText = WAApplication.instance.getResources().getString(R.string.txt_msg_search_empty);
        if (root != null) {
            View emptyView = root.findViewById(R.id.emtpy_textview);
            if (emptyView != null) {
                TextView emptyTextView = (TextView) emptyView;
                if (emptyText != null) {
                    emptyTextView.setText(emptyText);
                }
            }
        }

        // The page starts with the empty view hidden; loadTidalData also hides it before each
        // request.
        showEmptyView(false);
        this.loader = new ImageLoader(getActivity());
        // Builds the content layout for tabIndex, which starts at 0.
        this.refreshList();
    }

    final void refreshList() {
        // Each call makes a new, empty adapter, so the data shown before leaves the view until it
        // is set again.
        ItemAdapter adapter = new ItemAdapter(getActivity());
        // The image cache is cleared on every rebuild, and a loader is created only if none exists
        // yet.
        if (this.loader != null) {
            this.loader.clearCache();
        }
        if (this.loader == null) {
            this.loader = new ImageLoader(getActivity());
        }
        adapter.setImageLoader(this.loader);
        // Only one content layout is kept in the container; the adapter lookups rely on this
        // because they take the last match among its children.
        if (null != containerLayout) {
            this.containerLayout.removeAllViews();
        }

        if (tabIndex == 1 || tabIndex == 2) {
            View view = LayoutInflater.from(getActivity()).inflate(
                    R.layout.frag_gridview_downrefresh_base, null);
            containerLayout.addView(view);
            // initContentViews is given the root view only once the new layout is inside it, and
            // gridView or listView and refreshLayout are used right after.
            initContentViews(rootView);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new ArtistAlbumClickListener(this));
        } else if (tabIndex == 0 || tabIndex == 3) {
            View view = LayoutInflater.from(getActivity()).inflate(
                    R.layout.frag_xmly_pagesearch_base, null);
            containerLayout.addView(view);
            initContentViews(rootView);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new PlaylistTrackClickListener(this));
        }
        // Both layouts get the same pull listener, which completes every pull at once.
        refreshLayout.setOnRefreshListener(new PullRefreshListener(this));
    }

    /**
     * Looks up content_view in each child of the container as a ListView and returns the adapter
     * of the last one found, or null if none is found. A ListView with header or footer views
     * wraps its adapter in a HeaderViewListAdapter, so that wrapper is unwrapped to reach the
     * ItemAdapter.
     */
    final ItemAdapter getListAdapter() {
        ItemAdapter adapter = null;

        if (null != containerLayout) {
            int viewCount = containerLayout.getChildCount();
            for (int i = 0; i < viewCount; i++) {
                View container = containerLayout.getChildAt(i);
                ListView list = (ListView) container
                        .findViewById(R.id.content_view);
                if (null != list) {
                    if (null == list) {
                        adapter = null;
                    } else {
                        ListAdapter listAdapter = list.getAdapter();
                        if (listAdapter instanceof HeaderViewListAdapter) {
                            adapter = (ItemAdapter) ((HeaderViewListAdapter) listAdapter)
                                    .getWrappedAdapter();
                        } else {
                            adapter = (ItemAdapter) listAdapter;
                        }
                    }
                }
            }
        }

        return adapter;
    }

    /**
     * Works like getListAdapter, but looks for the grid layout's PullableGridView; the result is
     * null when the container has no content_view.
     */
    private ItemAdapter getGridAdapter() {
        ItemAdapter adapter = null;

        if (null != containerLayout) {
            int viewCount = containerLayout.getChildCount();
            for (int i = 0; i < viewCount; i++) {
                View container = containerLayout.getChildAt(i);
                PullableGridView gridView = (PullableGridView) container
                        .findViewById(R.id.content_view);
                if (null != gridView) {
                    if (null == gridView) {
                        adapter = null;
                    } else {
                        ListAdapter listAdapter = gridView.getAdapter();
                        if (listAdapter instanceof HeaderViewListAdapter) {
                            adapter = (ItemAdapter) ((HeaderViewListAdapter) listAdapter)
                                    .getWrappedAdapter();
                        } else {
                            adapter = (ItemAdapter) listAdapter;
                        }
                    }
                }
            }
        }

        return adapter;
    }

    @Override
    public final void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof FragmentEvent) {
            FragmentEvent event = (FragmentEvent) data;
            // Only a hide event triggers this. The current adapter's data is posted back through
            // RefreshTabRunnable, which picks list or grid handling from tabIndex when it runs.
            if (event.getType() == FragmentEventType.TYPE_FRAGMENT_HIDE) {
                if (tabIndex == 0 || tabIndex == 3) {
                    ItemAdapter adapter = getListAdapter();
                    if (null != adapter) {
                        List<TidalTrackInfo> tracks = adapter.getData();
                        // If the data list is empty or missing, nothing is posted.
                        if (null != tracks && tracks.size() > 0
                                && handler != null) {
                            handler.post(new RefreshTabRunnable(this, tracks));
                        }
                    }
                } else if (tabIndex == 1 || tabIndex == 2) {
                    ItemAdapter adapter = getGridAdapter();
                    if (null != adapter) {
                        List<TidalTrackInfo> tracks = adapter.getData();
                        if (null != tracks && tracks.size() > 0
                                && handler != null) {
                            handler.post(new RefreshTabRunnable(this, tracks));
                        }
                    }
                }
            }
        }
    }

    /**
     * One callback instance serves every loadTidalData call.
     */
    FavoritesListener dataCallback = new FavoritesLoadCallback(this);

    /**
     * One instance is kept, so removeCallbacks in loadTidalData can match the pending timeout by
     * identity.
     */
    Runnable loadTimeout = new HideLoadingTimeoutRunnable(this);

    void loadTidalData(String category, String type) {
        // Shown before the request and hidden by FavoritesLoadCallback on success or failure. The
        // delayed hide below is not cancelled on an answer, so hiding twice must be harmless.
        WAApplication.instance.showProgressDialog(getActivity(), true,
                WAApplication.instance.getResources().getString(R.string.pleasewait));
        // Hide the loading dialog if no answer arrives in time; an earlier load's timeout goes,
        // so it cannot hide this load's dialog early.
        handler.removeCallbacks(loadTimeout);
        // 20000 ms gives the request 20 seconds before HideLoadingTimeoutRunnable closes the
        // dialog.
        handler.postDelayed(loadTimeout, 20000);
        showEmptyView(false);
        // category and type are passed through unchanged, and dataCallback receives the answer.
        AccountService.getInstance().fetchFavorites("Tidal",
                category, "", type, dataCallback);
    }

    /**
     * Only the grid adapter is looked up, so this has an effect only while a grid layout is in the
     * container; the update itself runs later on the handler.
     */
    public final void showData(int tabIndex, List<TidalTrackInfo> list) {
        ItemAdapter adapter = getGridAdapter();
        if (null != adapter) {
            if (handler != null) {
                handler.post(new GridTabUpdateRunnable(this, adapter,
                        tabIndex, list));
            }
        }
    }

    /**
     * The title bar listener is created with the fragment and shared by the back and more buttons.
     */
    View.OnClickListener clickListener = new TitleBarClickListener(this);

    @Override
    public final void bindListeners() {
        moreButton.setOnClickListener(this.clickListener);
        backButton.setOnClickListener(this.clickListener);
        // Tab selection changes go to MusicTabListener.
        radioGroup.setOnCheckedChangeListener(new MusicTabListener(this));
    }

    @Override
    public final void onViewBound() {
        super.onViewBound();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load asks for the playlists category, matching tab 0, whose clicks read
        // playlists.
        loadTidalData("playlists", "320x214");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private static int pageIndex = 0;
}
