/*
 * Search screen that runs paged keyword searches for songs, albums and song lists through
 * SearchApi and shows the rows in a ResultListAdapter on the inherited listView. The three search
 * methods share one keyword and one loading flag. A new keyword sets that type's page to 1 and
 * empties the adapter. A blank keyword only shows a toast and posts a done task. Otherwise loading
 * is set and the request is sent with that type's callback. onCreate must run before onCreateView,
 * which reuses rootView and reruns initViews and bindListeners.
 */
package com.galsaza.view.pagesmsccontent.musiclist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.ResultListAdapter;
import com.galsaza.api.SearchApi;
import com.galsaza.api.SearchCallback;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.event.FragmentEvent;
import com.galsaza.model.event.FragmentEventType;
import com.galsaza.queue.QueueManager;
import com.galsaza.view.devicemanage.PopupMenu;
import com.galsaza.view.devicemanage.PopupMenuListener;
import com.galsaza.view.devicemanage.PresetManager;
import com.galsaza.view.devicemanage.SearchKeywordPopup;
import com.galsaza.view.pagesmsccontent.DownloadBaseFragment;
import com.galsaza.view.pagesmsccontent.ListViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public final class SearchFragment extends DownloadBaseFragment {
	private final int pageSize = 50;
	/**
	 * True from the moment a search request is sent. Every search method does nothing while it is
	 * set, and hideLoading clears it.
	 */
	boolean loading;
	/**
	 * Each page number starts at 1. It goes back to 1 when that type's search sees a new keyword
	 * or when resetResults runs.
	 */
	int songPage, albumPage, songListPage, sortMode;
	/**
	 * One keyword is shared by all three search types. Searching albums with the text last used
	 * for songs therefore neither resets albumPage nor empties the adapter.
	 */
	String keyword;
	/**
	 * Set in onCreate and cleared by the next onActivityCreated, which uses it to tell the first
	 * view creation from later ones.
	 */
	private boolean restoring = false;
	String noKeyMessage = "";
	private String pleaseWaitText = "";
	private String noMoreText = "";
	private LinearLayout headerBox;
	private RadioGroup radioGroup;
	SearchKeywordPopup searchMenu;

	PopupMenu popupMenu;
	TextView emptyHintView;
	RelativeLayout searchBox;
	TextView titleView;
	TextView searchMsgView;
	Button backButton;
	Button moreButton;
	PresetManager presetManager;
	Handler handler;
	RadioButton songRadio;
	RadioButton albumRadio;
	RadioButton songListRadio;
	/**
	 * Only the value 0 lets updateButtons enable the more button; any other value keeps it hidden.
	 */
	int searchType;
	ResultListAdapter adapter;
	List<AlbumInfo> songs;
	List<AlbumInfo> albums;
	List<AlbumInfo> songLists;
	boolean hasMoreSongs;
	boolean hasMoreAlbums;
	boolean hasMoreSongLists;
	View rootView;

	final SearchCallback songCallback;
	final SearchCallback albumCallback;
	final SearchCallback songListCallback;
	PopupMenuListener popupListener;
	ScrollChangedListener scrollListener;
	int totalCount;

	@Override
	public final void onPause() {
		super.onPause();
		Log.v("vfrag", getClass().getSimpleName() + ",onPause  ");
		if (adapter != null)
			adapter.getImageLoader().cancelAll();
		if (searchMenu != null && searchMenu.isShowing())
			searchMenu.dismiss();
	}

	@Override
	public final void initViews() {
		initContentViews(rootView);
		backButton = (Button) rootView.findViewById(R.id.vback);
		searchBox = (RelativeLayout) rootView.findViewById(R.id.vsearch_box);
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		emptyHintView = (TextView) rootView.findViewById(R.id.vemptyHint);
		headerBox = (LinearLayout) rootView.findViewById(R.id.vsearch_headerbox);
		headerBox.setVisibility(View.VISIBLE);
		emptyHintView.setVisibility(View.GONE);
		radioGroup = (RadioGroup) rootView.findViewById(R.id.songinfo_radiogroup);
		songRadio = (RadioButton) rootView.findViewById(R.id.radio_song);
		albumRadio = (RadioButton) rootView.findViewById(R.id.radio_album);
		songListRadio = (RadioButton) rootView.findViewById(R.id.radio_songlist);
		radioGroup.setVisibility(View.GONE);
		searchMsgView = (TextView) rootView.findViewById(R.id.vsearch_msg);
		moreButton = (Button) rootView.findViewById(R.id.vmore);
		// The more button starts disabled and hidden; updateButtons shows it once there are rows.
		moreButton.setBackgroundResource(R.drawable.icon_header_more_pressed);
		moreButton.setEnabled(false);
		moreButton.setVisibility(View.INVISIBLE);
		// The idle message and icon depend on whether Wi-Fi is switched on. Bounds are set on each
		// drawable because setCompoundDrawables draws nothing for a drawable without bounds.
		if (((WifiManager) WAApplication.instance.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled()) {
			searchMsgView.setText(Html.fromHtml(String.format("%s <br> %s", getString(R.string.music_search_available_head).toString(), "<font color=#999999>" + getString(R.string.music_search_available_end).toString() + "</font>")));
			Drawable drawable = getResources().getDrawable(R.drawable.icon_available_search);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			searchMsgView.setCompoundDrawables(null, drawable, null, null);
		} else {
			searchMsgView.setText(getString(R.string.music_search_not_available).toString());
			Drawable drawable = getResources().getDrawable(R.drawable.icon_not_available_search);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			searchMsgView.setCompoundDrawables(null, drawable, null, null);
		}
		titleView.setText(getString(R.string.title_search).toUpperCase());
		// A new adapter is built on every call, and onCreateView calls this each time, so rows
		// from an earlier adapter do not carry into a recreated view.
		ResultListAdapter listAdapter = new ResultListAdapter(getActivity());
		listAdapter.setLoadCallback(new ItemLoadCallback(this));
		listAdapter.setItemClickListener(new ItemClickListener(this));
		adapter = listAdapter;
		listView.setAdapter(adapter);
	}

	/**
	 * Starts a song search, or requests songPage again when the keyword is unchanged. The radio
	 * group is shown on any call that loading does not block.
	 */
	final void searchSongs(String query) {
		emptyHintView.setVisibility(View.GONE);
		if (!loading) {
			radioGroup.setVisibility(View.VISIBLE);
			// Example: after 'jazz', a call with 'rock' sets songPage to 1 and empties the list. A
			// second call with 'jazz' sends the current songPage unchanged.
			if (!query.equals(keyword)) {
				songPage = 1;
				keyword = query;
				// keyword is already updated when these early returns happen, so a repeat call
				// with the same text skips the reset.
				if (listView == null)
					return;
				ResultListAdapter listAdapter = adapter;
				if (listAdapter == null)
					return;
				listAdapter.getData().clear();
				listAdapter.notifyDataSetChanged();
			}
			// A keyword made only of spaces never reaches SearchApi. loading stays false, and
			// SongsLoadmoreDoneTask runs after 100 ms.
			if (keyword.trim().length() == 0) {
				handler.postDelayed(new SongsLoadmoreDoneTask(this), 100L);
				WAApplication.instance.showToast(getActivity(), noKeyMessage);
			} else {
				// Set before the request so later calls are ignored until loading is reset, e.g.
				// by hideLoading.
				loading = true;
				listView.setVisibility(View.VISIBLE);
				searchMsgView.setVisibility(View.GONE);
				WAApplication.instance.showProgressDialog(getActivity(), true, getActivity().getString(R.string.pleasewait));
				// Pending cover loads for the old rows are cancelled before the new results
				// replace them.
				if (adapter != null)
					adapter.getImageLoader().cancelAll();
				SearchApi.searchSongs(keyword, songPage, songCallback);
			}
		}
	}

	/**
	 * Example: with searchType 0 and 12 rows, the hint is hidden and more is enabled. With an
	 * empty or missing adapter, the hint shows and more is hidden. INVISIBLE keeps the hint's
	 * layout space.
	 */
	final void updateButtons() {
		ResultListAdapter listAdapter = adapter;
		if (listAdapter == null || listAdapter.getCount() == 0)
			emptyHintView.setVisibility(View.VISIBLE);
		else
			emptyHintView.setVisibility(View.INVISIBLE);
		if (searchType != 0) {
			moreButton.setEnabled(false);
			moreButton.setVisibility(View.INVISIBLE);
		} else if (listAdapter == null || listAdapter.getCount() == 0) {
			moreButton.setEnabled(false);
			moreButton.setVisibility(View.INVISIBLE);
		} else {
			moreButton.setEnabled(true);
			moreButton.setVisibility(View.VISIBLE);
		}
	}

	static void cancelImageLoads(SearchFragment fragment) {
		if (fragment.adapter != null)
			fragment.adapter.getImageLoader().cancelAll();
	}

	/**
	 * Replaces the adapter's rows and list type, then redraws. Does nothing before initViews has
	 * built the adapter.
	 */
	final void showResults(int listType, List list) {
		SearchFragment fragment = this;
		ResultListAdapter listAdapter = fragment.adapter;
		if (listAdapter != null) {
			listAdapter.setListType(listType);
			listAdapter.setData(list);
			listAdapter.notifyDataSetChanged();
		}
	}

	// Album search
	final void searchAlbums(String query) {
		// Same flow as searchSongs, but with albumPage, albumCallback and AlbumsLoadmoreDoneTask.
		// It calls updateButtons first and leaves the radio group as it is.
		SearchFragment fragment = this;
		fragment.emptyHintView.setVisibility(View.GONE);
		fragment.updateButtons();
		if (!fragment.loading) {
			if (!query.equals(fragment.keyword)) {
				fragment.albumPage = 1;
				fragment.keyword = query;
				if (fragment.listView == null)
					return;
				ResultListAdapter listAdapter = fragment.adapter;
				if (listAdapter == null)
					return;
				listAdapter.getData().clear();
				listAdapter.notifyDataSetChanged();
			}
			if (fragment.keyword.trim().length() == 0) {
				fragment.handler.postDelayed(new AlbumsLoadmoreDoneTask(fragment), 100L);
				WAApplication.instance.showToast(fragment.getActivity(), fragment.noKeyMessage);
			} else {
				fragment.loading = true;
				fragment.listView.setVisibility(View.VISIBLE);
				fragment.searchMsgView.setVisibility(View.GONE);
				WAApplication.instance.showProgressDialog(fragment.getActivity(), true, fragment.getActivity().getString(R.string.pleasewait));
				SearchApi.searchAlbums(fragment.keyword, fragment.albumPage, fragment.albumCallback);
			}
		}
	}

	// Song list search
	final void searchSongLists(String query) {
		// Same flow as searchSongs, but with songListPage, songListCallback and
		// SongListsLoadmoreDoneTask, and without showing the radio group.
		SearchFragment fragment = this;
		fragment.emptyHintView.setVisibility(View.GONE);
		if (!fragment.loading) {
			if (!query.equals(fragment.keyword)) {
				fragment.songListPage = 1;
				fragment.keyword = query;
				if (fragment.listView == null)
					return;
				ResultListAdapter listAdapter = fragment.adapter;
				if (listAdapter == null)
					return;
				listAdapter.getData().clear();
				listAdapter.notifyDataSetChanged();
			}
			if (fragment.keyword.trim().length() == 0) {
				fragment.handler.postDelayed(new SongListsLoadmoreDoneTask(fragment), 100L);
				WAApplication.instance.showToast(fragment.getActivity(), fragment.noKeyMessage);
			} else {
				fragment.loading = true;
				fragment.listView.setVisibility(View.VISIBLE);
				fragment.searchMsgView.setVisibility(View.GONE);
				WAApplication.instance.showProgressDialog(fragment.getActivity(), true, fragment.getActivity().getString(R.string.pleasewait));
				SearchApi.searchSongLists(fragment.keyword, fragment.songListPage, fragment.songListCallback);
			}
		}
	}

	/**
	 * Returns every result type to page 1 with no further pages, and clears the cached lists and
	 * the adapter rows. keyword and loading are left as they are, so a later search with the same
	 * text does not reset again.
	 */
	final void resetResults() {
		SearchFragment fragment = this;
		fragment.songPage = 1;
		fragment.albumPage = 1;
		fragment.songListPage = 1;
		fragment.hasMoreSongs = false;
		fragment.hasMoreAlbums = false;
		fragment.hasMoreSongLists = false;
		if (fragment.songs != null)
			fragment.songs.clear();
		if (fragment.albums != null)
			fragment.albums.clear();
		if (fragment.songLists != null)
			fragment.songLists.clear();
		if (fragment.listView != null) {
			ResultListAdapter listAdapter = fragment.adapter;
			if (listAdapter != null) {
				listAdapter.getData().clear();
				listAdapter.notifyDataSetChanged();
			}
		}
	}

	// Loads the cover image of a single visible row
	final void handleScroll(int position) {
		SearchFragment fragment = this;
		// Only a row currently attached to listView yields an ImageView; otherwise nothing is
		// loaded.
		ImageView view = ListViewHelper.findItemView(fragment.listView, position, R.id.vsong_img);
		if (view != null) {
			AlbumInfo item = null;
			// Any exception, such as an index past the end after the data was cleared, is
			// swallowed. item then stays null, so no image is requested.
			try {
				item = fragment.adapter.getData().get(position);
			} catch (Exception e) {
			}
			if (item != null)
				fragment.adapter.getImageLoader().displayImage(item.albumArtUri, view, R.drawable.global_images, null);
		}
	}

	/**
	 * The callbacks and the popup listener are created once per fragment instance, so they outlive
	 * view recreation. The handler is bound to the looper of the thread that constructs the
	 * fragment.
	 */
	public SearchFragment() {
		songPage = 1;
		albumPage = 1;
		songListPage = 1;
		keyword = "";
		searchType = 0;
		songs = new ArrayList<AlbumInfo>();
		albums = new ArrayList<AlbumInfo>();
		songLists = new ArrayList<AlbumInfo>();
		hasMoreSongs = false;
		hasMoreAlbums = false;
		hasMoreSongLists = false;
		handler = new Handler();
		sortMode = 0;
		popupListener = new SearchMenuListener(this);
		songCallback = new TrackListCallback(this);
		albumCallback = new AlbumListCallback(this);
		songListCallback = new SongListsCallback(this);
	}

	/**
	 * Clears loading so the next search call can send a request. The result is always false.
	 */
	final boolean hideLoading() {
		SearchFragment fragment = this;
		fragment.loading = false;
		return false;
	}

	static void startSongSearch(SearchFragment fragment, String query) {
		fragment.searchSongs(query);
	}

	@Override
	public final void bindListeners() {
		setupBackButton(backButton);
		radioGroup.setOnCheckedChangeListener(new RadioChangeListener(this));
		moreButton.setOnClickListener(new MoreMenuClickListener(this));
		searchMenu.setItemActionCallback(new ItemActionCallback(this));
		searchBox.setOnClickListener(new ActionClickListener(this));
		refreshLayout.setOnRefreshListener(new PullToRefreshListener(this));
		listView.setLongClickable(false);
		// The window keeps the listener across view recreation (the list is kept), so it is added once.
		if (scrollListener == null) listView.getViewTreeObserver().addOnScrollChangedListener(scrollListener = new ScrollChangedListener(this));
		listView.setOnScrollListener(new ListScrollListener(this));
		presetManager.setPresetListener(new SearchPresetCallback(this));
	}

	@Override
	public final void loadData() {
	}

	/**
	 * The preset is named after the current keyword. HideLoadingRunnable runs 10 seconds later
	 * whether or not the queue query has answered, and PopupListCallback receives the queue
	 * context.
	 */
	final void saveSearchAsPreset() {
		presetManager.setPresetName(keyword);
		WAApplication.instance.showProgressDialog(getActivity(), true, getResources().getString(R.string.pleasewait));
		handler.postDelayed(new HideLoadingRunnable(this), 10000L);
		QueueManager.queryQueueContext(new PopupListCallback(this));
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.v("vfrag", getClass().getSimpleName() + ",onActivityCreated  ");
		if (!restoring)
			listView.setVisibility(View.VISIBLE);
		else {
			if (keyword != null && keyword.trim().length() > 0) {
				keyword = keyword.trim();
				searchSongs(keyword);
			}
			restoring = false;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("vfrag", getClass().getSimpleName() + ",onCreate  ");
		presetManager = new PresetManager(getActivity());
		searchMenu = new SearchKeywordPopup(getActivity(), "ttpod_search");
		noKeyMessage = getActivity().getString(R.string.msg_ttpod_search_no_key);
		pleaseWaitText = getActivity().getString(R.string.pleasewait);
		noMoreText = getActivity().getString(R.string.msg_ttpod_search_no_more_results);
		restoring = true;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.v("vfrag", getClass().getSimpleName() + ",onCreateView cview=" + rootView);
		if (rootView == null)
			rootView = inflater.inflate(R.layout.frag_menu_search, null);
		else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null)
				parent.removeView(rootView);
		}
		initViews();
		bindListeners();
		return rootView;
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("TTPodSearch", "TTPodSearch:saveKey");
		Log.v("vfrag", getClass().getSimpleName() + ",onSaveInstanceState  ");
	}

	@Override
	public final void update(Observable observable, Object data) {
		super.update(observable, data);
		if (data instanceof FragmentEvent && ((FragmentEvent) data).getType() == FragmentEventType.TYPE_FRAGMENT_HIDE)
			handler.post(new ListRefreshRunnable(this));
	}
}
