/*
 * Builds the Tidal discovery page: behind a wait dialog it asks TidalApiClient for the discovery
 * list, then requests one page each of playlists, albums and tracks from the first entries
 * offering them. Each page answer is stored in a field and triggers a full rebuild of the
 * container, run as tasks posted on one Handler so the clearing runs before this rebuild's
 * sections are added. Playlists and albums become grid sections, tracks a list section, stacked by
 * view id with RelativeLayout rules. Taps open TidalDiscoveryActivity or start playback, and
 * destroying the page drops the handler so late answers post nothing.
 */
package com.galsaza.view.pagesmsccontent.tidaldiscovery;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.galsaza.tidal.FailureListener;
import com.galsaza.tidal.TidalApiClient;
import com.galsaza.view.pagesmsccontent.BaseFragment;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

//发现页展示页面;
public final class TidalDiscoveryFragment extends BaseFragment implements Observer {
	/**
	 * These counters are static, so every instance of the fragment shares them; sectionCount grows
	 * by one for each kind found in requestSections.
	 */
	static int sectionCount = 0;	
	static int unusedCount = 0;
	/**
	 * Passed as the offset of each of the three page requests.
	 */
	static int requestOffset = 0;
	
	Button btnBack = null;
	Button btnMore = null;
	TextView titleView = null;

	/**
	 * Every UI change from a load answer goes through this handler, and tasks run in the order
	 * they were posted. onDestroy sets it to null, which is why each use checks it first.
	 */
	Handler handler = new Handler();
	
	RelativeLayout containerLayout = null;	
	Resources resources = null;
	
	/**
	 * Filled by loadCallback.onLoaded; a null list means that kind has not arrived and gets no
	 * section. TracksItemClickListener reads tracks directly.
	 */
	List<TidalTrackInfo> playlists=null;
	List<TidalTrackInfo> albums=null;
	List<TidalTrackInfo> tracks=null;
	List<Artist> discoveryItems = null;
	
