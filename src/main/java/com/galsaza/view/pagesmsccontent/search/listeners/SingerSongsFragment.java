/*
 * Shows one singer's songs, and on demand their albums, in a pull-to-refresh list with a banner
 * header, a play button and a preset button. Songs are requested page by page in loadSongs.
 * onSongsLoaded merges a returned page into songs by playUri and posts a SongListUpdater; albums
 * go through loadAlbumList and AlbumLoadCallback. The package-private fields are state shared with
 * those helper classes, and loading limits requests to one at a time. UI updates are posted to
 * handler, and several paths clear all of its pending tasks first. setSingerItem must be called
 * before the first onActivityCreated, which reads singerItem.
 */
package com.galsaza.view.pagesmsccontent.search.listeners;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.net.image.ImageLoader;
import com.galsaza.action.ttpod.AlbumApi;
import com.galsaza.action.ttpod.AlbumPageCallback;
import com.galsaza.action.ttpod.AlbumResultCallback;
import com.galsaza.adapter.SongListAdapter;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem2;
import com.galsaza.model.PlayerState;
import com.galsaza.model.SongItem;
import com.galsaza.model.event.FragmentEvent;
import com.galsaza.model.event.FragmentEventType;
import com.galsaza.model.ttpod.singer.SingerInfo;
import com.galsaza.queue.QueueManager;
import com.galsaza.view.devicemanage.PresetManager;
import com.galsaza.view.pagesmsccontent.DownloadBaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Timer;

/**
 * 歌手歌曲界面
 */
public final class SingerSongsFragment extends DownloadBaseFragment {
	PTRListView listView;
	Button backButton;
	TextView titleView;
	ImageView headerImage;
	Button presetButton;
	Button playButton;
	PresetManager presetManager;
	TextView emptyLabel = null;

	/**
	 * Snapshot of the adapter's data taken in onPause and onStop; onActivityCreated puts it into
	 * the new adapter when the view is rebuilt without a new onCreate.
	 */
	List<AlbumInfo> cachedSongs = null;

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
	 * posted runnables run on that thread.
	 */
	Handler handler = new Handler();
	SingerInfo singerItem = null;

	/**
	 * Page sent with the song request and with the preset query, starting at 1; onCreate restores
	 * it from saved state under "mSearchPage".
	 */
	int searchPage = 1;
	int albumPage = 1;
	/**
	 * Lets loadSongs and loadAlbumList start only one request at a time. It is cleared by the
	 * callbacks, NoMoreResultsUpdater, onCreate with saved state and onSaveInstanceState.
	 */
	boolean loading = false;
	/**
	 * Set by every onCreate. When true, onActivityCreated does the full setup and the first song
	 * load; otherwise it only restores cachedSongs.
	 */
	private boolean needsInit = false;

	private final int pageSize = 50;
	/**
	 * When these two are equal and non-zero, loadSongs reports no more results instead of
	 * requesting. With both at 0 a request is always made.
	 */
	int loadedCount = 0;
	int expectedCount = 0;
	/**
	 * Copied into the preset record by PresetClickListener.
	 */
	int totalPages = 0;

	/**
	 * Created only on the full-setup path of onActivityCreated; onPause cancels its pending loads.
	 */
	public ImageLoader bannerLoader = null;
	private View tabView = null;
	LinearLayout tabHostLayout = null;
	RadioGroup tabRadioGroup = null;
	RadioGroup radioGroup = null;
	RadioButton songRadio = null;
	RadioButton albumRadio = null;

	boolean hasSongs = false;
	boolean hasAlbums = false;
	int loadType = 0;

	/**
	 * The merged list that SongListUpdater applied most recently; onSongsLoaded compares each new
	 * page against it.
	 */
	List<AlbumInfo> songs = new ArrayList<AlbumInfo>();
	/**
	 * Must stay non-null, because AlbumLoadCallback copies it with new ArrayList.
	 */
	List<AlbumInfo> albums = new ArrayList<AlbumInfo>();

	/**
	 * Each callback is created once per fragment instance and reused for every request.
	 */
	AlbumResultCallback albumCallback = new AlbumLoadCallback(this);

