/*
 * Base for the local music lists. onCreate registers with DeviceSession and creates a 120×120
 * image loader. onCreateView inflates once, then initViews builds the query and adapter.
 * onActivityCreated runs LoadTask once on a background thread. Subclasses pick the query type,
 * adapter, layout and sort order by overriding the factory methods.
 */
package com.galsaza.view.pagesmsccontent.mymusic.list;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.LocalSongList;
import com.galsaza.net.image.ImageLoader;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.event.FragmentEvent;
import com.galsaza.model.event.FragmentEventType;
import com.galsaza.model.session.DeviceSession;
import com.galsaza.view.pagesmsccontent.BaseFragment;

import org.localmedia.query.MediaQuery;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * As a DeviceSession observer, a fragment-hide event posts a RefreshTask that redraws the current
 * rows.
 */
public class BaseMusicListFragment extends BaseFragment implements Observer {

    // Names mapped to their pinyin, used for sorting
    public static final Map<String, String> pinyinCache = Collections.synchronizedMap(new HashMap<String, String>());
    protected View rootView = null;
    protected View emptyView = null;
    protected TextView emptyText = null;
    /**
     * Set in onCreate and cleared on first use, so the first load starts only once even if
     * onActivityCreated runs again.
     */
    private boolean needsLoad = false;
    /**
     * Created on the main thread, so tasks posted from LoadTask run on the UI thread.
     */
    protected Handler handler = new Handler();
    ImageLoader imageLoader = null;
    public LocalSongList adapter;

    /**
     * The one Runnable used both for the first load and for every pull-up load.
     */
    final Runnable loadTask = new LoadTask(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (needsLoad) {
            needsLoad = false;
            // This runs after onCreateView, so the adapter and query that LoadTask reads already
            // exist.
            new Thread(loadTask).start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (imageLoader != null)
            imageLoader.cancelAll();
    }

    @Override
    public void onDestroy() {
        if (imageLoader != null)
            imageLoader.cancelAll();
        // Deregisters from DeviceSession so the fragment no longer gets update calls once it is
        // destroyed.
        DeviceSession.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof FragmentEvent) {
            FragmentEvent evt = (FragmentEvent) data;
            if (evt.getType() == FragmentEventType.TYPE_FRAGMENT_HIDE) {
                // Only hide events trigger a redraw; all other data is ignored.
                if (handler != null)
                    handler.post(new RefreshTask(this));
            }
        }
    }

    public boolean showsBackButton() {
        return true;
    }

    protected LocalSongList createAdapter() {
        return new LocalSongList(getActivity());
    }

    MediaQuery paging;

    protected MediaQuery createLoaderParams() {
        return null;
    }

    /**
     * The default order is by track number, which both detail fragments keep.
     */
    protected Comparator<AlbumInfo> createComparator() {
        return new TrackNumberComparator(this);
    }

    /**
     * Loads the row into the options dialog with removal hidden. The artist and album entries are
     * hidden when the field is null, blank, or "<unknown>" in any case.
     */
    protected final void bindItem(int position, List<AlbumInfo> data) {
        setMoreItems(data, position);
        setRemoveVisible(false);
        refreshMoreItems();
        AlbumInfo mInfo = data.get(position);
        if (mInfo.artist == null || mInfo.artist.toUpperCase().equals("<UNKNOWN>") || mInfo.artist.trim().length() == 0)
            setArtistVisible(false);
        else
            setArtistVisible(true);

        if (mInfo.album == null || mInfo.album.toUpperCase().equals("<UNKNOWN>") || mInfo.album.trim().length() == 0)
            setAlbumVisible(false);
        else
            setAlbumVisible(true);
        showMoreDialog(listView);
    }

    /**
     * The text says whether a load is running; visibility depends only on the row count. For
     * example, zero rows while loading show the loading text, and zero rows after loading show the
     * empty text.
     */
    void updateEmptyState(boolean isLoading) {
        if (isLoading) {
            emptyText.setText(R.string.loading);
        } else {
            emptyText.setText(R.string.xmly_search_empty);
        }
        if (adapter.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else
            emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceSession.getInstance().addObserver(this);
        needsLoad = true;
        imageLoader = new ImageLoader(getActivity());
        imageLoader.setImageSize(120, 120);
    }

    protected int getLayoutId() {
        return R.layout.ptr_list_view_base;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across view recreation. A reused view is first removed from its old
        // parent, because Android refuses to add a view that already has one.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            initViews();
            bindListeners();
            onViewsReady();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Clears the busy flag that a scroll may have left set before the view went away.
        adapter.setBusy(false);
        return rootView;
    }

    @Override
    public void initViews() {
        initContentViews(rootView);
        emptyView = rootView.findViewById(R.id.vprt_list_box_empty);
        emptyText = (TextView) rootView.findViewById(R.id.emtpy_textview);
        // The query is built before the adapter, and both exist before any load starts.
        paging = createLoaderParams();
        adapter = createAdapter();
        listView.setAdapter(adapter);
        adapter.setImageLoader(imageLoader);
        // Starts in the loading state so an empty list shows the loading text until LoadDoneTask
        // runs.
        updateEmptyState(true);
    }

    @Override
    public void bindListeners() {
        rootView.setOnTouchListener(new EmptyTouchListener(this));
        refreshLayout.setOnRefreshListener(new PullRefreshListener(this));
        listView.setOnScrollListener(new ListScrollListener(this));
    }

    public void onViewsReady() {

    }
}
