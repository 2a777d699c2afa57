/*
 * Shows a list of tracks under up to three radio tabs, one tab for each "tracks" entry that
 * setData keeps. View creation runs initViews and then bindListeners, and onActivityCreated then
 * shows the selected tab's held tracks or requests its first page. loadPage allows one request at
 * a time behind the loading flag. It shows a progress dialog, posts a 20 s timeout, and either
 * asks TidalApiClient for a page through loadCallback or cancels when the tab's count already
 * equals its nonzero total. The per-tab lists, totals and counts are package-visible, so the
 * callback, listener and runnable objects built with this fragment can reach them.
 */
package com.galsaza.view.pagesmsccontent.genretracks;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapters.TidalTracksAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.event.FragmentEvent;
import com.galsaza.model.event.FragmentEventType;
import com.galsaza.model.track.Artist;
import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.net.image.ImageLoader;
import com.galsaza.tidal.ContentLoadListener;
import com.galsaza.tidal.TidalApiClient;
import com.galsaza.view.pagesmsccontent.BaseFragment;
import com.galsaza.view.pagesmsccontent.tidal4.TitleBarClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Tab index 0, 1 and 2 maps to the tabOne, tabTwo and tabThree fields in turn.
 */
public final class GenreTracksFragment extends BaseFragment implements Observer {
	Button backButton = null;
	Button moreButton = null;
	private TextView titleView = null;
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the fragment, and
	 * view updates, the timeout and tab hiding are all posted through it.
	 */
	Handler handler = new Handler();

	private RadioGroup radioGroup = null;
	RadioButton radioOne = null;
    RadioButton radioTwo= null;
    RadioButton radioThree= null;
    
    public int itemCount = 0;
    /**
     * Selects the list, total and count that loadPage and showSelectedTab use. Any value other
     * than 0, 1 or 2 makes loadPage set loading without sending a request.
     */
    int tabIndex = 0;
    // the tab whose page the running request loads
    int loadingTab = 0;
	LinearLayout tabHostLayout;
	
    TidalTracksAdapter trackAdapter = null;
    ImageLoader loader = null;
    String title = "";
    String genreType = "";
    List<Artist> items = null;
    private Resources resources = null;
    /**
     * Null means the tab has not been filled yet, and showSelectedTab then requests the tab's
     * first page.
     */
    List<TidalTrackInfo> tabOneTracks = null;
    List<TidalTrackInfo> tabTwoTracks = null;
    List<TidalTrackInfo> tabThreeTracks = null;
    
    /**
     * While this is true, loadPage returns at once, so a second gesture or tab change cannot start
     * an overlapping request.
     */
    boolean loading = false;
    /**
     * Equal, nonzero total and count mean everything is loaded. Both values start at 0, so the
     * first request is never treated as complete.
     */
    int tabOneTotal = 0;
    int tabOneCount = 0;
    
    int tabTwoTotal = 0;
    int tabTwoCount = 0;
    
    int tabThreeTotal = 0;
    int tabThreeCount = 0;

	public GenreTracksFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated root is kept when the view is recreated. A reused root is first removed
		// from its old parent, because a View can have only one parent.
		if (rootView == null) {
			rootView = inflater.inflate( R.layout.frag_tidal_tracks_detail, null);
		} else {
			ViewGroup parent = (ViewGroup)rootView.getParent();
			if (parent != null) parent.removeView(rootView);
		}

		// initViews must run first, because bindListeners sets listeners on the views found there.
		initViews();
		bindListeners();
		super.onViewBound();
	
