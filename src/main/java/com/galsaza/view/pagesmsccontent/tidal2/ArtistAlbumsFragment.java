/*
 * Shows an artist's album pages in a grid, with up to three tabs titled from the entries given to
 * setData. setData must run before the views are built, because initViews labels the tabs from
 * items and onActivityCreated starts the first load for the first entry. loadTracks guards with
 * loading, arms a 20 s timeout and, per tabIndex, either cancels or asks TidalApiClient for the
 * next page. ArtistAlbumsLoadCallback then clears loading, grows that tab's list and count and
 * pushes the list into gridAdapter.
 */
package com.galsaza.view.pagesmsccontent.tidal2;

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
import com.galsaza.adapters.WhatsNewGridAdapter;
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
 * Grid of one artist's albums with up to three tabs. Tab one loads albums for the first entry's id, and
 * the other tabs load genre pages by key.
 */
public final class ArtistAlbumsFragment extends BaseFragment implements Observer {
	Button backButton = null;
	Button moreButton = null;
	private TextView titleView = null;
	Handler handler = new Handler();

	private RadioGroup radioGroup = null;
	RadioButton radioOne = null;
    RadioButton radioTwo= null;
    RadioButton radioThree= null;
    
    /**
     * The number of entries copied by setData. It stays 0 until setData gets a non-empty list.
     */
    public int itemCount = 0;
    /**
     * Chooses which counters, list and request loadTracks and ArtistAlbumsLoadCallback use. Values
     * other than 0, 1 or 2 match no branch, so nothing is requested or stored.
     */
    int tabIndex = 0;
	LinearLayout tabHostLayout;
	
    WhatsNewGridAdapter gridAdapter = null;
    ImageLoader loader = null;
    private String title = "";
    String genreType = "";
    List<Artist> items = null;
    private Resources resources = null;
    List<TidalTrackInfo> tabOneItems = null;
    List<TidalTrackInfo> tabTwoItems = null;
    List<TidalTrackInfo> tabThreeItems = null;
    
    /**
     * True from the start of loadTracks until ArtistAlbumsLoadCallback clears it. Calls to
     * loadTracks made in between are ignored.
     */
    boolean loading = false;
    /**
     * Example: a total of 45 after pages of 20, 20 and 5 gives a count of 45, so the next
     * loadTracks for that tab cancels instead of requesting.
     */
    int tabOneTotal = 0;
    int tabOneCount = 0;
    
    int tabTwoTotal = 0;
    int tabTwoCount = 0;
    
    int tabThreeTotal = 0;
    int tabThreeCount = 0;

	public ArtistAlbumsFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root view is kept when the view is recreated. A kept one is detached from its old
		// parent first, since a view can have only one parent.
		if (rootView == null) {
			rootView = inflater.inflate( R.layout.frag_tidal_whatsnew_gridview_tracks, null);
		} else {
			ViewGroup parent = (ViewGroup)rootView.getParent();
			if (parent != null) parent.removeView(rootView);
		}

		// This runs on every onCreateView, so the adapter and image loader are recreated each time
		// the view is.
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
		// Unlike the track lists, the tab strip starts visible here.
		tabHostLayout.setVisibility(View.VISIBLE);
		radioGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
    	radioOne = (RadioButton) rootView.findViewById(R.id.radio_one);
    	radioTwo = (RadioButton) rootView.findViewById(R.id.radio_two);
    	radioThree =  (RadioButton) rootView.findViewById(R.id.radio_three);
    	// Entries past the third are not shown as tabs. When itemCount is 0, items is never read.
    	for(int i = 0; i < itemCount; i++) {
    		Artist track = items.get(i);
    		String title = track.name;
    		if(i == 0) {
    			radioOne.setText(title);
    		}else if(i == 1) {
    			radioTwo.setText(title);
    		}else if(i == 2) {
    			radioThree.setText(title);
    		}
    	}
    	
    	// Runs only with one entry or none, posted to the handler rather than run inline.
    	if(itemCount <=1 && handler !=null) {
			handler.post(new HideAlbumTabsRunnable(this));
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
        loader = new ImageLoader(getActivity());
        // The adapter is built with the genreType that setData stored.
        gridAdapter = new WhatsNewGridAdapter(getActivity(), genreType, -1);
        gridAdapter.setImageLoader(loader);
        gridView.setAdapter(gridAdapter);
	}
	