	AlbumPageCallback songPageCallback = new SearchLoadCallback(this);

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.v("vfrag",
				getClass().getSimpleName()
						+ ",onActivityCreated  ");
		// Every call installs a new, empty adapter, so the list shows nothing until cached or
		// freshly loaded data is set.
		SongListAdapter songAdapter = new SongListAdapter(getActivity());
		songAdapter.setItemClickListener(new SongItemClickListener(this));
		songAdapter.setMoreClickListener(new SearchItemClickListener(this));
		listView.setAdapter(songAdapter);
		// Cleared so that a load started before the view was rebuilt cannot block loadSongs.
		loading = false;

		SongListAdapter adapter = getSongAdapter();
		if (adapter != null) {
			// After a view rebuild within the same fragment instance, only cached data is restored
			// and no request is made.
			if (!needsInit) {
				if (cachedSongs != null) {
					adapter.setData(cachedSongs);
					adapter.notifyDataSetChanged();
				}

				if (handler != null) {
					handler.post(new AdapterRefreshTask(this));
				}

			} else {
				setHeaderVisible(true);
				bannerLoader = new ImageLoader(getActivity());
				AlbumInfo banner = new AlbumInfo();
				// singerItem must already be set through setSingerItem; a null value throws here.
				banner.singerId = singerItem.id;
				banner.artist = singerItem.name;
				banner.albumArtUri = singerItem.imageUrl;
				banner.albumId = 0L;
				int width = WAApplication.instance.screenWidth;
				int height = (int) getResources().getDimension(
						R.dimen.ttpod_header_height);
				// The banner is sized to the screen width and the header height dimension, and
				// global_banner is passed as the placeholder while it loads.
				bannerLoader.setImageSize(width, height);
				bannerLoader.displayImage(banner.albumArtUri, headerImage,
						R.drawable.global_banner, new ImageLoadCallback(this));
				listView.setMode(com.pulltorefresh.library.view.Mode.PULL_FROM_END);
				listView.getLoadingLayoutProxy().setLoadingTextColor(
						ColorStateList.valueOf(Color.WHITE));
				titleView.setText(singerItem.name.toUpperCase());
				// Cleared before loadSongs so a later rebuild takes the cache branch.
				needsInit = false;
				loadSongs();
			}
		}
	}

	/**
	 * Posts a play-button update: the device's actual play status when its current track is in
	 * this list, and STOPPED otherwise. With an empty list, no update is posted. With no current
	 * device, the method returns before notifyDataSetChanged.
	 */
	public final void updatePlayButton() {
		SongListAdapter adapter = getSongAdapter();
		if (adapter != null) {
			if (adapter.getData().size() > 0) {
				DeviceItem2 deviceItem = WAApplication.instance.currentDevice;
				if (deviceItem == null) {
					return;
				}

				PlayerState state = deviceItem.player;
				if (isCurrentInList()) {
					handler.post(new PlayButtonStateUpdater(this, state.getPlayStatus()));
				} else {
					handler.post(new PlayButtonStateUpdater(this, "STOPPED"));
				}
			}

			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Makes a new PresetManager on every call and replaces the field that PresetResultCallback
	 * reads later.
	 */
	final void showPresetDialog() {
		presetManager = new PresetManager(getActivity());
		presetManager.setPresetName(singerItem.name);
		presetManager.setPresetListener(new PresetClickListener(this));
		WAApplication.instance.showProgressDialog(getActivity(), true,
				getResources().getString(R.string.pleasewait));
		// HideLoadingTask runs 10 000 ms later on the same handler. A
		// removeCallbacksAndMessages(null) in the meantime drops it.
		handler.postDelayed(new HideLoadingTask(this), 10000L);
		QueueManager.queryQueueContext(new PresetQueueCallback(this));
	}

	/**
	 * When the current track is in this list, STOPPED and PAUSED_PLAYBACK send play and become
	 * PLAYING, and PLAYING sends pause and becomes PAUSED_PLAYBACK. Any other status is written
	 * back unchanged. The new status is stored on the player state at once, and the matching
	 * button update is posted. When the current track is not in the list, the whole list is queued
	 * from index 0 and the play view opens. Nothing happens without an adapter or a current
	 * device.
	 */
	final void togglePlay() {
		SongListAdapter adapter = getSongAdapter();
		if (adapter != null) {
			DeviceItem2 deviceItem = WAApplication.instance.currentDevice;
			if (deviceItem != null) {
				PlayerState state = deviceItem.player;
				if (isCurrentInList()) {
					String curState = state.getPlayStatus();
					if (curState.equals("STOPPED")) {
						WAApplication.instance.getServiceProvider().play();
						curState = "PLAYING";
					} else if (curState.equals("PLAYING")) {
						WAApplication.instance.getServiceProvider().pause();
						curState = "PAUSED_PLAYBACK";
					} else if (curState.equals("PAUSED_PLAYBACK")) {
						WAApplication.instance.getServiceProvider().play();
						curState = "PLAYING";
					}
					state.setPlayStatus2(curState);
					handler.post(new PlayButtonStateUpdater(this, curState));
				} else {
					QueueManager.playTracks(singerItem.name,
							org.teleal.cling.support.c.a.e.a_2.c, "", false,
							adapter.getData(), 0);
					openPlayView();
				}
			}
		}
	}

	/**
	 * Shows the list as listType, and shows the empty view for a null or empty list; with no
	 * adapter, only the empty view is shown.
	 */
	final void showList(int listType, List<AlbumInfo> list) {
		SongListAdapter adapter = getSongAdapter();
		if (adapter == null) {
			showEmptyView(true);
		} else {
			if (list != null && list.size() > 0) {
				showEmptyView(false);
			} else {
				showEmptyView(true);
			}
			adapter.setListType(listType);
			adapter.setData(list);
			adapter.notifyDataSetChanged();
			if (handler != null) {
				handler.post(new AdapterRefreshTask(this));
			}
		}
	}

	/**
	 * Without a service provider, only the empty label is shown and nothing is requested.
	 * Otherwise, if no load is in progress, it sets loading, shows the dialog, schedules a timeout
	 * that only hides the dialog, and asks for the singer's albums. AlbumLoadCallback later clears
	 * loading. A call made while loading only hides the empty label.
	 */
	final void loadAlbumList() {
		if (WAApplication.instance.getServiceProvider() == null) {
			emptyLabel.setVisibility(View.VISIBLE);
		} else {
			emptyLabel.setVisibility(View.GONE);
			if (!loading) {
				loading = true;
				WAApplication.instance.showProgressDialog(getActivity(), true,
						getString(R.string.pleasewait));
				new Timer().schedule(new AlbumLoadingTimeoutTask(this), 15000L);
				AlbumApi.getSingerAlbums(singerItem.id, albumCallback);
			}
		}
	}

	final void postPlayState(String state) {
		handler.post(new PlayButtonStateUpdater(this, state));
	}

	final void postAdapterRefresh() {
		if (handler != null) {
			handler.post(new AdapterRefreshTask(this));
		}
	}

	/**
	 * Turns a page of SongItem results into AlbumInfo entries, appends the ones not already in
	 * songs, and posts the merged list for SongListUpdater to apply.
	 */
	final void onSongsLoaded(List<SongItem> list) {
		List<AlbumInfo> loaded = new ArrayList<AlbumInfo>();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				SongItem song = list.get(i);
				AlbumInfo info;
				// Songs without a url entry are dropped. The last url entry supplies size, format
				// and playUri; with three entries, index 2 is used.
				if (song.urls != null && song.urls.size() > 0) {
					info = new AlbumInfo();
					info.songId = song.songId;
					info.title = song.songName;
					info.creator = song.singerName;
					info.artist = song.singerName;
					info.singerId = song.singerId;
					info.album = song.albumName;
					info.albumId = song.albumId;
					info.sourceType = org.teleal.cling.support.c.a.e.a_2.c;
					info.trackCount = song.trackCount;
					info.size = song.urls.get(song.urls.size() - 1).size;
					info.format = song.urls.get(song.urls.size() - 1).format;
					info.playUri = song.urls.get(song.urls.size() - 1).url;
				} else {
					info = null;
				}
				if (info != null) {
					loaded.add(info);
				}
			}
		}
		// hasSongs describes only this page: a page whose songs all lack urls sets it to false,
		// even when earlier pages added songs.
		if (loaded.size() == 0) {
			hasSongs = false;
		} else {
			hasSongs = true;
		}
		List<AlbumInfo> merged = new ArrayList<AlbumInfo>(songs);
		List<AlbumInfo> added = new ArrayList<AlbumInfo>();
		// size is fixed before the loop, so each new entry is compared only with the entries held
		// before this page. For example, with 50 held, each new entry is checked against indexes
		// 49 down to 0.
		int size = merged.size();
		// 只追加尚未存在于列表中的歌曲
		for (AlbumInfo info : loaded) {
			boolean exists = false;
			for (int i = size - 1; i >= 0; i--) {
				if (info.playUri.equals(merged.get(i).playUri)) {
					exists = true;
					break;
				}
			}
			if (!exists) {
				info.sourceType = org.teleal.cling.support.c.a.e.a_2.c;
				added.add(info);
			}
		}
		merged.addAll(added);
		if (handler != null) {
			// Drops every pending task on this handler, including earlier updaters, play button
			// updates and a pending HideLoadingTask, so only this merge is applied.
			handler.removeCallbacksAndMessages(null);
			handler.post(new SongListUpdater(this, merged));
		}
	}

	/**
	 * Only stores the reference; it does not reload the list. It must run before the first
	 * onActivityCreated.
	 */
	public final void setSingerItem(SingerInfo singerItem) {
		this.singerItem = singerItem;
	}

	@Override
	public final void initViews() {
		View headerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.frag_menu_content_ttpod_viewheader, null);
		int width = WAApplication.instance.screenWidth;
		// Header height is two fifths of the screen width; a 1080 px wide screen gives 432 px.
		int height = width * 2 / 5;
		headerView.setLayoutParams(new AbsListView.LayoutParams(width, height));

		headerImage = (ImageView) headerView
				.findViewById(R.id.vcontent_header_img);
		presetButton = (Button) headerView.findViewById(R.id.vpreset);
		playButton = (Button) headerView.findViewById(R.id.vplay);

		listView = (PTRListView) rootView.findViewById(R.id.vlist);
		backButton = (Button) rootView.findViewById(R.id.vback);
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		emptyLabel = (TextView)rootView.findViewById(R.id.vlabelempty);
		tabHostLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
		// The tab host and the empty label start hidden; loads and updaters show the label when a
		// list is empty.
		tabHostLayout.setVisibility(View.GONE);
		emptyLabel.setVisibility(View.GONE);
		radioGroup = (RadioGroup)rootView.findViewById(R.id.songinfo_radiogroup);
		songRadio = (RadioButton) rootView.findViewById(R.id.radio_song);
		albumRadio = (RadioButton) rootView.findViewById(R.id.radio_album);

		// Adding header views makes the ListView wrap its adapter in a HeaderViewListAdapter,
		// which getSongAdapter unwraps.
		listView.getRefreshableView().addHeaderView(headerView);
		titleView.setText(getString(R.string.title_ttpod));

		tabView = LayoutInflater.from(getActivity()).inflate(
				R.layout.item_ttpod_tab_singer_songs, null);
		tabRadioGroup = (RadioGroup) tabView
				.findViewById(R.id.songinfo_radiogroup);
		listView.getRefreshableView().addHeaderView(tabView);
		headerImage.measure(0, 0);
	}

	@Override
	public final void bindListeners() {
		listView.setOnRefreshListener(new ListRefreshListener(this));
		backButton.setOnClickListener(new BackClickListener(this));
		presetButton.setOnClickListener(new PresetButtonListener(this));
		playButton.setOnClickListener(new PlayButtonListener(this));
		// Two radio groups are wired separately: the one inside the tab header in the list, and
		// the one in the root layout.
		tabRadioGroup.setOnCheckedChangeListener(new TabRadioCheckListener(this));
		radioGroup.setOnCheckedChangeListener(new SongRadioCheckListener(this));
		this.listView.getRefreshableView().setOnScrollListener(new ListScrollListener(this));
	}

	@Override
	public final void setupViews() {
		presetButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.frag_ttpod_singer_songs_content;
	}

	/**
	 * needsInit set here sends the next onActivityCreated through full setup and a first song
	 * load; with saved state, only searchPage is restored.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			searchPage = savedInstanceState.getInt("mSearchPage");
			loading = false;
		}
		needsInit = true;
	}

	/**
	 * Pending banner loads are cancelled before the base class pauses, and the adapter data is
	 * cached so a rebuilt view can show it without a request.
	 */
	@Override
	public final void onPause() {
		if (bannerLoader != null) {
			bannerLoader.cancelAll();
		}

		super.onPause();
		SongListAdapter adapter = getSongAdapter();
		if (adapter != null)
			cachedSongs = adapter.getData();
	}

	/**
	 * Only searchPage is saved. loading is cleared so that a request still in flight does not
	 * block loads after the fragment comes back.
	 */
	@Override
	public final void onSaveInstanceState(Bundle paramBundle) {
		super.onSaveInstanceState(paramBundle);
		paramBundle.putInt("mSearchPage", searchPage);
		loading = false;
	}

	/**
	 * Caches the data again, so changes applied after onPause are kept as well.
	 */
	@Override
	public final void onStop() {
		super.onStop();
		Log.v("vfrag", getClass().getSimpleName() + ",onStop  ");
		SongListAdapter adapter = getSongAdapter();
		if (adapter != null)
			cachedSongs = adapter.getData();
	}

	/**
	 * Only fragment-hide events are handled. The FragmentHideTask goes through handler, so a
	 * removeCallbacksAndMessages(null) before it runs drops it.
	 */
	@Override
	public final void update(Observable arg1, Object arg2) {
		super.update(arg1, arg2);
		if (arg2 instanceof FragmentEvent) {
			FragmentEvent event = (FragmentEvent) arg2;
			if (event.getType() == FragmentEventType.TYPE_FRAGMENT_HIDE)
				handler.post(new FragmentHideTask(this));
		}
	}

	/**
	 * A list entry matches the device's current track only when title, album and artist are all
	 * equal; playUri is not compared.
	 */
	final boolean isCurrentInList() {
		SongListAdapter adapter = getSongAdapter();
		if (adapter != null) {
			DeviceItem2 deviceItem = WAApplication.instance.currentDevice;
			if (deviceItem != null) {
				PlayerState state = deviceItem.player;
				List<AlbumInfo> songs = adapter.getData();
				for (int i = 0; i < songs.size(); ++i) {
					AlbumInfo item = songs.get(i);
					if ((state.albumInfo.title.equals(item.title))
							&& (state.albumInfo.album.equals(item.album))
							&& (state.albumInfo.artist.equals(item.artist)))
						return true;
				}
			}
		}
		return false;
	}

	/**
	 * Starts one song-page request when none is in progress. When loadedCount equals expectedCount
	 * and is non-zero, it clears all pending handler tasks and posts NoMoreResultsUpdater instead.
	 * In both cases the 15 000 ms timeout is scheduled, and it only hides the dialog.
	 */
	final void loadSongs() {
		if (WAApplication.instance.getServiceProvider() == null) {
			emptyLabel.setVisibility(View.VISIBLE);
		}else {
			emptyLabel.setVisibility(View.GONE);
			if (!loading) {
				loading = true;
				WAApplication.instance.showProgressDialog(getActivity(), true,
						getString(R.string.pleasewait));
				new Timer().schedule(new SearchLoadingTimeoutTask(this), 15000L);
				if ((this.loadedCount == this.expectedCount)
						&& (this.loadedCount != 0)) {
					if (handler == null) {
						WAApplication.instance.showProgressDialog(getActivity(), false, null);
					} else {
						handler.removeCallbacksAndMessages(null);
						handler.post(new NoMoreResultsUpdater(this));
					}
				} else {
					AlbumApi.getSingerSongs(this.singerItem.id, searchPage,
							songPageCallback);
				}
			}
		}		
	}

	/**
	 * Returns null before initViews has set listView. When header views are present, the
	 * SongListAdapter inside the HeaderViewListAdapter is returned; otherwise the adapter is cast
	 * directly, which gives null if none is set.
	 */
	final SongListAdapter getSongAdapter() {
		if (listView == null)
			return null;

		if (listView.getRefreshableView().getAdapter() instanceof HeaderViewListAdapter)
			return (SongListAdapter) ((HeaderViewListAdapter) listView
					.getRefreshableView().getAdapter()).getWrappedAdapter();

		return (SongListAdapter) listView.getRefreshableView().getAdapter();
	}
}
