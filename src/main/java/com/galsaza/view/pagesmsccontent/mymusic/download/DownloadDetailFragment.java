/*
 * A detail screen with a banner header and six preset buttons above a pull-to-refresh song list,
 * whose adapter is a DeviceSource. initViews builds the header and finds the views, bindListeners
 * attaches the listeners, and onActivityCreated creates the adapter and the banner loader.
 * setTitles must run before initViews and onActivityCreated, because they read title and
 * bannerUrl. Callbacks reach the UI only by posting runnables to handler, as setSongs, postBitmap
 * and update do. Each preset action shows a wait dialog, posts HideLoadingTask after 10 seconds,
 * and queries the queue context only when a device is current.
 */
package com.galsaza.view.pagesmsccontent.mymusic.download;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.source.DeviceSource;
import com.galsaza.app.WAApplication;
import com.galsaza.net.image.ImageLoader;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.event.FragmentEvent;
import com.galsaza.model.event.FragmentEventType;
import com.galsaza.model.browse.ArtistInfo;
import com.galsaza.model.browse.SongEntry;
import com.galsaza.model.library.ArtistData;
import com.galsaza.queue.QueueManager;
import com.galsaza.view.devicemanage.PresetDialog;
import com.galsaza.view.devicemanage.PresetManager;
import com.galsaza.view.pagesmsccontent.DownloadBaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class DownloadDetailFragment extends DownloadBaseFragment {
    /**
     * Loads only the banner image. It is created in onActivityCreated, and onDestroy clears its
     * cache.
     */
    ImageLoader imageLoader = null;
    public List<AlbumInfo> songs = new ArrayList<>();
    public PTRListView listView = null;
    public Button backButton = null;
    public TextView titleView = null;
    /**
     * Set by setTitles and read once by initViews, so a later change does not update titleView.
     */
    public String title = "";
    public String bannerUrl = "";
    public ImageView bannerView = null;
    public Button presetButton = null;
    public PresetManager presetManager = null;
    public Button preset1Button = null;
    public Button preset2Button = null;
    public Button preset3Button = null;
    public Button preset4Button = null;
    public Button preset5Button = null;
    public Button preset6Button = null;
    public boolean loading = false;
    public int currentPage = 1;
    public boolean presetMode = false;
    public int totalPages = 1;
    public String keyword = "";
    /**
     * Bound to the Looper of the thread that creates the fragment, so every runnable posted
     * through it runs on that thread.
     */
    public Handler handler = new Handler();
    /**
     * One instance is shared by all six slot buttons.
     */
    View.OnClickListener presetClickListener = new PresetSlotClickListener(this);

    /**
     * rootView must already hold the layout from getLayoutId, because the lookups below use it
     * without a null check.
     */
    @Override
    public final void initViews() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_head_layout, null);
        // The header is 2/5 of the screen width tall. For example, a width of 1080 gives 1080 * 2
        // / 5 = 432.
        inflate.setLayoutParams(new AbsListView.LayoutParams(WAApplication.instance.screenWidth, (WAApplication.instance.screenWidth * 2) / 5));
        this.bannerView = (ImageView) inflate.findViewById(R.id.vhead_bg);
        this.presetButton = (Button) inflate.findViewById(R.id.vpreset);
        this.preset1Button = (Button) inflate.findViewById(R.id.vpreset1);
        this.preset2Button = (Button) inflate.findViewById(R.id.vpreset2);
        this.preset3Button = (Button) inflate.findViewById(R.id.vpreset3);
        this.preset4Button = (Button) inflate.findViewById(R.id.vpreset4);
        this.preset5Button = (Button) inflate.findViewById(R.id.vpreset5);
        this.preset6Button = (Button) inflate.findViewById(R.id.vpreset6);
        this.listView = (PTRListView) this.rootView.findViewById(R.id.vlist);
        this.backButton = (Button) this.rootView.findViewById(R.id.vback);
        this.titleView = (TextView) this.rootView.findViewById(R.id.vtitle);
        // Only a pull at the bottom of the list fires the refresh listener that bindListeners
        // sets.
        this.listView.setMode(com.pulltorefresh.library.view.Mode.PULL_FROM_END);
        this.listView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(Color.WHITE));
        // The header goes in here and the adapter only in onActivityCreated. With a header
        // present, ListView wraps the adapter in a HeaderViewListAdapter, which getListAdapter
        // then unwraps.
        this.listView.getRefreshableView().addHeaderView(inflate);
        this.titleView.setText(this.title.trim().toUpperCase());
        String string = WAApplication.instance.getResources().getString(R.string.txt_label_nothing);
        if (this.rootView != null) {
            View findViewById = this.rootView.findViewById(R.id.emtpy_textview);
            if (findViewById != null) {
                TextView emptyView = (TextView) findViewById;
                // The empty text is replaced only when both the view and the string resource
                // exist, and the empty view starts hidden either way.
                if (string != null) {
                    emptyView.setText(string);
                }
            }
        }
        showEmptyView(false);
    }

    @Override
    public final void bindListeners() {
        this.backButton.setOnClickListener(new DetailBackClickListener(this));
        this.presetButton.setOnClickListener(new PresetClickListener(this));
        this.preset1Button.setOnClickListener(this.presetClickListener);
        this.preset2Button.setOnClickListener(this.presetClickListener);
        this.preset3Button.setOnClickListener(this.presetClickListener);
        this.preset4Button.setOnClickListener(this.presetClickListener);
        this.preset5Button.setOnClickListener(this.presetClickListener);
        this.preset6Button.setOnClickListener(this.presetClickListener);
        this.listView.setOnRefreshListener(new LoadMoreListener(this));
    }

    @Override
    public final void loadData() {
        super.loadData();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.frag_download_finished_detail;
    }

    public void playFrom(int index) {
    }

    public void saveToPreset(int slot, List<org.teleal.cling.support.c.a.b.b> presets) {
    }

    public void onPullRefresh() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.imageLoader = new ImageLoader(getActivity());
        // Images are sized to the full screen width by the header height taken from dimens.
        this.imageLoader.setImageSize(WAApplication.instance.screenWidth, (int) getResources().getDimension(R.dimen.ttpod_header_height));
        ListView refreshableView = this.listView.getRefreshableView();
        DeviceSource deviceSource = new DeviceSource(getActivity());
        deviceSource.setSelectable(false);
        deviceSource.setOnItemClickListener(new SongClickListener(this));
        deviceSource.setOnMenuClickListener(new SongMenuListener(this));
        // The refreshable view already holds the header from initViews, so the adapter is wrapped
        // at this point.
        refreshableView.setAdapter(deviceSource);
        showListView(true);
        // global_banner is shown while bannerUrl loads, and BannerLoadListener receives the
        // outcome.
        this.imageLoader.displayImage(this.bannerUrl, this.bannerView, R.drawable.global_banner, new BannerLoadListener(this));
    }

    public void setTitles(String imageUrl, String title) {
        this.title = title;
        this.bannerUrl = imageUrl;
    }

    /**
     * Shows a wait dialog and posts a runnable to run after 10 seconds, whether or not the request
     * answers. Without a current device no request is sent and only that delayed runnable follows.
     * slot is only passed on to the callback.
     */
    final void loadPresetSlot(int slot) {
        // The dialog is built before any request and passed into the callback along with slot.
        PresetDialog presetDialog = new PresetDialog(getActivity());
        WAApplication.instance.showProgressDialog(getActivity(), true, getResources().getString(R.string.pleasewait));
        this.handler.postDelayed(new HideLoadingTask(this), 10000L);
        if (WAApplication.instance.currentDevice != null) {
            QueueManager.queryQueueContext(new PresetSlotCallback(this, slot, presetDialog));
        }
    }

    /**
     * The list is posted to handler instead of being applied directly, so callers on other threads
     * can use this method.
     */
    public final void setSongs(List<AlbumInfo> songs) {
        if (this.handler != null) {
            this.handler.post(new SongsUpdateRunnable(this, songs));
        }
    }

    /**
     * Returns null before initViews has set listView. Whether or not the adapter is wrapped, it
     * must be a DeviceSource or the cast fails.
     */
    public final DeviceSource getListAdapter() {
        if (this.listView == null) {
            return null;
        }
        if (this.listView.getRefreshableView().getAdapter() instanceof HeaderViewListAdapter) {
            return (DeviceSource) ((HeaderViewListAdapter) this.listView.getRefreshableView().getAdapter()).getWrappedAdapter();
        }
        return (DeviceSource) this.listView.getRefreshableView().getAdapter();
    }

    /**
     * Clears both image caches, the banner loader's and the one owned by the list adapter. The
     * adapter is skipped when the views were never built.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.imageLoader != null) {
            this.imageLoader.clearCache();
        }
        DeviceSource adapter = getListAdapter();
        if (adapter != null) {
            adapter.getImageLoader().clearCache();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // Only a hide event does extra work here, and it does it through a post. Every other event
        // goes only to super.
        if (data instanceof FragmentEvent) {
            if (((FragmentEvent) data).getType() == FragmentEventType.TYPE_FRAGMENT_HIDE) {
                this.handler.post(new FragmentHideRunnable(this));
            }
        }
    }

    /**
     * Posts instead of setting the bitmap directly, so the ImageView is touched on the handler's
     * thread.
     */
    static void postBitmap(DownloadDetailFragment fragment, ImageView view, Bitmap bitmap) {
        if (fragment.handler != null) {
            fragment.handler.post(new BitmapSetRunnable(fragment, bitmap, view));
        }
    }

    /**
     * Builds a fresh PresetManager on every call and posts the same 10-second delayed runnable
     * pattern as loadPresetSlot.
     */
    static void showPresetManager(DownloadDetailFragment fragment, String name) {
        fragment.presetManager = new PresetManager(fragment.getActivity());
        fragment.presetManager.setPresetName(name);
        fragment.presetManager.setPresetListener(new PresetSelectListener(fragment));
        WAApplication.instance.showProgressDialog(fragment.getActivity(), true, fragment.getResources().getString(R.string.pleasewait));
        fragment.handler.postDelayed(new HideLoadingTask(fragment), 10000L);
        // With no current device, the dialog simply stays up until the delayed HideLoadingTask
        // runs.
        if (WAApplication.instance.currentDevice != null) {
            QueueManager.queryQueueContext(new PresetQueueCallback(fragment));
        }
    }

    // Six empty slots when the list is empty, entries 1 to 6 when it holds seven or more, else the list.
    static List toPresetSlots(List list) {
        List slots = new ArrayList<>();
        if (list.size() == 0) {
            for (int i = 0; i < 6; i++) {
                // Each empty slot is a default-constructed entry.
                slots.add(new org.teleal.cling.support.c.a.b.b());
            }
        } else if (list.size() >= 7) {
            // subList is a view backed by list, not a copy. For 9 entries it keeps indices 1 to 6
            // and drops 0, 7 and 8.
            slots = list.subList(1, 7);
        } else {
            // A list of 1 to 6 entries is returned as it is, entry 0 included.
            slots = list;
        }
        return slots;
    }

    /**
     * position is passed only to DeleteSongCallback. The request names the DOWNLOAD source and the
     * TotalMusic container.
     */
    static void deleteSong(DownloadDetailFragment fragment, int position, AlbumInfo song) {
        // song must be an ArtistInfo. Its itemId is sent.
        QueueManager.deleteItem("DOWNLOAD", "TotalMusic", null, ((ArtistInfo) song).itemId, new DeleteSongCallback(fragment, position));
    }

    /**
     * Does nothing while listView is null.
     */
    static void notifyAdapter(DownloadDetailFragment fragment) {
        DeviceSource adapter = fragment.getListAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns null when the item has no playUri, so callers must drop null results. item must be a
     * SongEntry, or the cast fails.
     */
    public static AlbumInfo toAlbumInfo(ArtistData item) {
        SongEntry rawSongItem = (SongEntry) item;
        ArtistInfo artistInfo = null;
        if (rawSongItem.playUri != null) {
            artistInfo = new ArtistInfo();
            artistInfo.title = rawSongItem.title;
            artistInfo.playUri = rawSongItem.playUri;
            artistInfo.albumArtUri = rawSongItem.albumArtUri;
            artistInfo.artist = rawSongItem.artist;
            // Every converted item gets this source type, whatever it came from.
            artistInfo.sourceType = "USBDiskQueue";
            artistInfo.album = rawSongItem.album;
            // The entry id becomes itemId, which deleteSong later sends to delete the item.
            artistInfo.itemId = rawSongItem.id;
        }
        return artistInfo;
    }
}
