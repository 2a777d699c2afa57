/*
 * Shared base for a channel's programme list. Subclasses supply the page request, its callback,
 * the timeout task and the preset hooks, while this class builds the views and holds the paging
 * state. onActivityCreated sends the first request only when no items are held. requestPage then
 * either calls load(page) or posts QingtingNoMoreResultsTask, and the static helpers let outside
 * listeners and tasks clear requesting, show the empty state or restart paging.
 */
package com.galsaza.view.pagesmsccontent.radio;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.album.AlbumListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.auth.ListListener;
import com.galsaza.model.radio.AlbumItem;
import com.galsaza.net.image.ImageLoader;
import com.galsaza.queue.QueueCallback;
import com.galsaza.queue.QueueManager;
import com.galsaza.view.devicemanage.PresetManager;
import com.galsaza.view.pagesmsccontent.BaseFragment;

import java.util.List;

/**
 * The programme list of one channel (Qingting) or station (iHeartRadio): a banner header, then
 * the programmes page by page (pull up for the next page, pull down to reload); a tap plays the
 * list from that row; the preset popup saves the channel into a device preset slot.
 */
public abstract class RadioListFragment extends BaseFragment {
    /**
     * The programmes held. This is null before the first reply and again after refreshData, and a
     * null value is what makes onActivityCreated send a request.
     */
    List items = null;
    /** The next page to request (1-based). */
    int page = 1;
    /** The channel's programme count, from the last reply. */
    int channelTotal = 0;
    /** Programmes received so far. */
    int totalCount = 0;
    /** The last page was not empty, so pulling up asks for the next one. */
    boolean hasMore = false;
    /** A page request is under way. */
    boolean requesting = false;
    Handler handler = new Handler();
    AlbumItem channel;
    PresetManager presetManager;
    View anchorView;
    View headerView;
    ImageView bannerView;
    /**
     * This is built while this class's fields are initialised, before any subclass field
     * initialisers run, so an override of createLoadCallback must not depend on its own class's
     * fields.
     */
    final ListListener loadCallback = createLoadCallback();

    public void setChannel(AlbumItem channel) {
        this.channel = channel;
    }

    abstract ListListener createLoadCallback();

    /** Requests programme page `page` of the channel for loadCallback. */
    abstract void load(int page);

    /** The wait dialog's fallback that ends a request. */
    abstract Runnable hideTask();

    abstract QueueCallback presetsCallback();

    abstract com.galsaza.adapter.PresetListener presetListener();

    @Override
    protected int getLayoutId() {
        return R.layout.frag_radio_channel;
    }

    @Override
    public void initViews() {
        anchorView = rootView;
        ((TextView) rootView.findViewById(R.id.vtitle)).setText(channel.title.toUpperCase());
        ((TextView) rootView.findViewById(R.id.emtpy_textview)).setText(R.string.my_music_no_songs_label);
        initContentViews(rootView);
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_favorite_head_layout, null);
        // The banner keeps a 5:2 shape: on a 1080-pixel-wide screen it is 1080 by 432.
        headerView.setLayoutParams(new AbsListView.LayoutParams(WAApplication.instance.screenWidth, WAApplication.instance.screenWidth * 2 / 5));
        bannerView = (ImageView) headerView.findViewById(R.id.vhead_favorite_bg);
        // With a header present, the list wraps the adapter in a HeaderViewListAdapter, which is
        // why getAdapter unwraps it.
        listView.addHeaderView(headerView);
        AlbumListAdapter adapter = new AlbumListAdapter(getActivity());
        adapter.setImageLoader(new ImageLoader(getActivity()));
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new QingtingPullRefreshListener(this));
        showEmptyView(false);
    }

    @Override
    public void bindListeners() {
        setupBackButton((Button) rootView.findViewById(R.id.vback));
        rootView.findViewById(R.id.vmore).setVisibility(View.GONE);
        headerView.findViewById(R.id.vpreset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPresets();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the view is rebuilt with items still held, nothing is requested and the held list
        // stays as it is.
        if (items == null) {
            requestPage();
        }
    }

    public AlbumListAdapter getAdapter() {
        if (listView == null) {
            return null;
        }
        android.widget.ListAdapter adapter = listView.getAdapter();
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return (AlbumListAdapter) adapter;
    }

    /** Requests the next page, or tells "no more" once every programme is in. */
    void requestPage() {
        // A second call while one is pending returns at once, so repeated pulls send a single
        // request.
        if (requesting) {
            return;
        }
        requesting = true;
        WAApplication.instance.showProgressDialog(getActivity(), true, getString(R.string.pleasewait));
        // This is armed before the check below, so every request, answered or not, has a fallback
        // end after 15 s.
        handler.postDelayed(hideTask(), 15000);
        // Example: channelTotal 45 and totalCount 45 means every programme is in. With totalCount
        // 0 the check is skipped, so the first page always goes out, even when channelTotal is 0
        // too.
        if (totalCount > 0 && totalCount >= channelTotal) {
            // This drops the timeout posted just above, along with any other pending task, before
            // the no-more task runs.
            handler.removeCallbacksAndMessages(null);
            handler.post(new QingtingNoMoreResultsTask(this));
            return;
        }
        load(page);
    }

    /** The pull-up indicator ends. */
    void updateFooter() {
        if (refreshLayout != null) {
            refreshLayout.loadmoreCompleted();
        }
    }

    /** After the list changed: the empty text shows only without programmes. */
    void updateView() {
        showEmptyView(items == null || items.isEmpty());
    }

    /** Asks the device for its preset slots; presetsCallback shows them in the popup. */
    void showPresets() {
        presetManager = new PresetManager(getActivity());
        presetManager.setPresetName(channel.title);
        presetManager.setPresetListener(presetListener());
        WAApplication.instance.showProgressDialog(getActivity(), true, getString(R.string.pleasewait));
        // Preset queries get 10 s before the fallback runs, against 15 s for pages.
        handler.postDelayed(hideTask(), 10000);
        QueueManager.queryQueueContext(presetsCallback());
    }

    /** A page request ended; the next one may start. */
    static void hideLoading(RadioListFragment f) {
        f.requesting = false;
    }

    static void onEmptyPage(RadioListFragment f) {
        // An empty page after earlier ones leaves the list on screen. The empty text appears only
        // when nothing is held.
        if (f.items == null || f.items.isEmpty()) {
            showEmptyState(f);
        }
    }

    static void showEmptyState(RadioListFragment f) {
        f.showEmptyView(true);
    }

    /** Starts over from the first page. */
    static void refreshData(RadioListFragment f) {
        // Zeroing the counters makes requestPage skip its no-more check. If a request is already
        // under way, requestPage still returns without loading.
        f.items = null;
        f.page = 1;
        f.channelTotal = 0;
        f.totalCount = 0;
        f.requestPage();
    }
}
