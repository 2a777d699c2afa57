/*
 * Lists tracks under up to three radio tabs. Tab one holds top tracks for the first entry's id,
 * while tabs two and three hold genre pages fetched by key. setData copies every entry, view
 * creation builds and labels the tabs, and onActivityCreated sends the first request with
 * tabOneCount as the offset. loadTracks runs one request at a time behind the loading flag, with a
 * progress dialog and a 20 s timeout, and skips the request when the tab's count already equals
 * its nonzero total. TracksRefreshListener calls loadTracks again on load-more, passing the tab's
 * count as the next offset.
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
public final class TidalTracksFragment extends BaseFragment implements Observer {
	Button backButton = null;
	Button moreButton = null;
	private TextView titleView = null;
	/**
	 * Bound to the constructing thread's Looper. Timeouts, adapter updates and tab hiding all run
	 * through it.
	 */
	Handler handler = new Handler();

	private RadioGroup radioGroup = null;
	RadioButton radioOne = null;
    RadioButton radioTwo= null;
    RadioButton radioThree= null;
    
    public int itemCount = 0;
    /**
     * Picks which tab's total, count and request loadTracks uses, and which entry the refresh
     * listener passes as the key.
     */
    int tabIndex = 0;
	LinearLayout tabHostLayout;
	
    TidalTracksAdapter trackAdapter = null;
    ImageLoader loader = null;
    String title = "";
    String genreType = "";
    List<Artist> items = null;
    private Resources resources = null;
    List<TidalTrackInfo> tabOneItems = null;
    List<TidalTrackInfo> tabTwoItems = null;
    List<TidalTrackInfo> tabThreeItems = null;
    
    /**
     * While this is true, loadTracks returns at once, so no second request overlaps the first.
     */
    boolean loading = false;
    int tabOneTotal = 0;
    /**
     * Each count is passed as the offset for the tab's next request by onActivityCreated and by
     * the refresh listener.
     */
    int tabOneCount = 0;
    
    int tabTwoTotal = 0;
    int tabTwoCount = 0;
    
    int tabThreeTotal = 0;
    int tabThreeCount = 0;

	public TidalTracksFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root view is kept across recreation and detached from its old parent, because a View
		// can have only one parent.
		if (rootView == null) {
			rootView = inflater.inflate( R.layout.frag_tidal_tracks_detail, null);
		} else {
			ViewGroup parent = (ViewGroup)rootView.getParent();
			if (parent != null) parent.removeView(rootView);
		}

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
    	// Labels go on at most three tabs. itemCount 0 skips the loop, so items may be null then.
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
    	
    	// With one entry or none, hiding the tab layout is posted, so it runs after initViews
    	// returns.
    	if(itemCount <=1 && handler !=null) {
    		
			handler.post(new HideLayoutRunnable(this));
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
        // Each view creation makes a fresh loader and adapter, and cancelling through the loader
        // field reaches only the newest loader.
        loader = new ImageLoader(getActivity());
        trackAdapter = new TidalTracksAdapter(getActivity(), true);
        trackAdapter.setImageLoader(loader);
        listView.setAdapter(trackAdapter);
	}
	
	/**
	 * A single listener handles the reply to every tab's request.
	 */
	ContentLoadListener loadCallback = new ListLoadCallback(this);
	
	/**
	 * key and kind are used only by tabs two and three. offset is where the requested page starts.
	 */
	void loadTracks(String key, String kind, int offset) {
		if(!loading) {
			if(loader != null) {
				loader.cancelAll();
			}
			loading = true;
			WAApplication.instance.showProgressDialog(this.getActivity(), true, WAApplication.instance.getResources().getString(R.string.pleasewait));
			// This timeout is 20 seconds. cancelLoading removes it when no request goes out.
			handler.postDelayed(new HideLoadingRunnable(this), 20*1000);
			showEmptyView(false);
			// a tab whose items are all loaded does not request again
			if(tabIndex == 0) {
				// "!= 0" keeps the first request from being skipped when total and count both
				// start at 0.
				if(tabOneTotal == tabOneCount && tabOneTotal != 0) {
					cancelLoading();
				}else {
					// Tab one ignores key and kind and needs a non-empty items list.
					TidalApiClient.loadTopTracks("artists", items.get(0).id+"", "80x80", "Tracks", offset, loadCallback);
				}
			}else if(tabIndex ==1) {
				// Example: tabTwoTotal 40 and tabTwoCount 20 send a request, while 40 and 40
				// cancel.
				if(tabTwoTotal == tabTwoCount && tabTwoTotal != 0) {
					cancelLoading();
				}else {
					// Tabs two and three share the genres endpoint with a fixed 80x80 image size.
					TidalApiClient.loadItemPage("genres", key, kind, "80x80", offset, loadCallback);
				}
			}else if(tabIndex ==2) {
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
			// On a hide event, the adapter's own non-empty list is posted back to it.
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
	
	private void cancelLoading() {
		// Without a handler, the dialog closes and loading ends at once. With a handler, every
		// pending callback, the timeout included, is removed first, and NoMoreResultsRunnable is
		// posted after that.
		if(handler == null) {
			WAApplication.instance.showProgressDialog(this.getActivity(), false, null);
			finishLoading();
		}else {
			handler.removeCallbacksAndMessages(null);
			handler.post(new NoMoreResultsRunnable(this));
		}
	}

	/**
	 * Every entry is copied, whatever genreType is. Example: four entries give itemCount 4, but
	 * only three tabs get labels.
	 */
	public void setData(List<Artist> items, String title, String genreType) {
		this.title = title;
		this.genreType = genreType;
		// A null or empty list keeps the earlier items and itemCount.
		if(items != null && items.size() > 0) {
			int size = items.size();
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
		moreButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		
        // Each listener gets this fragment and works on its package-visible fields.
        refreshLayout.setOnRefreshListener(new TracksRefreshListener(this));
    	
    	radioGroup.setOnCheckedChangeListener(new TracksTabListener(this));
    	listView.setOnItemClickListener(new TopTracksClickListener(this));
	}
	
	android.view.View.OnClickListener clickListener = new TitleBarClickListener(this);
	
	@Override
	public void onViewBound() {
		super.onViewBound();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The offset is tabOneCount, which is 0 until pages arrive. The request goes to whichever
		// tab tabIndex selects, with the first entry's id as the key.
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
}
