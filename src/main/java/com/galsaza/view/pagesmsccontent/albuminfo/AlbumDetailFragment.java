/*
 * Shows one album's tracks in a pull-to-refresh list under an image header that holds play and
 * preset icons. setAlbum must be called before the view is made, because initViews and
 * onActivityCreated read the album's title and thumbs. onActivityCreated builds the adapter and
 * calls loadPage, which requests page pageIndex. AlbumLoadCallback and the runnables it posts on
 * handler then update total, loadedCount, hasMore and albumItems and push the list into the
 * adapter. Play state is read from the current device's player and read again when a hide event
 * reaches update.
 */
package com.galsaza.view.pagesmsccontent.albuminfo;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.album.AlbumListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem2;
import com.galsaza.model.PlayerState;
import com.galsaza.model.radio.AlbumItem;
import com.galsaza.model.event.FragmentEvent;
import com.galsaza.model.event.FragmentEventType;
import com.galsaza.auth.AlbumService;
import com.galsaza.auth.ListListener;
import com.galsaza.auth.TokenManager;
import com.galsaza.net.image.ImageLoader;
import com.galsaza.view.devicemanage.PresetManager;
import com.galsaza.view.pagesmsccontent.BaseFragment;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public final class AlbumDetailFragment extends BaseFragment implements Observer {
    
	public static void doNothing(){}
	
	public View headerView = null;
	public TextView titleView = null;
	public Button backButton = null;
	public Button moreButton = null;
	public ImageView headerBgView = null;
	public ImageView playView = null;
	public ImageView presetView = null;
	public PresetManager presetManager = null;
	
	/**
	 * No-argument Handler, so posted work runs on the thread that created the fragment; the
	 * runnables in this package all reach the views through it.
	 */
	public Handler handler = new Handler();
	
	/**
	 * Set through setAlbum; initViews and onActivityCreated read its title and thumbs without a
	 * null check.
	 */
	AlbumItem album = null;
	
	public ImageLoader imageLoader = null;
	
	private final int pageSize = 50;

	int pageIndex = 1;

	/**
	 * total is the track count from the last page reply, and loadedCount sums the sizes of all
	 * pages received. When they match and total is not zero, loadPage stops asking the service.
	 */
	int total = 0;
	int loadedCount = 0;
	/**
	 * loading keeps loadPage from sending a second request while one is running. hasMore is set
	 * after a non-empty page and lets RefreshLoadMoreListener advance pageIndex.
	 */
	boolean loading = false;
	boolean hasMore = false;
	
	/**
	 * Every item received so far, in page order; null until the first non-empty page arrives.
	 */
	List<AlbumItem> albumItems = null;

	ListListener loadCallback = new AlbumLoadCallback(this);
	
    @Override
    public final View onCreateView(final LayoutInflater paramLayoutInflater, final ViewGroup paramViewGroup, final Bundle paramBundle) {
        // The root view outlives view recreation; a view still attached to an old parent must be
        // detached first, because Android throws when a view with a parent is added again.
        if (this.rootView == null) {
            this.rootView = paramLayoutInflater.inflate(R.layout.frag_qingting_basechoice_albuminfo_detail, null);
        } else if (this.rootView.getParent() != null) {
            ((ViewGroup)this.rootView.getParent()).removeView(this.rootView);
        }
        initViews();
        bindListeners();
        presetView.setVisibility(View.VISIBLE);
        return this.rootView;
    }
    
    @Override
    public final void onActivityCreated(final Bundle paramBundle) {
        super.onActivityCreated(paramBundle);
        loading = false;
        // A new view gets a new adapter below, so its list starts again from the first page.
        pageIndex = 1;
        loadedCount = 0;
        albumItems = null;
    	
        imageLoader = new ImageLoader(getActivity());
        imageLoader.setImageSize(WAApplication.instance.screenWidth, (int)getResources().getDimension(R.dimen.ttpod_header_height));
        AlbumListAdapter adapter = new AlbumListAdapter(getActivity());
        adapter.setImageLoader(imageLoader);
        adapter.setThumbUrl(album.thumbs.get("small_thumb"));
        adapter.setAlbumTitle(album.title);
        adapter.setAdapterCallback(new EmptyAdapterCallback(this));
        adapter.setItemClickCallback(new PlaylistItemCallback(this));
        listView.setAdapter(adapter);
        imageLoader.displayImage(album.thumbs.get("large_thumb"), headerBgView, R.drawable.global_banner, new ThumbLoadListener(this));
        loadPage();
    }

	/**
	 * Requests the next page unless a request is already running. It first shows a wait dialog
	 * with a 15 second timeout and hides the empty view. Example: with total 120 and loadedCount
	 * 120 it posts NoMoreResultsRunnable instead of calling the service. With total 0, before any
	 * reply, it always calls the service.
	 */
	final void loadPage() {
    	if (loading) return;
    	
    	if (imageLoader != null) imageLoader.cancelAll();
    	loading = true;

    	WAApplication.instance.showProgressDialog(getActivity(), true, WAApplication.instance.getResources().getString(R.string.pleasewait));
    	
    	handler.postDelayed(new DismissLoadingTimeoutRunnable(this), 15000);
        
        showEmptyView(false);
    	
        // every item of the album has already been loaded
        if (total == loadedCount && total != 0) {
        	if (handler == null) {
        		WAApplication.instance.showProgressDialog(getActivity(), false, null);
    			finishLoading();
    			return;
        	}
	    	// Drops the pending timeout and any queued runnables so that the no-more-results
	    	// message runs next.
	    	handler.removeCallbacksAndMessages(null);
	    	handler.post(new NoMoreResultsRunnable(this));
        } else {
        	TokenManager.getInstance();
        	// pageIndex starts at 1 (again for each new view) and only RefreshLoadMoreListener advances it.
        	AlbumService.getAlbumTracks(TokenManager.loadToken().accessToken, album.id, pageIndex, loadCallback);
        }
    }

    /**
     * Finds the title bar, builds a new header screenWidth wide and two fifths of that tall, lets
     * initContentViews set up the shared list views and attaches the header. Example: a 1080 pixel
     * screen gives a 1080 by 432 header.
     */
    @Override
    public final void initViews() {
		titleView = (TextView)rootView.findViewById(R.id.vtitle);
		backButton = (Button)rootView.findViewById(R.id.vback);
		moreButton = (Button)rootView.findViewById(R.id.vmore);
	
		titleView.setText(album.title.toUpperCase());
		moreButton.setVisibility(View.VISIBLE);
		moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);

		// A kept list (view made again) drops the header of the previous view before it gets a new one.
		if (listView != null) listView.removeHeaderView(headerView);
		headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_favorite_head_layout, null);
		headerView.setLayoutParams(new AbsListView.LayoutParams(WAApplication.instance.screenWidth, WAApplication.instance.screenWidth * 2 / 5));
		headerBgView = (ImageView)headerView.findViewById(R.id.vhead_favorite_bg);
		playView = (ImageView)headerView.findViewById(R.id.vplay);
		presetView = (ImageView)headerView.findViewById(R.id.vpreset);
		
		initContentViews(rootView);
		listView.addHeaderView(headerView);
		
		if (rootView != null) {
			View emptyView = rootView.findViewById(R.id.emtpy_textview);
			if (emptyView != null) ((TextView)emptyView).setText(R.string.my_music_no_songs_label);
		}
    }
    
	/**
	 * STOPPED and PAUSED_PLAYBACK both show the pause drawable, and PLAYING shows the play
	 * drawable; any other status leaves the icon unchanged.
	 */
	void updatePlayIcon(String playStatus) {
		if (playStatus.equals("STOPPED")) {
			playView.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
		} else if (playStatus.equals("PLAYING")) {
			playView.setBackgroundResource(R.drawable.select_icon_mymusic_play);
		} else if (playStatus.equals("PAUSED_PLAYBACK")) {
			playView.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
		}
	}

	/**
	 * True when the current device's track equals some row in title, album and artist.
	 * AppendResultsRunnable sets each row's album and artist to the album title, so a match needs
	 * the player to report that title in both. Returns false without a device or adapter.
	 */
	final boolean isCurrentPlaying() {
	    DeviceItem2 deviceItem;
	    if (WAApplication.instance.currentDevice == null) {
	    	return false;
	    } else {
	        deviceItem = WAApplication.instance.currentDevice;
	    }

	    PlayerState ps = deviceItem.player;
	    
	    AlbumListAdapter adapter = getAlbumAdapter();
		if (adapter == null) return false;

		List<AlbumItem> items = adapter.getItems();
		for (int i = 0; i < items.size(); ++i) {
			AlbumItem item = items.get(i);
			if (ps.albumInfo.title.equals(item.title) &&
				ps.albumInfo.album.equals(item.album) &&
				ps.albumInfo.artist.equals(item.artist)) return true;
		}
		
		return false;
	}
	
    public final void setAlbum(AlbumItem album) {
    	this.album = album;
    }
    
    @Override
    public final void bindListeners() {
    	moreButton.setOnClickListener(new MoreClickListener(this));
		backButton.setOnClickListener(new BackClickListener(this));
		playView.setOnClickListener(new PlayClickListener(this));
		presetView.setOnClickListener(new AddPresetClickListener(this));
		refreshLayout.setOnRefreshListener(new RefreshListener(this));
		refreshLayout.setOnRefreshListener(new RefreshLoadMoreListener(this));
    }

    public final void showHeader() {
    	presetView.setVisibility(View.VISIBLE);
    }
    
    /**
     * Returns null before initContentViews has run. Otherwise it unwraps the header wrapper so callers
     * always get the AlbumListAdapter.
     */
    public final AlbumListAdapter getAlbumAdapter() {
    	if (listView == null) {
    		return null;
    	} else if (listView.getAdapter() instanceof HeaderViewListAdapter) {
    		HeaderViewListAdapter adapter = (HeaderViewListAdapter)listView.getAdapter();
    		return (AlbumListAdapter)adapter.getWrappedAdapter();
    	} else return (AlbumListAdapter)listView.getAdapter();
    }
    
	/**
	 * Redraws the rows and the header icon from the device's play state. With no rows it only
	 * notifies the adapter, and with no current device it returns without notifying. If this album
	 * is playing, the icon follows the player status; otherwise it shows the stopped look.
	 */
	public final void refreshPlayState() {
    	AlbumListAdapter adapter = getAlbumAdapter();
		if (adapter == null) return;
		
		List<AlbumItem> items = adapter.getItems();
		if (items == null || items.size() <= 0) {
			adapter.notifyDataSetChanged();
			return;
		}
		DeviceItem2 deviceItem;
		if (WAApplication.instance.currentDevice == null) {
			return;
		} else {
			deviceItem = WAApplication.instance.currentDevice;
		}
	
		PlayerState ps = deviceItem.player;
		
	    if (isCurrentPlaying()) {
	    	updatePlayIcon(ps.getPlayStatus());
	    } else {
	    	updatePlayIcon("STOPPED");
	    }
	    adapter.notifyDataSetChanged();
	}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
    
    @Override
    public final void onPause() {
    	super.onPause();
    	imageLoader.cancelAll();
    }

	/**
	 * A TYPE_FRAGMENT_HIDE event posts refreshPlayState on the handler, so the play state is read
	 * again; other data is ignored.
	 */
	@Override
	public final void update(Observable observable, Object data) {
		if (data instanceof FragmentEvent) {
			FragmentEvent e = (FragmentEvent)data;
			if (e.getType() == FragmentEventType.TYPE_FRAGMENT_HIDE) {
				handler.post(new UpdatePlayStateRunnable(this));
		    }
		}
	}
}