	/**
	 * Shared by the back and more buttons and told apart by view id.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// The more button is hidden in initViews, and a click on it does nothing here.
			case R.id.vmore:
				break;
				
			case R.id.vback:	
				closePage();
				break;

			default:
				break;
			}
		}
	};
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // A reused root view may still belong to its previous parent. Android will not add a view
        // that already has a parent, so the else branch detaches it before it is returned.
        if (rootView == null)
        {
            // Inflated with no parent, so the layout's root params are not applied here; the
            // fragment manager attaches the view.
            rootView = inflater.inflate(R.layout.frag_tidal_discovery_main, null);
        }
        else
        {
            if (rootView.getParent() != null) ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        
        // initViews must come first: bindListeners uses the buttons it looks up, and would throw
        // on null otherwise.
        initViews();
        bindListeners();
        super.onViewBound();
        
        return rootView;
    }

    @Override
	public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        WAApplication.instance
                .showProgressDialog(getActivity(), true,
                        WAApplication.instance
                                .getResources().getString(R.string.pleasewait));
        // Dismisses the dialog after 20 seconds even if no answer ever comes; showSections and a
        // discovery failure dismiss it sooner. onDestroy drops this task if the page goes first.
        handler.postDelayed(new Runnable() {

            @Override
            public void run()
            {
                WAApplication.instance
                        .showProgressDialog(getActivity(), false,
                                null);
            }
        }, 20 * 1000);
        
        // The empty text stays hidden while loading and is shown only when the discovery request
        // fails.
        showEmptyView(false);
        // The answer goes to loadListener, whose onResult starts the three page requests that
        // report to loadCallback.
        TidalApiClient.loadDiscovery(loadListener);
    }
    
    @Override
	public final void initViews()
    {    	
    	resources = WAApplication.instance.getResources();
    	
    	btnBack = (Button) rootView.findViewById(R.id.vback);
    	titleView = (TextView) rootView.findViewById(R.id.vtitle);
    	btnMore = (Button) rootView.findViewById(R.id.vmore);
    	btnMore.setVisibility(View.GONE);
    	btnMore.setBackgroundResource(R.drawable.select_icon_menu_search);
    	
    	containerLayout = (RelativeLayout) rootView.findViewById(R.id.vcontainer);
    	
    	titleView.setText(WAApplication.instance.getResources().getString(R.string.sourcemanage_tidal_004).toUpperCase());
    	
    	View root = rootView;
    	String emptyText = WAApplication.instance
                .getResources().getString(R.string.txt_msg_search_empty);
    	if (root != null) {
    		View emptyView = root.findViewById(R.id.emtpy_textview);
    		if (emptyView != null) {
    			TextView emptyTextView = (TextView) emptyView;
    			if (emptyText != null) {
    				emptyTextView.setText(emptyText);
    			}
    		}
    	}
    	// Hidden again here so a reused root view does not keep an empty text shown by an earlier
    	// failure.
    	showEmptyView(false);
    }
    
    /**
     * Builds one grid section and sets its id and stacking params, but does not add it; the posted
     * task in showSections adds it to the container.
     */
    private synchronized View createSectionView(List<TidalTrackInfo> items, final String title, int viewId, int limit) {
    	View view = null;
		view = LayoutInflater.from(getActivity()).inflate(R.layout.item_gridview, null);
		if (view != null) {
	    	GridView gridView = (GridView) view.findViewById(R.id.vgrid);
	    	TextView nameText = (TextView) view.findViewById(R.id.vtxt_groupname);
	    	TextView moreText = (TextView) view.findViewById(R.id.vmore);
	    	
	    	// Only playlists and albums get an icon here; title must not be null, since equals is
	    	// called on it.
	    	if (title.equals("playlists")) {
	        	Drawable drawable = resources.getDrawable(R.drawable.sourcemanage_tidalhome_005);
	        	// setCompoundDrawables draws nothing for a drawable without bounds, so a 60 by 60
	        	// box is set first.
	        	drawable.setBounds(0, 0, 60, 60);
	        	nameText.setCompoundDrawables(drawable, null, null, null);
	    	} else if (title.equals("albums")) {
	        	Drawable drawable = resources.getDrawable(R.drawable.sourcemanage_tidalhome_009);
	        	drawable.setBounds(0, 0, 60, 60);
	        	nameText.setCompoundDrawables(drawable, null, null, null);
	    	}
	    	
	    	nameText.setText(title.toUpperCase());
	
			ImageLoader loader = new ImageLoader(getActivity());
			// Grid sections are built with limit 4; the track list adapter gets 10 instead.
			WhatsNewGridAdapter adapter = new WhatsNewGridAdapter(getActivity(), title, limit);
			adapter.setImageLoader(loader);
			
			adapter.setItems(items);
			
			gridView.setAdapter(adapter);
			WhatsNewGridAdapter.adjustGridViewHeight(gridView);
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = null;

			        intent = new Intent(getActivity(), TidalDiscoveryActivity.class);
					Bundle bundle = new Bundle();
					// The tapped grid position is sent as item_index, and type tells the activity
					// which kind to show; the more link sends -1 instead of a position.
					bundle.putInt("item_index", position);
					bundle.putString("type", title);
					bundle.putString("typeFrom", "Tidal");
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
			moreText.setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View v) {
			        Intent intent = new Intent(getActivity(), TidalDiscoveryActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("item_index", -1);
					bundle.putString("type", title);
					bundle.putString("typeFrom", "Tidal");
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
	
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// The new section is placed below the last child added. Example: with the playlists
			// section (id 1000) already in the container, the albums section gets BELOW 1000.
			if (containerLayout != null && containerLayout.getChildCount() > 0) {
				int count = containerLayout.getChildCount();
				int belowID = containerLayout.getChildAt(count-1).getId();

				params.addRule(RelativeLayout.BELOW, belowID);
			} else {
				// The first section in an empty container gets only the ALIGN_BOTTOM rule, with no
				// anchor below it.
				params.addRule(RelativeLayout.ALIGN_BOTTOM);
			}
			params.leftMargin = 10;
			params.rightMargin = 10;
			// The next section's BELOW rule reads this id, so the sections of one rebuild need
			// distinct ids to stack.
			view.setId(viewId);
			view.setLayoutParams(params);
		}

		return view;
    		
    }

    @Override
	public final void bindListeners()
    {
    	btnMore.setOnClickListener(clickListener);
    	btnBack.setOnClickListener(clickListener);
    }
    
    @Override
    public final void update(Observable observable, Object data) {
    	super.update(observable, data);
    	
    	// Only hide events act here; everything else is left to the base class update.
    	if (data instanceof FragmentEvent) {
    		FragmentEvent event = (FragmentEvent) data;
    		FragmentEventType eventType = event.getType();
    		
    		if (eventType == FragmentEventType.TYPE_FRAGMENT_HIDE) {
    			if (containerLayout != null) {
    				int count = containerLayout.getChildCount();
    				for (int i = 0; i < count; i++) {
    					View childView = containerLayout.getChildAt(i);
    					// Only list sections have this id; grid sections have no vlist child, so
    					// they are skipped.
    					ListView listView = (ListView) childView.findViewById(R.id.vlist);
    					if (listView != null) {
    						WhatsNewListAdapter adapter = null;
    						if (listView == null) {
    							adapter = null;
    						} else {
    							ListAdapter listAdapter = listView.getAdapter();
    							// A ListView with header or footer views returns a
    							// HeaderViewListAdapter from getAdapter, so the adapter that was
    							// set is unwrapped from it.
    							if (listAdapter instanceof HeaderViewListAdapter) {
    								adapter = (WhatsNewListAdapter) ((HeaderViewListAdapter)listAdapter).getWrappedAdapter();
    							} else {
    								adapter = (WhatsNewListAdapter) listAdapter;
    							}
    						}
			
    						if (adapter != null) {
    							List items = adapter.getItems();
    							// Null or empty item lists are skipped, so no refresh task is
    							// posted for them.
    							if (items != null && items.size() > 0) {
    								if (handler != null) {
    									// The refresh is posted rather than run here, so it runs
    									// on the handler's thread in order with the other section
    									// tasks.
    									handler.post(new AdapterRefreshTask(this, adapter, items));
    								}
    							}
    						}
    					}
    					
    				}
    			}
    		}
    	}
    }
    
    // Requests the first playlists, albums and tracks category found in the discovery list.
    private void requestSections(List<Artist> items) {
    	int tracksIndex = -1;
    	if (items != null && items.size() > 0) {
    		int size = items.size();
    		int albumsIndex = -1;
    		int playlistsIndex = -1;
    		boolean hasTracks = false;
    		boolean hasAlbums = false;
    		boolean hasPlaylists = false;
    		// Each flag latches at its first match, so only the first entry offering each kind is
    		// used, and one entry can supply several kinds. Example: [A with albums, B with
    		// playlists and albums] gives albumsIndex 0 and playlistsIndex 1.
    		for (int index = 0; index < size; index++) {
    			Artist item = items.get(index);
    			if (item != null) {
    				if (!hasPlaylists && item.hasPlaylists) {
    					sectionCount++;
    					playlistsIndex = index;
    					hasPlaylists = true;
    				}
    				if (!hasAlbums && item.hasAlbums) {
    					sectionCount++;
    					albumsIndex = index;
    					hasAlbums = true;
    				}
    				if (!hasTracks && item.hasTracks) {
    					sectionCount++;
    					tracksIndex = index;
    					hasTracks = true;
    				}
    			}
    		}
    		if (hasPlaylists) {
    			// Each kind is requested with its own size string and its own type name, and
    			// onLoaded tells the answers apart by that type string.
    			TidalApiClient.loadItemPage("discovery", items.get(playlistsIndex).path, "playlists", "320x214", requestOffset,
    					loadCallback);
    		}
    		if (hasAlbums) {
    			TidalApiClient.loadItemPage("discovery", items.get(albumsIndex).path, "albums", "160x160", requestOffset,
    					loadCallback);
    		}
    		if (hasTracks) {
    			TidalApiClient.loadItemPage("discovery", items.get(tracksIndex).path, "tracks", "80x80", requestOffset, loadCallback);
    		}
    	}
    }
    
    // Rebuilds the sections from the loaded playlists, albums and tracks on the handler thread.
    private void showSections() {
    	// After onDestroy the handler is null and nothing is rebuilt.
    	if (handler != null && containerLayout != null) {
    		// Posted before the section tasks, so the old views are removed first. Each answer
    		// therefore redraws every section that has arrived so far: playlists alone give one
    		// section, and when albums arrive the container is cleared and rebuilt with two.
    		handler.post(new Runnable() {
    			
    			@Override
    			public void run() {
    				WAApplication.instance.showProgressDialog(getActivity(), false, null);
    				containerLayout.removeAllViews();
    			}
    		});
    		// Ids start at 1000 and count up over the sections present. With all three kinds they
    		// are 1000, 1001 and 1002; with no playlists, index goes from -1 to 0, so albums get
    		// 1000 and tracks 1001.
    		int index = -1;
    		if (playlists != null) {
    			index = 0;
    			// The list is copied to a final local for the task, so a later onLoaded that
    			// replaces the field does not change what this task shows.
    			final List<TidalTrackInfo> playlistItems = playlists;
    			if (handler != null) {
    				handler.post(new Runnable() {
    					
    					@Override
    					public void run() {
    						View sectionView = createSectionView(playlistItems, "playlists", 1000, 4);
    						if (sectionView != null) {
    							containerLayout.addView(sectionView);
    						}
    						showEmptyView(false);
    					}
    				});
    			}
    		}
    		if (albums != null) {
    			index++;
    			final int albumsIndex = index;
    			final List<TidalTrackInfo> albumItems = albums;
    			if (handler != null) {
    				handler.post(new Runnable() {
    					
    					@Override
    					public void run() {
    						View sectionView = createSectionView(albumItems, "albums", 1000 + albumsIndex, 4);
    						if (sectionView != null) {
    							containerLayout.addView(sectionView);
    						}
    						showEmptyView(false);
    					}
    				});
    			}
    		}
    		if (tracks != null) {
    			index++;
    			final int tracksIndex = index;
    			final List<TidalTrackInfo> trackItems = tracks;
    			if (handler != null) {
    				handler.post(new Runnable() {
    					
    					@Override
    					public void run() {
    						// Tracks become a list section rather than a grid section.
    						View sectionView = createListSectionView(trackItems, "tracks", 1000 + tracksIndex);
    						if (sectionView != null) {
    							containerLayout.addView(sectionView);
    						}
    						showEmptyView(false);
    					}
    				});
    			}
    		}
    	}
    }
    
    /**
     * List counterpart of createSectionView: it builds the tracks section, stacks it below the
     * last child, and leaves adding it to the posted task.
     */
    private View createListSectionView(List<TidalTrackInfo> items, final String title, int viewId) {
    	View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_listview, null);
    	if (view != null) {
    		ListView listView = (ListView) view.findViewById(R.id.vlist);
    		TextView nameText = (TextView) view.findViewById(R.id.vtxt_groupname);
    		TextView moreText = (TextView) view.findViewById(R.id.vmore);
    		
    		if (title.equals("tracks")) {
    			Drawable drawable = resources.getDrawable(R.drawable.sourcemanage_tidalhome_010);
    			drawable.setBounds(0, 0, 60, 60);
    			nameText.setCompoundDrawables(drawable, null, null, null);
    		}
    		
    		nameText.setText(title.toUpperCase());
    		
    		ImageLoader loader = new ImageLoader(getActivity());
    		WhatsNewListAdapter adapter = new WhatsNewListAdapter(getActivity(), 10);
    		adapter.setImageLoader(loader);
    		adapter.setItems(items);
    		
    		listView.setAdapter(adapter);
    		WhatsNewListAdapter.adjustListViewHeight(listView);
    		// A row tap plays from fragment.tracks, not from this adapter's items.
    		listView.setOnItemClickListener(new TracksItemClickListener(this));
    		moreText.setOnClickListener(new View.OnClickListener() {
    			
    			@Override
    			public void onClick(View v) {
    				Intent intent = new Intent(getActivity(), TidalDiscoveryActivity.class);
    				Bundle bundle = new Bundle();
    				bundle.putInt("item_index", -1);
    				bundle.putString("type", title);
    				bundle.putString("typeFrom", "Tidal");
    				intent.putExtras(bundle);
    				startActivity(intent);
    			}
    		});
    		
    		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    		if (containerLayout != null && containerLayout.getChildCount() > 0) {
    			int count = containerLayout.getChildCount();
    			// Same stacking as the grid sections: below the last child's id, or ALIGN_BOTTOM
    			// when the container is empty.
    			params.addRule(RelativeLayout.BELOW, containerLayout.getChildAt(count-1).getId());
    		} else {
    			params.addRule(RelativeLayout.ALIGN_BOTTOM);
    		}
    		params.leftMargin = 10;
    		params.rightMargin = 10;
    		view.setId(viewId);
    		view.setLayoutParams(params);
    	}
    	return view;
    }
    