        return rootView;
	}
	
	@Override
	public void initViews() {
		resources = WAApplication.instance.getResources();
		backButton = (Button)rootView.findViewById(R.id.vback);
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		moreButton = (Button) rootView.findViewById(R.id.vmore);
		moreButton.setVisibility(View.GONE);
		moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
		
		tabHostLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
		tabHostLayout.setVisibility(View.GONE);
		radioGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
    	radioOne = (RadioButton) rootView.findViewById(R.id.radio_one);
    	radioTwo = (RadioButton) rootView.findViewById(R.id.radio_two);
    	radioThree =  (RadioButton) rootView.findViewById(R.id.radio_three);
    	// Only the first three entries get a tab label. When itemCount is 0 the loop never reads
    	// items, so the view can be built even if setData kept nothing. The third tab shows only
    	// when there is a third entry.
    	radioThree.setVisibility(itemCount > 2 ? View.VISIBLE : View.GONE);
    	for(int i = 0; i < itemCount; i++) {
    		Artist track = items.get(i);
    		String titleT = track.name;
    		if(i == 0) {
    			radioOne.setText(titleT);
    		}else if(i == 1) {
    			radioTwo.setText(titleT);
    		}else if(i == 2) {
    			radioThree.setText(titleT);
    		}
    	}
    	
    	// With one entry or none, hiding the tab bar is posted to the handler, so it runs after
    	// view creation returns.
    	if(itemCount <=1 && handler !=null) {
			handler.post(new HideTabLayoutRunnable(this));
    	}
		
		initContentViews(rootView);
		titleView.setText(title);
		String emptyText = WAApplication.instance.getResources().getString(R.string.txt_msg_search_empty);
		if(rootView != null) {
			View emptyView = rootView.findViewById(R.id.emtpy_textview);
			if(emptyView != null && emptyText != null) {
				((TextView) emptyView).setText(emptyText);
			}
		}
        
        showEmptyView(false);
        // Each view creation makes a fresh loader and adapter. loadPage and cancelImageLoading
        // cancel through the loader field, so they reach only the latest loader.
        loader = new ImageLoader(getActivity());
        trackAdapter = new TidalTracksAdapter(getActivity(), true);
        trackAdapter.setImageLoader(loader);
        listView.setAdapter(trackAdapter);
	}
	
	/**
	 * A single listener receives the reply for every tab's request. It is given this fragment so
	 * it can reach the fields here.
	 */
	ContentLoadListener loadCallback = new GenreLoadCallback(this);

	// The empty view: shown when a page has nothing, hidden when it has items.
	void showEmpty() {
		showEmptyView(true);
	}

	void hideEmpty() {
		showEmptyView(false);
	}

	/**
	 * The list is posted instead of being applied here, so the adapter changes on the handler's
	 * thread even when a load callback calls this method.
	 */
	void updateAdapter(List<TidalTrackInfo> tracks) {
		handler.post(new UpdateAdapterRunnable(this, tracks));
	}

	/**
	 * The loader exists only after initViews has run; before that the field is null.
	 */
	void cancelImageLoading() {
		loader.cancelAll();
	}

	// After a failed page: the empty view (a new request would repeat a lasting failure).
	void showLoadFailed() {
		showEmptyView(true);
	}
	
	/**
	 * Example: with tabIndex 1, tabTwoTotal 40 and tabTwoCount 20, this sends a request, while
	 * tabTwoTotal 40 and tabTwoCount 40 go to cancelLoading instead.
	 */
	void loadPage(String key, String kind, int offset) {
		if(!loading) {
			if(loader != null) {
				loader.cancelAll();
			}
			loading = true;
			loadingTab = tabIndex;
			WAApplication.instance.showProgressDialog(this.getActivity(), true, WAApplication.instance.getResources().getString(R.string.pleasewait));
			// 20*1000 ms is 20 seconds. cancelLoading drops this timeout when no request is sent.
			handler.postDelayed(new HideLoadingRunnable(this), 20*1000);
			showEmptyView(false);
			// a tab whose items are all loaded does not request again
			if(tabIndex == 0) {	
				if(tabOneTotal == tabOneCount && tabOneTotal != 0) {
					cancelLoading();
				}else {
					// All tabs use the same endpoint with a fixed 80x80 image size. Here key picks
					// the entry, and offset sets where the page starts.
					TidalApiClient.loadItemPage("genres", key, kind, "80x80", offset, loadCallback);
				}
			}else if(tabIndex ==1) {
				if(tabTwoTotal == tabTwoCount && tabTwoTotal != 0) {
					cancelLoading();
				}else {
					TidalApiClient.loadItemPage("genres", key, kind, "80x80", offset, loadCallback);
				}
				
			}else if(tabIndex ==2) 
			{
				if(tabThreeTotal == tabThreeCount && tabThreeTotal != 0) {
					cancelLoading();
				}else {
					TidalApiClient.loadItemPage("genres", key, kind, "80x80", offset, loadCallback);
				}
			}
		}
	}
	
	@Override
	public void update(Observable observable, Object data) {
		super.update(observable, data);
		if(data instanceof FragmentEvent) {
			FragmentEvent fe = (FragmentEvent) data;
			// On a hide event, the adapter's current items are posted back to it. A null or empty
			// list is skipped.
			if(fe.getType() == FragmentEventType.TYPE_FRAGMENT_HIDE) {
				if(this.trackAdapter != null) {
					List<TidalTrackInfo> items = trackAdapter.getItems();
					if(items != null && items.size() > 0) {
						if(handler != null) {
							handler.post(new UpdateAdapterRunnable(this, items));
						}
					}
				}
			}
		}
	}
	
	/**
	 * removeCallbacksAndMessages(null) drops every pending callback, including the 20 s timeout
	 * posted by loadPage, before the no-more-results runnable is posted.
	 */
	private void cancelLoading() {
		// Without a handler, the dialog closes and loading ends at once. With a handler, that work
		// is left to the posted runnable.
		if(handler == null) {
			WAApplication.instance.showProgressDialog(this.getActivity(), false, null);
			finishLoading();
		}else {
			handler.removeCallbacksAndMessages(null);
			handler.post(new ShowNoMoreResultsRunnable(this));
		}
	}

	/**
	 * Shows the selected tab's tracks already held, or loads its first page.
	 */
	void showSelectedTab() {
		// Any tabIndex other than 0 or 1 falls through to the tab-three list.
		List<TidalTrackInfo> held = tabIndex == 0 ? tabOneTracks : tabIndex == 1 ? tabTwoTracks : tabThreeTracks;
		if(held != null) {
			updateAdapter(held);
		}else {
			// The entry's path is the request key and the offset is always 0. items must have an
			// entry at tabIndex.
			loadPage(items.get(tabIndex).path, genreType, 0);
		}
	}

	/**
	 * initViews reads items and itemCount to label the tabs, so this must be called before the
	 * view is created.
	 */
	public void setData(List<Artist> items, String title, String genreType) {
		this.title = title;
		this.genreType = genreType;
		// A null or empty list leaves items and itemCount as they were from any earlier call.
		if(items != null && items.size() > 0) {
			int size = items.size();
			this.items = new ArrayList<Artist>();
			for(int i = 0; i < size; i++) {
				Artist track = items.get(i);
				// only track entries become tabs
				if(this.genreType.equals("tracks") && track.hasTracks) {
					this.items.add(track);
				}
			}
			itemCount = this.items.size();
		}
	}

	@Override
	public void bindListeners() {
		// Both title-bar buttons share one TitleBarClickListener.
		moreButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		
        refreshLayout.setOnRefreshListener(new PullRefreshListener(this));
    	
    	radioGroup.setOnCheckedChangeListener(new RadioTabListener(this));
    	listView.setOnItemClickListener(new AlbumItemClickListener(this));
	}
	
	/**
	 * Field initializers run at construction, so this listener and loadCallback exist before
	 * bindListeners uses them.
	 */
	android.view.View.OnClickListener clickListener = new TitleBarClickListener(this);
	
	@Override
	public void onViewBound() {
		super.onViewBound();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// With no entries no request is made and the empty state is shown instead. A recreated
		// view's new adapter gets the selected tab's tracks already held.
		if(items != null && items.size() > 0) {
			showSelectedTab();
		}else {
			showEmptyView(true);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
