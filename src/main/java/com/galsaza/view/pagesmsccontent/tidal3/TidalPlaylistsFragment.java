/*
 * Shows a grid of Tidal mood playlists. onCreateView inflates or reuses the root view and wires
 * the title bar buttons. onActivityCreated shows a progress dialog, schedules its dismissal after
 * 15 s and starts TidalApiClient.loadMoods with PlaylistsCallback. That callback stores the result
 * in playlists and posts ShowGridRunnable, which calls createGridView to fill container. The
 * handler, container and playlists fields are package-visible so these helper classes can share
 * them.
 */
package com.galsaza.view.pagesmsccontent.tidal3;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapters.TidalGridAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.track.Artist;
import com.galsaza.net.image.ImageLoader;
import com.galsaza.tidal.FailureListener;
import com.galsaza.tidal.TidalApiClient;
import com.galsaza.view.pagesmsccontent.BaseFragment;
import com.galsaza.view.pagesmsccontent.tidal4.TitleBarClickListener;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Grid of playlists, loaded once per activity creation. Tapping a cell opens MoodPlaylistsFragment
 * for that entry.
 */
public final class TidalPlaylistsFragment extends BaseFragment implements Observer {
    Button backButton = null;
    Button moreButton = null;
    private TextView titleView = null;
    /**
     * The Handler is bound to the looper of the thread that constructs the fragment. The callbacks
     * post their grid and empty-view work here.
     */
    Handler handler = new Handler();
    RelativeLayout container = null;
    /**
     * Set by PlaylistsCallback on a non-empty result and read by position in
     * PlaylistItemClickListener.
     */
    List<Artist> playlists = null;
    View.OnClickListener clickListener = new TitleBarClickListener(this);
    /**
     * A single instance is made per fragment and passed to every loadMoods call.
     */
    FailureListener dataCallback = new PlaylistsCallback(this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView can outlive its view hierarchy. When it is reused it must first be detached
        // from its old parent, or adding it to the new container throws IllegalStateException.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_tidal_playlists_main, null);
        } else {
            if (rootView.getParent() != null) ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // initViews must run before the listeners are set, because it is what looks up moreButton
        // and backButton.
        initViews();
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        super.onViewBound();
        return rootView;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WAApplication.instance.showProgressDialog(getActivity(), true, WAApplication.instance.getResources().getString(R.string.pleasewait));
        // Fallback: DismissLoadingRunnable hides the dialog after 15000 ms whether or not
        // PlaylistsCallback has answered.
        handler.postDelayed(new DismissLoadingRunnable(this), 15000);
        showEmptyView(false);
        TidalApiClient.loadMoods("320x320", dataCallback);
    }

    @Override
    public final void initViews() {
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        // The more button is hidden on this page, even though it still gets a search icon and a
        // click listener.
        moreButton.setVisibility(View.GONE);
        moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
        this.container = (RelativeLayout) rootView.findViewById(R.id.vcontainer);
        // The title is upper-cased with String.toUpperCase, which uses the default locale.
        titleView.setText(WAApplication.instance.getResources().getString(R.string.sourcemanage_tidal_005).toUpperCase());
        View root = this.rootView;
        String emptyText = WAApplication.instance.getResources().getString(R.string.txt_msg_search_empty);
        // Each lookup is null-checked, so a layout without emtpy_textview simply keeps its own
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
        // The empty view starts hidden. PlaylistsCallback shows it when loading yields nothing.
        showEmptyView(false);
    }

    /**
     * Inflates a square-cell grid layout and gives it a TidalGridAdapter that holds the list and a
     * new ImageLoader. It sizes the grid with adjustGridViewHeight after the adapter is filled,
     * and sends taps to PlaylistItemClickListener with the same category. The method is
     * synchronized on the fragment. It returns the inflated layout, or null if inflation returned
     * null.
     */
    synchronized View createGridView(List<Artist> list, String category) {
        View gridView_layout = LayoutInflater.from(getActivity()).inflate(R.layout.item_gridview_square, null);
        if (gridView_layout != null) {
            GridView gridView = (GridView) gridView_layout.findViewById(R.id.vgrid);
            ImageLoader loader = new ImageLoader(getActivity());
            TidalGridAdapter adapter = new TidalGridAdapter(getActivity(), category);
            adapter.setImageLoader(loader);
            adapter.setItems(list);
            gridView.setAdapter(adapter);
            TidalGridAdapter.adjustGridViewHeight(gridView);
            gridView.setOnItemClickListener(new PlaylistItemClickListener(this, category));
        }
        return gridView_layout;
    }

    // Lets the callbacks in this package reach the inherited empty view toggle.
    void toggleEmptyView(boolean show) {
        showEmptyView(show);
    }

    @Override
    public final void bindListeners() {
        // Repeats the wiring done in onCreateView. Both buttons share one TitleBarClickListener.
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
    }

    @Override
    public final void onViewBound() {
        super.onViewBound();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void update(Observable obser, Object data) {
        super.update(obser, data);
    }
}
