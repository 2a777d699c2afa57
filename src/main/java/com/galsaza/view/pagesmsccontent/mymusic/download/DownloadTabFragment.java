/*
 * Builds the USB disk browse page, which has song, album and artist radio tabs over one
 * pull-to-refresh list. onCreateView inflates or reuses the root view, then runs initViews and
 * bindListeners. onActivityCreated installs the ItemAdapter and starts browseQueue. Each tab has
 * its own item list, page number and page count. The static helpers take the fragment as an
 * argument: loadFirstTab, loadSecondTab and loadThirdTab show the wait dialog and request one page
 * with a callback bound to the fragment. The convert helpers turn browse entries into ArtistInfo
 * rows, and showTabItems pushes a list into the adapter.
 */
package com.galsaza.view.pagesmsccontent.mymusic.download;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.Mode;
import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.tfcard.ItemAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.browse.AlbumEntry;
import com.galsaza.model.library.ArtistData;
import com.galsaza.model.browse.ArtistEntry;
import com.galsaza.model.browse.ArtistInfo;
import com.galsaza.model.browse.SongEntry;
import com.galsaza.queue.QueueManager;
import com.galsaza.view.pagesmsccontent.DownloadBaseFragment;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

/**
 * USB disk browse page with song, album and artist tabs.
 */
