/*
 * Shows up to three tabs of a genre's playlists or albums as a paged grid. bindData filters the
 * items and stores the title and category before the view is built; initViews labels one radio
 * button per item, and onActivityCreated brings up the selected tab. Every request goes through
 * loadPage, which runs one at a time, records the tab in loadingTab and stops once a tab's loaded
 * count reaches its reported total. contentCallback appends each page to that tab's list and hands
 * it to the adapter through the handler. Pull-up loads the next page of the selected tab, and
 * switching tabs reuses tracks already held.
 */
package com.galsaza.view.pagesmsccontent.genretracks;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.OnRefreshListener;
import com.galsaza.CrazyBoa.R;
import com.galsaza.adapters.WhatsNewGridAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.event.FragmentEvent;
import com.galsaza.model.event.FragmentEventType;
import com.galsaza.model.track.Artist;
import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.net.image.ImageLoader;
import com.galsaza.tidal.ContentLoadListener;
import com.galsaza.tidal.TidalApiClient;
import com.galsaza.queue.QueueManager;
import com.galsaza.view.pagesmsccontent.BaseFragment;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal4.TidalTrackDetailFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public final class TidalTabbedListFragment extends BaseFragment implements Observer {
	Button backButton = null;
	Button moreButton = null;
	private TextView titleView = null;
	/**
	 * Created with the fragment, so posted adapter updates, the tab-strip hide and the 20-second
	 * dialog fallback all run on the thread that built it. cancelLoading clears everything queued
	 * on it.
	 */
	Handler handler = new Handler();
	private RadioGroup radioGroup = null;
	RadioButton radioOne = null;
	RadioButton radioTwo = null;
	RadioButton radioThree = null;
	/**
	 * Number of items bindData kept. It decides how many radio buttons get titles and whether the
	 * tab strip shows.
	 */
	public int itemCount = 0;

	/**
	 * Tab picked in the radio group, 0 to 2. It is set before loadPage, which copies it into
	 * loadingTab.
	 */
	int selectedTab = 0;
	// the tab whose page the running request loads
	int loadingTab = 0;
	WhatsNewGridAdapter adapter = null;
	ImageLoader imageCache = null;
	private String title = "";
	String contentType = "";
	/**
	 * Filtered copy made by bindData; stays null if bindData never got a non-empty list. Tab n
	 * loads from items.get(n).path.
	 */
	List<Artist> items = null;
	LinearLayout tabLayout;
	private Resources resources = null;
	// tracks loaded for each tab
	List<TidalTrackInfo> tabOneTracks = null;
	List<TidalTrackInfo> tabTwoTracks = null;
	List<TidalTrackInfo> tabThreeTracks = null;
	/**
	 * True from loadPage's start until contentCallback answers or cancelLoading's posted runnable
	 * runs. While true, loadPage returns at once.
	 */
	boolean loading = false;
	// per tab: total reported by the last response and number of tracks loaded so far
	int tabOneTotal = 0;
	int tabOneCount = 0;
	int tabTwoTotal = 0;
	int tabTwoCount = 0;
	int tabThreeTotal = 0;
	int tabThreeCount = 0;
	
	// =========================================================
	// == Construction
	// =========================================================
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated root is kept across view recreation. Its old parent must release it before
		// it is returned, because a view can belong to only one parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_tidal_whatsnew_gridview_tracks, null);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) parent.removeView(rootView);
		}
		// Do other initialization
		initViews();
		// Listeners are bound after initViews, because they use the radio group, buttons and
		// adapter it sets.
		bindListeners();
		super.onViewBound();
		return rootView;
	}
	
	@Override
	public void initViews() {
		// Reads items, itemCount and title, so bindData has to be called before the view is
		// created. Without it itemCount is 0, no tab gets a title and the strip is hidden.
		resources = WAApplication.instance.getResources();
		backButton = (Button) rootView.findViewById(R.id.vback);
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		moreButton = (Button) rootView.findViewById(R.id.vmore);
		moreButton.setVisibility(View.GONE);
		moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);

		tabLayout = (LinearLayout)rootView.findViewById(R.id.tabhost_layout);
		tabLayout.setVisibility(View.VISIBLE);
		
		radioGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
		radioOne = (RadioButton) rootView.findViewById(R.id.radio_one);
		radioTwo = (RadioButton) rootView.findViewById(R.id.radio_two);
		radioThree = (RadioButton) rootView.findViewById(R.id.radio_three);
		
		// Only the first three items get a tab title; any item past index 2 is ignored. The third tab
		// shows only when there is a third item.
		radioThree.setVisibility(itemCount > 2 ? View.VISIBLE : View.GONE);
		for (int i = 0; i < itemCount; i++) {
			String title = items.get(i).name;
			if (i == 0) {
				radioOne.setText(title);
			} else if (i == 1) {
				radioTwo.setText(title);
			} else if (i == 2) {
				radioThree.setText(title);
			}
		}

		// With zero or one item there is nothing to switch between, so the strip is hidden. The
		// hide is posted and runs after the current message finishes.
		if (itemCount <= 1) {
			if (handler != null) {
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						tabLayout.setVisibility(View.GONE);
					}
				});
			}
		}
		
		// Initialize the empty view
		initContentViews(rootView);
		titleView.setText(title);
		setEmptyViewText(rootView, WAApplication.instance.getResources().getString(R.string.txt_msg_search_empty));
		showEmptyView(false);

		// Image Loading Cache
		imageCache = new ImageLoader(getActivity());
		
		// Set up the grid adapter
		adapter = new WhatsNewGridAdapter(getActivity(), contentType, -1);
		adapter.setImageLoader(imageCache);
		gridView.setAdapter(adapter);
	}
	
	@Override
	public void bindListeners() {
		moreButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		// Pull-down only cancels pending image loads and ends the refresh; it does not reload any
		// tab.
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			
			// pull down: refresh
			@Override
			public void onRefresh(PullToRefreshLayout refreshLayout) {
				cancelImageLoading();
				
				refreshLayout.refreshCompleted();
				if (adapter != null) {
					adapter.setRefreshing(false);
				}
			}
			
			// pull up: load the next page of the selected tab
			@Override
			public void onLoadMore(PullToRefreshLayout refreshLayout) {
				// The count of tracks the tab already holds is passed as the page argument.
				// Example: tab one holding 40 tracks calls loadPage with 40.
				refreshLayout.loadmoreCompleted();
				// With no item kept there is no tab to load.
				if (items == null || items.isEmpty()) return;
				
				if (selectedTab == 0) {
					loadPage(items.get(0).path, contentType, tabOneCount);
				} else if (selectedTab == 1) {
					loadPage(items.get(1).path, contentType, tabTwoCount);
				} else if (selectedTab == 2) {
					loadPage(items.get(2).path, contentType, tabThreeCount);
				}
			}
		});
		
		// Radio Button Listener
		radioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// selectedTab is set before any load, so loadPage records this tab and
				// contentCallback files the response under it. A tab that already holds tracks is
				// shown without a request.
				if (checkedId == radioOne.getId()) {
					selectedTab = 0;
					if (tabOneTracks != null && tabOneTracks.size() > 0) {
						updateAdapter(tabOneTracks);
					} else {
						// items must have an entry at this index, or get throws
						// IndexOutOfBoundsException.
						loadPage(items.get(0).path, contentType, 0);
					}
				} else if (checkedId == radioTwo.getId()) {
					selectedTab = 1;
					if (tabTwoTracks != null && tabTwoTracks.size() > 0) {
						updateAdapter(tabTwoTracks);
					} else {
						loadPage(items.get(1).path, contentType, 0);
					}
				} else if (checkedId == radioThree.getId()) {
					selectedTab = 2;
					if (tabThreeTracks != null && tabThreeTracks.size() > 0) {
						updateAdapter(tabThreeTracks);
					} else {
						loadPage(items.get(2).path, contentType, 0);
					}
				}
			}
		});
		
		// Listen for list items selection
		gridView.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tile's position indexes the adapter's current list, which is the selected
				// tab's tracks, and that entry opens in a TidalTrackDetailFragment with the
				// category.
				if (adapter != null) {
					// The tiles are playlists or albums: a tile opens its tracks.
					TidalTrackDetailFragment frag = new TidalTrackDetailFragment();
					frag.setDetail(adapter.getItems().get(position), contentType);
					FragmentNavigator.showFragment(getActivity(), R.id.vfrag, frag, true);
				}
			}
		});
	}
	
	// =========================================================
	// == Data Loading
	// =========================================================
	
	private void loadPage(String id, String target, int page) {
		// A request is already running, so this call is dropped. If the tab changed meanwhile,
		// contentCallback calls showSelectedTab when the running request ends.
		if (loading) return;
		
		if (imageCache != null) {
			// Image loads for the grid about to be replaced are dropped before the new page comes
			// in.
			imageCache.cancelAll();
		}
		
		loading = true;
		// Captured now so the response is filed under the tab it was asked for, even if the user
		// switches tabs before it arrives.
		loadingTab = selectedTab;
		WAApplication.instance.showProgressDialog(getActivity(), true, WAApplication.instance.getResources().getString(R.string.pleasewait));
		// Fallback that hides the dialog after 20 seconds if no callback has done so;
		// cancelLoading removes it.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				WAApplication.instance.showProgressDialog(getActivity(), false, null);
			}
		}, 20 * 1000);
		showEmptyView(false);
		
		// Load page data
		String size = "";
		if (target.equals("playlists")) {
			size = "320x214";
		} else if (target.equals("albums")) {
			size = "160x160";
		}
		
		// a tab whose loaded count equals the reported total has nothing more to load
		if (selectedTab == 0) {
			// The check against 0 lets a never-loaded tab, where total and count are both 0, still
			// send its first request. Example: total 60 with count 60 ends in cancelLoading, while
			// total 60 with count 40 requests page 40.
			if (tabOneTotal == tabOneCount && tabOneTotal != 0) {
				cancelLoading();
			} else {
				TidalApiClient.loadItemPage("genres", id, target, size, page, contentCallback);
			}
		} else if (selectedTab == 1) {
			if (tabTwoTotal == tabTwoCount && tabTwoTotal != 0) {
				cancelLoading();
			} else {
				TidalApiClient.loadItemPage("genres", id, target, size, page, contentCallback);
			}
		} else if (selectedTab == 2) {
			if (tabThreeTotal == tabThreeCount && tabThreeTotal != 0) {
				cancelLoading();
			} else {
				TidalApiClient.loadItemPage("genres", id, target, size, page, contentCallback);
			}
		}
	}
	
	/**
	 * Ends a load that has nothing more to fetch. With a handler, every pending runnable on it is
	 * dropped, including the 20-second fallback, and the toast plus the reset of loading run as
	 * one posted step.
	 */
	private void cancelLoading() {
		// Stop progress
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					WAApplication.instance.showProgressDialog(getActivity(), false, null);
					WAApplication.instance.showToast(getActivity(), getActivity().getString(R.string.msg_ttpod_search_no_more_results));
					loading = false;
					finishLoading();
				}
			});
		} else {
			WAApplication.instance.showProgressDialog(getActivity(), false, null);
			finishLoading();
		}
	}
	
	/**
	 * Drops pending image requests without touching the load state.
	 */
	private void cancelImageLoading() {
		if (imageCache != null) {
			imageCache.cancelAll();
		}
	}
	
	/**
	 * Results go to the tab the request was made for; a tab chosen meanwhile is shown after them.
	 */
	ContentLoadListener contentCallback = new ContentLoadListener() {
		
		@Override
		public void onFailure() {
			// loading is cleared first, so a later loadPage is accepted even though this request
			// failed.
			loading = false;
			finishLoading();
			if (handler == null) {
				WAApplication.instance.showProgressDialog(getActivity(), false, null);
			} else {
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						WAApplication.instance.showProgressDialog(getActivity(), false, null);
						// showEmptyView(true) is the same state used when there are no items or an
						// empty page comes back.
						showEmptyView(true);
					}
				});
			}
		}
		
		@Override
		public void onLoaded(String media, int total, List<TidalTrackInfo> track_info) {
			// The dialog is hidden and loading cleared before filing, so the loadPage that
			// showSelectedTab may start below is not dropped.
			WAApplication.instance.showProgressDialog(getActivity(), false, null);
			loading = false;
			finishLoading();
			
			// With no handler the page is dropped and the tab's lists and counters stay unchanged.
			if (handler != null) {
				if (loadingTab == 0) {
					// An empty or null page shows the empty view and leaves the tab's total and
					// count unchanged.
					if (track_info != null && track_info.size() > 0) {
						showEmptyView(false);
						// Total takes the reported total and Count grows by the page size.
						// Example: total 60 with pages of 20 gives Count 20, 40, 60.
						tabOneTotal = total;
						tabOneCount += track_info.size();
						// On the first page the received list object itself becomes the tab's
						// list, so later pages are added into the list the client returned.
						if (tabOneTracks == null) {
							tabOneTracks = track_info;
						} else {
							tabOneTracks.addAll(track_info);
						}
						updateAdapter(tabOneTracks);
					} else {
						showEmptyView(true);
					}
				} else if (loadingTab == 1) {
					if (track_info != null && track_info.size() > 0) {
						showEmptyView(false);
						tabTwoTotal = total;
						tabTwoCount += track_info.size();
						if (tabTwoTracks == null) {
							tabTwoTracks = track_info;
						} else {
							tabTwoTracks.addAll(track_info);
						}
						updateAdapter(tabTwoTracks);
					} else {
						showEmptyView(true);
					}
				} else if (loadingTab == 2) {
					if (track_info != null && track_info.size() > 0) {
						showEmptyView(false);
						tabThreeTotal = total;
						tabThreeCount += track_info.size();
						if (tabThreeTracks == null) {
							tabThreeTracks = track_info;
						} else {
							tabThreeTracks.addAll(track_info);
						}
						updateAdapter(tabThreeTracks);
					} else {
						showEmptyView(true);
					}
				}
				// The tab chosen while this request ran is shown now; if it holds nothing, its
				// first page is requested.
				if (loadingTab != selectedTab) {
					showSelectedTab();
				}
			}
		}
	};
	
	// =========================================================
	// == Utils
	// =========================================================
	
	private void updateAdapter(final List<TidalTrackInfo> tracks) {
		// The adapter gets the tab's list object itself, not a copy, so the change is applied on
		// the handler's thread. With no handler nothing is updated.
		if (handler != null) {
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					if (adapter != null) {
						adapter.setItems(tracks);
						adapter.notifyDataSetChanged();
					}
				}
			});
		}		
	}
	
	/**
	 * Shows the selected tab's tracks already held, or loads its first page.
	 */
	private void showSelectedTab() {
		// Any selectedTab other than 0 or 1 reads tab three.
		List<TidalTrackInfo> held = selectedTab == 0 ? tabOneTracks : selectedTab == 1 ? tabTwoTracks : tabThreeTracks;
		if (held != null) {
			updateAdapter(held);
		} else {
			// Requires items to have an entry at selectedTab. Page 0 starts the tab from its first
			// page.
			loadPage(items.get(selectedTab).path, contentType, 0);
		}
	}
	
	/**
	 * Must run before the view is created. An item is kept only when the category is "playlists"
	 * and it has playlists, or "albums" and it has albums; any other category keeps none. Example:
	 * five artists, three with playlists, and category "playlists" give itemCount 3 and three
	 * tabs. A null or empty list leaves items and itemCount as they were.
	 */
	public void bindData(List<Artist> albums, String title, String category) {
		this.title = title;
		this.contentType = category;
		
		if (albums != null && albums.size() > 0) {
			int count = albums.size();
			this.items = new ArrayList<Artist>();
			for (int i = 0; i < count; i++) {
				Artist item = albums.get(i);
				
				// contentType comes from category, so a null category throws here when albums is
				// non-empty.
				if (contentType.equals("playlists") && item.hasPlaylists) {
					items.add(item);
				} else if (contentType.equals("albums") && item.hasAlbums) {
					items.add(item);
				}
			}
			itemCount = items.size();
		}
	}
	
	/**
	 * Back closes the page. The more button has no action and is hidden by initViews.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (v == backButton) {
				closePage();
			} else if (v == moreButton) {
				
			}
		}
	};
	
	@Override
	public void onViewBound() {
		super.onViewBound();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first time the first tab loads its first page; a recreated view's new adapter gets the
		// selected tab's tracks already held.
		if (items != null && items.size() > 0) {
			showSelectedTab();
		} else {
			// No items means nothing to load, so the empty view shows at once.
			showEmptyView(true);
		}
	}
	
	// =========================================================
	// == Life Cycle
	// =========================================================
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void update(Observable observable, Object data) {
		super.update(observable, data);
		if (data instanceof FragmentEvent) {
			FragmentEventType eventType = FragmentEventType.TYPE_FRAGMENT_HIDE;
		}
	}
}
