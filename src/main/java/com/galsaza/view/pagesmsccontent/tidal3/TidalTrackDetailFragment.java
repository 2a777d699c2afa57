/*
 * Lists the tracks of one Tidal item chosen on an earlier page. setTrack must be called before the
 * fragment is shown, because initViews reads track.title and onActivityCreated reads the track's
 * ids. onActivityCreated shows a progress dialog with a 20 s dismissal and calls
 * TidalApiClient.loadTrackList with TrackDetailLoadCallback. That callback posts
 * TrackDetailUpdateRunnable, which fills the shared adapter. Row taps go to
 * TrackDetailItemClickListener, which queues the whole list for playback.
 */
package com.galsaza.view.pagesmsccontent.tidal3;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapters.TidalTracksAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.event.FragmentEvent;
import com.galsaza.model.event.FragmentEventType;
import com.galsaza.model.track.ExtendedTrackInfo;
import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.net.image.ImageLoader;
import com.galsaza.tidal.ContentLoadListener;
import com.galsaza.tidal.TidalApiClient;
import com.galsaza.view.pagesmsccontent.BaseFragment;
import com.galsaza.view.pagesmsccontent.tidal4.TitleBarClickListener;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public final class TidalTrackDetailFragment extends BaseFragment implements Observer {
    /**
     * Private and never reassigned in this class, so every request asks for offset 0.
     */
    private static int pageOffset = 0;
    Button backButton = null;
    Button moreButton = null;
    private TextView titleView = null;
    private LinearLayout tabLayout = null;
    Handler handler = new Handler();
    /**
     * Created in initViews and shared with the update runnables and the item click listener, which
     * read and replace its items.
     */
    TidalTracksAdapter adapter = null;
    private ImageLoader loader = null;
    /**
     * Null until setTrack runs, yet initViews and onActivityCreated both dereference it.
     */
    TidalTrackInfo track = null;
    /**
     * Stays empty unless setTrack supplies the category from the previous page.
     */
    private String category = "";
    private Resources resources = null;
    View.OnClickListener clickListener = new TitleBarClickListener(this);
    ContentLoadListener loadCallback = new TrackDetailLoadCallback(this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_tidal_tracks_detail, null);
        } else {
            // A reused root view is detached from its previous parent before it is returned again.
            if (rootView.getParent() != null) ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        initViews();
        // Runs after initViews, which finds the buttons and creates the adapter this wiring relies
        // on.
        bindListeners();
        super.onViewBound();
        return rootView;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        String id;

        super.onActivityCreated(savedInstanceState);
        WAApplication.instance.showProgressDialog(getActivity(), true, WAApplication.instance.getResources().getString(R.string.pleasewait));
        // Fallback: TrackDetailLoadingTimeout hides the dialog after 20000 ms even if no callback
        // arrives.
        handler.postDelayed(new TrackDetailLoadingTimeout(this), 20000);
        showEmptyView(false);
        // The request id depends on the track type. An ExtendedTrackInfo uses its lyricUrl field.
        // Any other track uses songId turned into a string, so songId 123 gives "123".
        if (track instanceof ExtendedTrackInfo) {
            id = ((ExtendedTrackInfo) track).lyricUrl;
        } else {
            id = track.songId+"";
        }
        // Passes the stored category, an empty string, the id chosen above, pageOffset (0), and
        // track.track. Results come back through loadCallback.
        TidalApiClient.loadTrackList(category, "", id, pageOffset, track.track, loadCallback);
    }

    @Override
    public final void initViews() {
        resources = WAApplication.instance.getResources();
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.GONE);
        moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
        tabLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
        tabLayout.setVisibility(View.GONE);
        // listView, used at the end of this method, must be non-null after this inherited call.
        initContentViews(rootView);
        // Throws a NullPointerException if setTrack was never called.
        titleView.setText(track.title);
        View root = this.rootView;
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
        showEmptyView(false);
        // A new loader and adapter are made each time views are initialised. This replaces the
        // adapter that the callbacks and listeners write to.
        loader = new ImageLoader(getActivity());
        adapter = new TidalTracksAdapter(getActivity(), false);
        adapter.setImageLoader(loader);
        listView.setAdapter(adapter);
    }

    @Override
    public final void update(Observable obser, Object data) {
        super.update(obser, data);
        // The check applies only to a FragmentEvent of type TYPE_FRAGMENT_HIDE with an existing
        // adapter. If the adapter already holds items, that same list is reposted, so the adapter
        // sets it again and redraws. Other events reach only the superclass.
        if ((data instanceof FragmentEvent) && ((FragmentEvent) data).getType() == FragmentEventType.TYPE_FRAGMENT_HIDE && adapter != null) {
            List<TidalTrackInfo> items = adapter.getItems();
            if (items != null && items.size() > 0 && handler != null) {
                handler.post(new TrackDetailUpdateRunnable(this, items));
            }
        }
    }

    // Lets the callbacks in this package reach the inherited empty view toggle.
    void toggleEmptyView(boolean show) {
        showEmptyView(show);
    }

    /**
     * Must be called before the fragment is attached. It stores the item whose tracks are listed
     * and the category that loadTrackList receives.
     */
    public final void setTrack(TidalTrackInfo track, String category) {
        this.track = track;
        this.category = category;
    }

    @Override
    public final void bindListeners() {
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        // The refresh listener only completes the pull gestures. It never reloads or pages.
        refreshLayout.setOnRefreshListener(new TrackDetailRefreshListener(this));
        listView.setOnItemClickListener(new TrackDetailItemClickListener(this));
    }

    @Override
    public final void onViewBound() {
        super.onViewBound();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
