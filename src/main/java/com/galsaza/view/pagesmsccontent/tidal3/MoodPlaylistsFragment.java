/*
 * Shows the playlists of one mood in a pull-to-refresh list, paging through
 * TidalApiClient.loadItemPage with category moods. setPlaylist must run before onActivityCreated,
 * which starts the first load from loadedCount. The root view is inflated once and reused across
 * onCreateView calls. loadTracks sets isLoading and shows a wait dialog with a 20000 ms timeout.
 * It then either sends the request with TracksLoadCallback or, when every item is loaded, posts
 * TracksNoMoreResultsRunnable. Counters, handler and adapter are package-private so the callbacks
 * in this package can reach them.
 */
package com.galsaza.view.pagesmsccontent.tidal3;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapters.TidalPlaylistAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.event.FragmentEvent;
import com.galsaza.model.event.FragmentEventType;
import com.galsaza.model.track.Artist;
import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.net.image.ImageLoader;
import com.galsaza.tidal.ContentLoadListener;
import com.galsaza.tidal.TidalApiClient;
import com.galsaza.view.pagesmsccontent.BaseFragment;
import com.galsaza.view.pagesmsccontent.tidal4.TitleBarClickListener;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Paged playlist list for one mood set through setPlaylist. Each further page is appended to what
 * is already loaded.
 */
public final class MoodPlaylistsFragment extends BaseFragment implements Observer {
    Button backButton = null;
    Button moreButton = null;
    private TextView titleView = null;
    /**
     * Created with the fragment and tied to the looper of the thread that constructs it. The
     * timeout, the no-more-results runnable and list refreshes are all posted here.
     */
    Handler handler = new Handler();
    /**
     * Created in initViews, so it is null before the first onCreateView; update checks for that.
     */
    TidalPlaylistAdapter adapter = null;
    /**
     * Replaced with a new ImageLoader in initViews; loadTracks clears its cache before each
     * request.
     */
    ImageLoader loader = null;
    private String title = "";
    String category = "";
    /**
     * Holds the mood: its name becomes the title and its path is sent as the playlist id.
     */
    Artist playlist = null;
    private Resources resources = null;
    List<TidalTrackInfo> tracks = null;
    /**
     * Guards loadTracks. It is set when a request starts and cleared by TracksLoadCallback or
     * TracksNoMoreResultsRunnable, but not by the timeout.
     */
    boolean isLoading = false;
    /**
     * totalCount comes from the latest response. loadedCount is the sum of items received and also
     * serves as the next page offset.
     */
    int totalCount = 0;
    int loadedCount = 0;
    private int unusedInt1 = 0;
    private int unusedInt2 = 0;
    private int unusedInt3 = 0;
    private int unusedInt4 = 0;
    /**
     * Both title bar buttons share this listener.
     */
    View.OnClickListener clickListener = new TitleBarClickListener(this);
    /**
     * One callback instance serves every page request, so all pages report to the same
     * TracksLoadCallback.
     */
    ContentLoadListener loadCallback = new TracksLoadCallback(this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only once. On later calls the view is first detached from its old parent,
        // because a view that still has a parent cannot be added to another container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_tidal_playlists_listview_tracks, null);
        } else {
            if (rootView.getParent() != null) ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // initViews runs on every call, so the adapter and image loader are rebuilt even when the
        // root view is reused.
        initViews();
        bindListeners();
        // Calls the base onViewBound directly; this class's override only forwards to it.
        super.onViewBound();
        return rootView;
    }

    @Override
    public final void initViews() {
        resources = WAApplication.instance.getResources();
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        // The more button stays hidden, though bindListeners still gives it the title bar
        // listener.
        moreButton.setVisibility(View.GONE);
        moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
        // listView is used only after initContentViews has run on rootView.
        initContentViews(rootView);
        // title stays empty until setPlaylist sets it, so a fragment without a playlist shows a
        // blank title.
        titleView.setText(title);
        View root = this.rootView;
        String emptyText = WAApplication.instance.getResources().getString(R.string.txt_msg_search_empty);
        // Each lookup is null-checked, so a layout without the empty view only skips setting its
        // text.
        if (root != null) {
            View emptyView = root.findViewById(R.id.emtpy_textview);
            if (emptyView != null) {
                TextView emptyTextView = (TextView) emptyView;
                if (emptyText != null) {
                    emptyTextView.setText(emptyText);
                }
            }
        }
        // Starts hidden; onActivityCreated shows it when no playlist was set.
        showEmptyView(false);
        loader = new ImageLoader(getActivity());
        adapter = new TidalPlaylistAdapter(getActivity());
        // The list's adapter uses the same loader that loadTracks clears.
        adapter.setImageLoader(loader);
        listView.setAdapter(adapter);
    }