    @Override
	public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
	public final void onDestroy()
    {
        // The page is gone: the tasks still posted are dropped, and with no handler the answers
        // still on their way post nothing, since their views would be built with no activity.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroy();
    }
    
    @Override
	public final void onViewBound()
    {
        super.onViewBound();    	
    }
    
    FailureListener loadListener = new FailureListener() {

		@Override
		public void onResult(List<Artist> items) {
			discoveryItems = items;
			// Starts up to three page requests, one per kind found; an empty or null list starts
			// none, so no rebuild runs.
			requestSections(items);
		}

		@Override
		public void onFailure() {
			// A failure after onDestroy finds no handler and posts nothing.
			if (handler != null) {
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						WAApplication.instance.showProgressDialog(getActivity(), false, null);
						showEmptyView(true);
					}
				});
			}
		}
	};
	
	ContentLoadListener loadCallback = new ContentLoadListener() {
		
		@Override
		public void onFailure() {
			// A failed page still rebuilds, so the kinds that did load are shown and the dialog is
			// dismissed.
			showSections();
		}

		@Override
		public void onLoaded(String type, int total, List<TidalTrackInfo> items) {
			// Any other type changes no field but still triggers a rebuild.
			if ("playlists".equals(type)) {
				playlists = items;
			} else if ("albums".equals(type)) {
				albums = items;
			} else if ("tracks".equals(type)) {
				tracks = items;
			}
			
			showSections();
		}
	};
}