public final class DownloadTabFragment extends DownloadBaseFragment
    implements Observer
{

    /**
     * Stays null until initViews runs; getListAdapter checks for that null case.
     */
    PTRListView listView;

    private Button backButton;

    private TextView titleView;

    private RadioGroup radioGroup;

    RadioButton firstTabButton;

    RadioButton secondTabButton;

    RadioButton thirdTabButton;

    int currentTab;

    /**
     * Each tab's list starts empty and belongs to this fragment alone.
     */
    List<AlbumInfo> firstTabItems;

    List<AlbumInfo> secondTabItems;

    List<AlbumInfo> thirdTabItems;

    /**
     * Page numbers start at 1 and are passed as the page argument of browseListPage by the
     * matching load method.
     */
    int firstTabPage;

    int secondTabPage;

    int thirdTabPage;

    /**
     * Page counts start at 0, so no tab counts as loaded before its first reply.
     */
    int firstTabPageCount;

    int secondTabPageCount;

    int thirdTabPageCount;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * anything posted to it runs on that thread.
     */
    Handler handler;

    boolean loaded;

    private LinearLayout headerLayout;

    public DownloadTabFragment()
    {
        listView = null;
        backButton = null;
        titleView = null;
        radioGroup = null;
        firstTabButton = null;
        secondTabButton = null;
        thirdTabButton = null;
        currentTab = 0;
        firstTabItems = new ArrayList();
        secondTabItems = new ArrayList();
        thirdTabItems = new ArrayList();
        firstTabPage = 1;
        secondTabPage = 1;
        thirdTabPage = 1;
        firstTabPageCount = 0;
        secondTabPageCount = 0;
        thirdTabPageCount = 0;
        handler = new Handler();
        loaded = false;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // The root view is kept across onCreateView calls. If it is still attached to an old
        // parent it is detached first, because Android throws when a view that already has a
        // parent is added again.
        if (rootView == null)
        {
            // Inflated with a null parent, so no layout params are taken from the container.
            rootView = layoutinflater.inflate(R.layout.frag_tfcard_main, null);
        } else if (rootView.getParent() != null)
        {
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }
        // initViews must run before bindListeners, because the listeners are set on the views that
        // initViews looks up.
        initViews();
        bindListeners();
        super.loadData();
        return rootView;
    }

    @Override
    public final void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        // The adapter is created here rather than in onCreateView. By this point initViews has set
        // listView, which would otherwise be null.
        ItemAdapter itemadapter = new ItemAdapter(getActivity());
        itemadapter.setOnItemClickListener(new ItemClickListener(this));
        itemadapter.setCallback(new TfCardListener(this));
        listView.setAdapter(itemadapter);
        // Requests the queue state, with a callback bound to this fragment.
        QueueManager.browseQueue(new DataStatusCallback(this));
    }

    @Override
    public final void initViews()
    {
        backButton = (Button)rootView.findViewById(R.id.vback);
        listView = (PTRListView)rootView.findViewById(R.id.vlist);
        titleView = (TextView)rootView.findViewById(R.id.vtitle);
        headerLayout = (LinearLayout)rootView.findViewById(R.id.tabhost_layout);
        radioGroup = (RadioGroup)rootView.findViewById(R.id.vradiogroup);
        firstTabButton = (RadioButton)rootView.findViewById(R.id.radio_song);
        secondTabButton = (RadioButton)rootView.findViewById(R.id.radio_album);
        thirdTabButton = (RadioButton)rootView.findViewById(R.id.radio_songlist);
        firstTabButton.setText(WAApplication.instance.getResources().getString(R.string.sourcemanage_tfcard_001));
        secondTabButton.setText(WAApplication.instance.getResources().getString(R.string.sourcemanage_tfcard_002));
        thirdTabButton.setText(WAApplication.instance.getResources().getString(R.string.sourcemanage_tfcard_003));
        titleView.setText(WAApplication.instance.getResources().getString(R.string.sourcemanage_home_004).toUpperCase());
        // Only pulling at the bottom of the list is enabled, which asks for the next page.
        listView.setMode(Mode.PULL_FROM_END);
        listView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(Color.WHITE));
        View view = rootView;
        String s = WAApplication.instance.getResources().getString(R.string.txt_empty);
        // The empty text is set only when the root view, the empty view and the string all exist.
        // The empty view is then hidden until a load reports no items.
        if (view != null)
        {
            View emptyview = view.findViewById(R.id.emtpy_textview);
            if (emptyview != null)
            {
                TextView textview = (TextView)emptyview;
                if (s != null)
                {
                    textview.setText(s);
                }
            }
        }
        showEmptyView(false);
    }

    /**
     * Inside the pager activity, going back switches to page 0. Anywhere else it finishes the
     * activity.
     */
    static void goBack(DownloadTabFragment fragment)
    {
        if (fragment.getActivity() instanceof MusicContentPagersActivity)
        {
            ((MusicContentPagersActivity)fragment.getActivity()).setCurrentPage(0);
        } else
        {
            fragment.getActivity().finish();
        }
    }

    /**
     * The item type is set before the items, so the adapter renders the new list with the matching
     * type. When there is no adapter, nothing happens.
     */
    static void showTabItems(DownloadTabFragment fragment, int type, List list)
    {
        ItemAdapter itemadapter = fragment.getListAdapter();
        if (itemadapter != null)
        {
            itemadapter.setItemType(type);
            itemadapter.setItems(list);
            itemadapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the wait dialog, then requests page firstTabPage of the whole USB disk song list.
     */
    static void loadFirstTab(DownloadTabFragment fragment)
    {
        WAApplication.instance.showProgressDialog(fragment.getActivity(), true, WAApplication.instance.getResources().getString(R.string.pleasewait));
        // The TfCardListCallback holds the fragment, so the reply can reach this tab's fields.
        QueueManager.browseListPage("USBDISK", "BrowseMedia", "TotalMusic", "", fragment.firstTabPage, new TfCardListCallback(fragment));
    }

    /**
     * Same as loadFirstTab, but for the album list and secondTabPage.
     */
    static void loadSecondTab(DownloadTabFragment fragment)
    {
        WAApplication.instance.showProgressDialog(fragment.getActivity(), true, fragment.getString(R.string.pleasewait));
        QueueManager.browseListPage("USBDISK", "BrowseMedia", "TotalAlbum", "", fragment.secondTabPage, new AlbumListLoadCallback(fragment));
    }

    /**
     * Same as loadFirstTab, but for the artist list and thirdTabPage.
     */
    static void loadThirdTab(DownloadTabFragment fragment)
    {
        WAApplication.instance.showProgressDialog(fragment.getActivity(), true, fragment.getString(R.string.pleasewait));
        QueueManager.browseListPage("USBDISK", "BrowseMedia", "TotalArtist", "", fragment.thirdTabPage, new ArtistListLoadCallback(fragment));
    }

    // Entries without a play URI are skipped (null is returned).
    static AlbumInfo convertItem(ArtistData data)
    {
        // The entry is cast to SongEntry, so any other ArtistData subtype throws
        // ClassCastException. The result is an ArtistInfo so that itemId can be set, and the
        // source type is tagged USBDiskQueue.
        SongEntry songentry = (SongEntry)data;
        AlbumInfo albuminfo = null;
        if (songentry.playUri != null)
        {
            albuminfo = new ArtistInfo();
            albuminfo.title = songentry.title;
            albuminfo.playUri = songentry.playUri;
            albuminfo.artist = songentry.artist;
            albuminfo.album = songentry.album;
            albuminfo.sourceType = "USBDiskQueue";
            albuminfo.albumArtUri = songentry.albumArtUri;
            ((ArtistInfo)albuminfo).itemId = songentry.id;
        }
        return albuminfo;
    }

    /**
     * Returns null when albumName is null. Otherwise the album name goes into title, while playUri
     * and artist stay unset.
     */
    static AlbumInfo toAlbumItem(ArtistData data)
    {
        AlbumEntry albumentry = (AlbumEntry)data;
        AlbumInfo albuminfo = null;
        if (albumentry.albumName != null)
        {
            albuminfo = new ArtistInfo();
            albuminfo.title = albumentry.albumName;
            albuminfo.albumArtUri = albumentry.albumArtUri;
            albuminfo.trackCount = albumentry.trackCount;
        }
        return albuminfo;
    }

    /**
     * Returns null when artistName is null. Otherwise the name is copied into both artist and
     * creator.
     */
    static AlbumInfo toArtistItem(ArtistData data)
    {
        ArtistEntry artistentry = (ArtistEntry)data;
        AlbumInfo albuminfo = null;
        if (artistentry.artistName != null)
        {
            albuminfo = new ArtistInfo();
            albuminfo.artist = artistentry.artistName;
            albuminfo.creator = artistentry.artistName;
            albuminfo.albumArtUri = artistentry.albumArtUri;
            albuminfo.trackCount = artistentry.trackCount;
        }
        return albuminfo;
    }

    /**
     * PTRListView's inner list wraps its adapter in a HeaderViewListAdapter when headers or
     * footers exist, so the wrapped adapter is taken out. Returns null when listView or its
     * adapter is null. Any adapter that is not an ItemAdapter throws on the cast.
     */
    final ItemAdapter getListAdapter()
    {
        Object obj = null;
        if (listView != null)
        {
            if (listView.getRefreshableView().getAdapter() instanceof HeaderViewListAdapter)
            {
                obj = ((HeaderViewListAdapter)listView.getRefreshableView().getAdapter()).getWrappedAdapter();
            } else
            {
                obj = listView.getRefreshableView().getAdapter();
            }
        }
        return ((ItemAdapter) (obj));
    }

    @Override
    public final void bindListeners()
    {
        // Each listener is built with this fragment, so it can call the static helpers above.
        backButton.setOnClickListener(new BackClickListener(this));
        radioGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
        listView.setOnRefreshListener(new PullRefreshListener(this));
        listView.setOnScrollListener(new ScrollListener(this));
    }

    @Override
    public final void loadData()
    {
        // Only delegates to the base class.
        super.loadData();
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // The image cache is cleared only if an adapter was installed; with no adapter this step
        // is skipped.
        ItemAdapter itemadapter = getListAdapter();
        if (itemadapter != null)
        {
            itemadapter.getImageLoader().clearCache();
        }
    }

}