	/**
	 * Created with the fragment, so every request from loadTracks reports to this same callback
	 * instance.
	 */
	ContentLoadListener loadCallback = new ArtistAlbumsLoadCallback(this);
	
	/**
	 * Ignored while a request is in flight. Otherwise it shows the wait dialog and posts
	 * LoadTimeoutRunnable 20 s later.
	 */
	void loadTracks(String key, String type, int offset) {
		if(!loading) {
			if(loader != null) {
				// Pending image loads for the grid are dropped before a new page is asked for.
				loader.cancelAll();
			}
			loading = true;
			WAApplication.instance.showProgressDialog(this.getActivity(), true, WAApplication.instance.getResources().getString(R.string.pleasewait));
			// LoadTimeoutRunnable runs 20 s later unless the handler's callbacks are removed
			// first.
			handler.postDelayed(new LoadTimeoutRunnable(this), 20*1000);
			showEmptyView(false);
			
			// a tab whose items are all loaded does not request again
			if(tabIndex == 0) {
				// The "!= 0" check lets the first request through while both counters are still 0.
				if(tabOneTotal == tabOneCount && tabOneTotal != 0) {
					cancelLoading();
				}else {
					// Tab one ignores key and type. It sends the first entry's id as a string,
					// with the fragment's genreType as the filter, so items must be non-empty.
					TidalApiClient.loadAlbumsByFilter("artists", items.get(0).id+"", "160x160", genreType, offset, loadCallback);
				}
			}else if(tabIndex ==1) {
				if(tabTwoTotal == tabTwoCount && tabTwoTotal != 0) {
					cancelLoading();
				}else {
					// Tabs two and three send the same request shape and differ only in the
					// counters they check, so key and type decide which page comes back.
					TidalApiClient.loadItemPage("genres", key, type, "160x160", offset, loadCallback);
				}
			}else if(tabIndex ==2) {
				if(tabThreeTotal == tabThreeCount && tabThreeTotal != 0) {
					cancelLoading();
				}else {
					TidalApiClient.loadItemPage("genres", key, type, "160x160", offset, loadCallback);
				}
			}
		}
	}
	
	/**
	 * All pending handler callbacks, including the 20 s timeout, are removed before
	 * CancelLoadingRunnable is posted.
	 */
	private void cancelLoading() {
		// Without a handler, the dialog is hidden and finishLoading is called right away instead
		// of being posted.
		if(handler == null) {
			WAApplication.instance.showProgressDialog(this.getActivity(), false, null);
			finishLoading();
		}else {
			handler.removeCallbacksAndMessages(null);
			handler.post(new CancelLoadingRunnable(this));
		}
	}

	public void setData(List<Artist> items, String title, String genreType) {
		// title and genreType are always replaced, even when items is null or empty.
		this.title = title;
		this.genreType = genreType;
		// Every entry is copied without filtering. A null or empty list leaves the previous items
		// and itemCount unchanged.
		if(items != null && items.size() > 0) {
			int size = items.size();
			// A fresh ArrayList is built, so later adds or removes on the caller's list do not
			// change the tabs.
			this.items = new ArrayList<Artist>();
			for(int i = 0; i < size; i++) {
				Artist track = items.get(i);
				this.items.add(track);
			}
			this.itemCount = this.items.size();
		}
	}

	@Override
	public void bindListeners() {
		// Both buttons share the same TitleBarClickListener instance.
		moreButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		
        refreshLayout.setOnRefreshListener(new ArtistAlbumsRefreshListener(this));
    	
    	radioGroup.setOnCheckedChangeListener(new ArtistAlbumsTabListener(this));
    	gridView.setOnItemClickListener(new ArtistAlbumsItemClickListener(this));
	}
	
	/**
	 * Field initialisers run when the fragment is constructed, so this listener already exists
	 * when bindListeners reads it.
	 */
	android.view.View.OnClickListener clickListener = new TitleBarClickListener(this);
	
	@Override
	public void onViewBound() {
		super.onViewBound();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first load uses tab one's count as its offset. With no entries only the empty state
		// is shown.
		if(items != null && items.size() > 0) {
			loadTracks(items.get(0).id, genreType, tabOneCount);
		}else {
			showEmptyView(true);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void update(Observable observable, Object data) {
		super.update(observable, data);
		if(data instanceof FragmentEvent) {
			FragmentEventType hideType = FragmentEventType.TYPE_FRAGMENT_HIDE;
		}
	}
}
