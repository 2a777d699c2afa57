/*
 * Shows one artist's page: a top-tracks list, then grids of albums, EPs and singles, and
 * compilations, stacked in one RelativeLayout. setArtist must run before onActivityCreated, which
 * sends four requests that all answer to one ArtistLoadListener. That listener stores each answer
 * in a list field. After the last answer it posts tasks on this fragment's handler that clear the
 * container and add each section. Each section view is placed below the container's current last
 * child, so the order of posting decides the stacking.
 */
package com.galsaza.view.pagesmsccontent.tidal2;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapters.WhatsNewGridAdapter;
import com.galsaza.adapters.WhatsNewListAdapter;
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

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public final class ArtistFragment extends BaseFragment implements Observer
{
	Button backButton = null;
	Button moreButton = null;
	TextView titleView = null;
	
	/**
	 * Created with the fragment, so it is bound to the looper of the thread that constructs it.
	 * Posted tasks run in the order they were posted.
	 */
	Handler handler = new Handler();
	
	/**
	 * Holds the section views and stays null until initViews runs. The add runnables check it
	 * before adding.
	 */
	RelativeLayout container = null;
	
	/**
	 * These are static, so all ArtistFragment instances share one pair of counters. The listener
	 * compares completedLoads with expectedLoads to know when every section has answered.
	 */
	static int expectedLoads = 0;
	static int completedLoads = 0;
	private static int sectionCount = 0;
	
	/**
	 * Each list stays null until its answer arrives, and an empty answer also leaves it null. The
	 * click listeners index these same lists by position.
	 */
	List<TidalTrackInfo> tracks = null;
	List<TidalTrackInfo> albums = null;
	List<TidalTrackInfo> epsAndSingles = null;
	List<TidalTrackInfo> compilations = null;
	
	public final void setArtist(Artist artist)
	{
		// Four matches the four requests made in onActivityCreated; resetting completedLoads
		// starts a fresh count for this artist.
		expectedLoads = 4;
		completedLoads = 0;
		this.artist = artist;
	}

	Artist artist = null;
	
	View.OnClickListener clickListener = new TitleBarClickListener(this);

	@Override
	public final void bindListeners()
	{
		// Needs the buttons that initViews finds, and onCreateView runs initViews first.
		moreButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
	}

	@Override
	public final void onViewBound()
	{
		super.onViewBound();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// The inflated root is kept when the view is recreated. A reused root must first leave its
		// old parent, because a view can have only one parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_tidal_mymusic_viewgroup_tracks, null);
		} else {
			if (rootView.getParent() != null) ((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		
		initViews();
		bindListeners();
		
		super.onViewBound();

		return rootView;
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public final void onDestroy() {
		// The page is gone: the tasks still posted are dropped, and with no handler the answers
		// still on their way post nothing, since their views would be built with no activity.
		handler.removeCallbacksAndMessages(null);
		handler = null;
		super.onDestroy();
	}
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
	    
	    // Without an artist nothing is requested, and the empty view shows instead.
	    if (artist != null) {
	    	if (artist != null) {
	    	    WAApplication.instance.showProgressDialog(getActivity(), true, WAApplication.instance.getResources().getString(R.string.pleasewait));
	    	    // ArtistLoadTimeoutRunnable runs 20000 ms (20 s) later unless onDestroy removes it
	    	    // first.
	    	    handler.postDelayed(new ArtistLoadTimeoutRunnable(this), 20000);
	    		
	    	    showEmptyView(false);
	    	    
	    		// ArtistLoadListener.onLoaded chooses the list field by these same section
	    		// strings, so they must match. Offset 0 asks for the first page.
	    		TidalApiClient.loadTopTracks("artists", "" + artist.id, "80x80", "Tracks", 0, loadListener);
	    		TidalApiClient.loadAlbumsByFilter("artists", "" + artist.id, "160x160", "ALBUMS", 0, loadListener);
	    		TidalApiClient.loadAlbumsByFilter("artists", "" + artist.id, "160x160", "EPSANDSINGLES", 0, loadListener);
	    		TidalApiClient.loadAlbumsByFilter("artists", "" + artist.id, "160x160", "COMPILATIONS", 0, loadListener);
	    	}
	    } else {
	    	showEmptyView(true);
	    }
	}
	
	@Override
	public final void initViews()
	{
		backButton = (Button) rootView.findViewById(R.id.vback);
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		
		moreButton = (Button) rootView.findViewById(R.id.vmore);
		moreButton.setVisibility(View.GONE);
		moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
		
		container = (RelativeLayout) rootView.findViewById(R.id.vcontainer);
		
		if (artist != null) {
			titleView.setText(artist.name);
		}
		View root = rootView;
		// The text is set only when the layout has the empty view and the string resource
		// resolves.
		String emptyText = WAApplication.instance.getResources().getString(R.string.txt_msg_search_empty);
		if (root != null) {
			View emptyView = root.findViewById(R.id.emtpy_textview);
			if (emptyView != null) {
				TextView emptyTextView = (TextView) emptyView;
				if (emptyText != null) {
					emptyTextView.setText(emptyText);
				}
			}
		}
		showEmptyView(false);
	}

	@Override
	public final void update(Observable observable, Object data)
	{
		// Only a hide event does work here: each list section in the container gets an
		// ArtistListUpdateRunnable posted with its adapter and that adapter's items.
		super.update(observable, data);
		if (data instanceof FragmentEvent)
		{
			FragmentEvent event = (FragmentEvent)data;
			FragmentEventType eventType = event.getType();
			if (eventType == FragmentEventType.TYPE_FRAGMENT_HIDE) {
				
				if (this.container != null) {
				    int childCount = this.container.getChildCount();
				    for (int i = 0; i < childCount; ++i) {
				    	View child = this.container.getChildAt(i);
				    	// Children without a vlist list view are skipped.
				    	ListView listView = (ListView) child.findViewById(R.id.vlist);
				    	if (listView != null) {
				    		WhatsNewListAdapter adapter;
				    		ListAdapter listAdapter = listView.getAdapter();
				    		// A list that has header or footer views wraps its adapter in
				    		// HeaderViewListAdapter, so the WhatsNewListAdapter has to be
				    		// unwrapped first.
				    		if (listAdapter instanceof HeaderViewListAdapter) {
				    			adapter = (WhatsNewListAdapter) ((HeaderViewListAdapter) listAdapter).getWrappedAdapter();
				    		} else {
				    			adapter = (WhatsNewListAdapter) listAdapter;
				    		}
				    		if (adapter != null) {
				    			List<TidalTrackInfo> list = adapter.getItems();
				    			if (list != null && list.size() > 0) {
				    				// A null handler means onDestroy has already run.
				    				if (handler != null) { handler.post(new ArtistListUpdateRunnable(this, adapter, list)); }
				    			}
				    		}
				    	}
				    }
				}
				
			}
		}
	}

	//--------------------- Private Methods -----------------------
	synchronized View createSectionView(List<TidalTrackInfo> list, String title, int layoutId) {
		// Runs inside the Add*GridRunnable tasks with layoutId equal to the section index plus
		// one. It fills a WhatsNewGridAdapter with the items and places the view below whatever is
		// the container's last child at that moment.
		FragmentActivity activity = this.getActivity();

		View rtnView = null;
		final View view = LayoutInflater.from(activity).inflate(R.layout.item_gridview, null);
		if (view != null) {
			GridView gridView = (GridView) view.findViewById(R.id.vgrid);
			TextView tvGroupName = (TextView) view.findViewById(R.id.vtxt_groupname);
			final TextView moreButton = (TextView) view.findViewById(R.id.vmore);
			
			String SearchType = title;
			tvGroupName.setText(SearchType.toUpperCase());
			ImageLoader iLoader = new ImageLoader(getActivity());

			WhatsNewGridAdapter gridAdapter = new WhatsNewGridAdapter(getActivity(), SearchType, -1);
			gridAdapter.setImageLoader(iLoader);
			gridAdapter.setItems(list);
			
			gridView.setAdapter(gridAdapter);
			WhatsNewGridAdapter.adjustGridViewHeight(gridView);
			
			// Item clicks find their list only when the title is ALBUMS, EPSANDSINGLES or
			// COMPILATIONS.
			gridView.setOnItemClickListener(new GridItemClickListener(this, title));
			moreButton.setOnClickListener(new GridMoreClickListener(this, title));
			
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			
		    // Example: when the tracks list (id 1) is already in the container, the albums grid
		    // gets BELOW 1. In an empty container the first section has no view to follow.
		    if (container != null && container.getChildCount() > 0) {
		      int i = container.getChildCount(); i = i - 1;
				View view2 = container.getChildAt(i);
				
		    	params.addRule(RelativeLayout.BELOW, view2.getId());
		    } else {
		    	params.addRule(RelativeLayout.ALIGN_BOTTOM);
		    }    
			
		    // Layout margins are in pixels.
		    params.leftMargin = 10;
		    params.rightMargin = 10;
		    
			// The next section's BELOW rule points at this id.
			view.setId(layoutId);
			view.setLayoutParams(params);
			
			rtnView = view;
		}
		
		return rtnView;
	}
	
	View createListSection(List<TidalTrackInfo> list, String title, int layoutId)
	{
		// Uses the same placement steps as createSectionView but builds a list section. It returns
		// null when the fragment has no activity.
		FragmentActivity activity = this.getActivity();
		if (activity == null) return null;
		
		View rtnView = null;
		final View view = LayoutInflater.from(activity).inflate(R.layout.item_listview, null);
		if (view != null) {
			ListView lv = (ListView) view.findViewById(R.id.vlist);
			TextView tvGroupName = (TextView) view.findViewById(R.id.vtxt_groupname);
			final TextView moreButton = (TextView) view.findViewById(R.id.vmore);
			
			String SearchType = title;
			tvGroupName.setText(SearchType.toUpperCase());
			ImageLoader iLoader = new ImageLoader(getActivity());

			WhatsNewListAdapter mAdapter = new WhatsNewListAdapter(getActivity(), 3);
			mAdapter.setImageLoader(iLoader);
			mAdapter.setItems(list);
			
			lv.setAdapter(mAdapter);
			WhatsNewListAdapter.adjustListViewHeight(lv);
			// The click handler reads the fragment's tracks field, which is the same list
			// AddTracksListRunnable passes in here.
			lv.setOnItemClickListener(new TracksItemClickListener(this));
			
			moreButton.setOnClickListener(new ListMoreClickListener(this, title));

			
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			
		    if (container != null && container.getChildCount() > 0) {
		      int i = container.getChildCount(); i = i - 1;
				View view2 = container.getChildAt(i);
				
		    	params.addRule(RelativeLayout.BELOW, view2.getId());
		    } else {
		    	params.addRule(RelativeLayout.ALIGN_BOTTOM);
		    }    
			
		    params.leftMargin = 10;
		    params.rightMargin = 10;
		    
			// Its only caller, AddTracksListRunnable, passes 0 plus one, so this id is 1.
			view.setId(layoutId);
			view.setLayoutParams(params);
			
			rtnView = view;
		}
		
		return rtnView;
	}
	
	/**
	 * All four requests share this one listener, so it sees and counts every answer.
	 */
	ContentLoadListener loadListener = new ArtistLoadListener(this);
}