    /**
     * offset is the number of tracks already loaded; after pages of 20 and 20 it is 40. Calls made
     * while a load is running are ignored.
     */
    void loadTracks(String playlistId, String category, int offset) {
        if (!isLoading) {
            if (loader != null) {
                // The image cache is cleared at the start of every accepted request, later pages
                // included.
                loader.clearCache();
            }
            // Set before the totals check, so a call that ends in the no-more branch has still
            // claimed the guard.
            isLoading = true;
            WAApplication.instance.showProgressDialog(getActivity(), true, WAApplication.instance.getResources().getString(R.string.pleasewait));
            // Only hides the dialog after 20000 ms. isLoading stays set until a callback arrives.
            handler.postDelayed(new TracksLoadingTimeout(this), 20000);
            // The empty view is hidden at the start of every accepted load.
            showEmptyView(false);
            // totalCount is 0 before the first response, so the first call always sends a request.
            // With total 50 and loaded 50 it stops here and shows a toast instead.
            if (totalCount == loadedCount && totalCount != 0) {
                // Without a handler the dialog is closed and the pull is ended here, without the
                // toast.
                if (handler == null) {
                    WAApplication.instance.showProgressDialog(getActivity(), false, null);
                    finishLoading();
                    return;
                }
                // Removes every pending message on this handler, including the 20000 ms timeout
                // posted above.
                handler.removeCallbacksAndMessages(null);
                // Posted rather than run here, so it runs after this call returns.
                handler.post(new TracksNoMoreResultsRunnable(this));
                return;
            }
            // playlistId and category go in the second and third positions, followed by the fixed
            // 320x214 string, offset and the shared callback.
            TidalApiClient.loadItemPage("moods", playlistId, category, "320x214", offset, loadCallback);
        }
    }

    @Override
    public final void update(Observable obser, Object data) {
        // The base class handles the event first.
        super.update(obser, data);
        // On a hide event the adapter's current items are posted again so the list is refreshed.
        if ((data instanceof FragmentEvent) && ((FragmentEvent) data).getType() == FragmentEventType.TYPE_FRAGMENT_HIDE && adapter != null) {
            List<TidalTrackInfo> items = adapter.getItems();
            if (items != null && items.size() > 0 && handler != null) {
                // The adapter's own list is posted again, so nothing new is requested.
                handler.post(new TracksUpdateRunnable(this, items));
            }
        }
    }

    // Lets the callbacks in this package reach the inherited empty view toggle.
    void toggleEmptyView(boolean show) {
        showEmptyView(show);
    }

    /**
     * A null artist is ignored and earlier values stay in place. If no playlist was ever set,
     * onActivityCreated shows the empty view.
     */
    public final void setPlaylist(Artist artist, String category) {
        // setPlaylist starts no load; only onActivityCreated does, so it has to be called before
        // that.
        if (artist != null) {
            playlist = artist;
            title = artist.name;
            this.category = category;
        }
    }

    @Override
    public final void bindListeners() {
        // Needs initViews to have run, because the buttons are looked up there and the list views
        // come from initContentViews.
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        // Pulls go to TracksRefreshListener and item taps to TracksItemClickListener, each given
        // this fragment.
        refreshLayout.setOnRefreshListener(new TracksRefreshListener(this));
        listView.setOnItemClickListener(new TracksItemClickListener(this));
    }

    @Override
    public final void onViewBound() {
        super.onViewBound();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts from loadedCount, so a fragment that already holds pages continues after them.
        if (playlist != null) {
            // playlist.path is the id sent to loadItemPage.
            loadTracks(playlist.path, category, loadedCount);
        } else {
            // Without a playlist nothing is requested.
            showEmptyView(true);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
