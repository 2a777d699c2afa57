/*
 * Builds the Tidal What's New page in two rounds of requests. onActivityCreated shows a progress
 * dialog, posts HideLoadingRunnable and asks TidalApiClient for the featured groups, which are
 * answered through FeaturedLoadCallback. loadFeaturedSections then requests one page each of
 * playlists, albums and tracks, answered through SectionLoadCallback. The helper classes call back
 * in through the static accessors at the end. showSections rebuilds the page by posting a clear
 * task and one add task per filled list to the shared handler. On a hide event, an
 * UpdateAdapterRunnable is posted for each list section that holds items.
 */
package com.galsaza.view.pagesmsccontent.tidal4;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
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
import com.galsaza.net.image.ImageLoader;
import com.galsaza.model.event.FragmentEvent;
import com.galsaza.model.event.FragmentEventType;
import com.galsaza.model.track.Artist;
import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.tidal.ContentLoadListener;
import com.galsaza.tidal.FailureListener;
import com.galsaza.tidal.TidalApiClient;
import com.galsaza.view.pagesmsccontent.BaseFragment;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public final class TidalWhatsNewFragment extends BaseFragment implements Observer {
    /**
     * These counters are static, so every instance of this fragment shares them;
     * loadFeaturedSections adds one to expectedCount per section it requests.
     */
    static int expectedCount = 0;
    static int receivedCount = 0;
    /**
     * Offset passed unchanged to all three loadItemPage requests.
     */
    static int requestOffset = 0;
    Button backButton = null;
    Button moreButton = null;
    TextView titleView = null;
    /**
     * Bound to the looper of the thread that constructs the fragment, so all section clearing and
     * building posted here runs in posting order. onDestroy sets it to null, which is why posting
     * code checks it first.
     */
    Handler handler = new Handler();
    RelativeLayout container = null;
    /**
     * showSections gives a null list no section, but an empty list still gets one.
     */
    List<TidalTrackInfo> playlistItems = null;
    List<TidalTrackInfo> albumItems = null;
    List<TidalTrackInfo> trackItems = null;
    List<Artist> featuredItems = null;

	Resources resources = null;
    
    /**
     * Each of these listeners keeps a reference to this fragment and is built once per instance
     * when the fields are initialised.
     */
    android.view.View.OnClickListener clickListener = new TitleBarClickListener(this);   
    FailureListener dataListener = new FeaturedLoadCallback(this);
    ContentLoadListener loadListener = new SectionLoadCallback(this);
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated root is reused. On reuse it is detached from its old parent first, since a
		// view can have only one parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_tab_tidal_whatsnew, null);
		} else {
			ViewGroup p = (ViewGroup) rootView.getParent();
			if (p != null) p.removeView(rootView);
		}

    	
    	// Runs on every call, including when the root view is reused, so the view lookups and the
    	// hidden more button are set up again each time.
    	this.initViews();
    	this.moreButton.setOnClickListener(this.clickListener);
    	this.backButton.setOnClickListener(this.clickListener);
		super.onViewBound();		
		return rootView;
	}
    
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		WAApplication.instance.showProgressDialog(this.getActivity(), true, WAApplication.instance.getResources().getString(R.string.pleasewait));
		// HideLoadingRunnable runs 20 000 ms later whether or not the data has arrived; onDestroy
		// removes it if the page is destroyed first.
		this.handler.postDelayed(new HideLoadingRunnable(this), 20000);
		this.showEmptyView(false);
		// Starts the first round: the featured groups come back to dataListener.
		TidalApiClient.loadFeatured(this.dataListener);
	}
	
    @Override
	public  void initViews() {
    	this.resources = WAApplication.instance.getResources();
    	this.backButton = (Button)this.rootView.findViewById(R.id.vback);
    	this.titleView = (TextView)this.rootView.findViewById(R.id.vtitle);
    	this.moreButton = (Button)this.rootView.findViewById(R.id.vmore);
		this.moreButton.setVisibility(View.GONE);
		this.moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
		this.container = (RelativeLayout)this.rootView.findViewById(R.id.vcontainer);
		
    	this.titleView.setText(WAApplication.instance.getResources().getString(R.string.sourcemanage_tidal_002).toUpperCase());	
		View root = this.rootView;
		String emptyMsg = WAApplication.instance.getResources().getString(R.string.txt_msg_search_empty);
		if (root != null) {
			View emptyView = root.findViewById(R.id.emtpy_textview);
			if (emptyView != null) {
				TextView emptyText = (TextView) emptyView;
				if (emptyMsg != null) {
					emptyText.setText(emptyMsg);
				}
			}
		}
		this.showEmptyView(false);
	}       

    /**
     * Inflates a grid section for one kind of item. title must not be null, since it is compared
     * with equals. Only playlists and albums get an icon beside the heading.
     */
    synchronized View createGridSection(List<TidalTrackInfo> items, String title, int sectionId) {
        View v = null;
        LayoutInflater inflater = LayoutInflater.from(this.getActivity());
    	v = inflater.inflate(R.layout.item_gridview, null);
    	if(v != null) {
        	GridView grid = (GridView)v.findViewById(R.id.vgrid);
        	TextView groupName = (TextView)v.findViewById(R.id.vtxt_groupname);
        	TextView vmore = (TextView)v.findViewById(R.id.vmore);
        	if(title.equals("playlists")) {
        		Drawable drawable = this.resources.getDrawable( R.drawable.sourcemanage_tidalhome_005 );
        		// setCompoundDrawables draws with the drawable's own bounds, so without this 60 by
        		// 60 box the icon would have no size.
        		drawable.setBounds( 0, 0 , 60, 60); 
        		groupName.setCompoundDrawables(drawable, null, null, null);
        	}else if(title.equals("albums")){
        		Drawable drawable = this.resources.getDrawable( R.drawable.sourcemanage_tidalhome_009 );
        		drawable.setBounds( 0, 0 , 60, 60); 
        		groupName.setCompoundDrawables(drawable, null, null, null);
        	}
        	groupName.setText(title.toUpperCase());
        	
        	ImageLoader imgLoader = new ImageLoader(this.getActivity());        	        	
    		// The adapter is given the title and 4 along with the items. Clicks on an item and on
    		// the more link carry the same title to their listeners.
    		WhatsNewGridAdapter gridAdapter = new WhatsNewGridAdapter(this.getActivity(), title, 4);
    		gridAdapter.setImageLoader(imgLoader) ;
        	gridAdapter.setItems(items);
        	grid.setAdapter(gridAdapter);
        	WhatsNewGridAdapter.adjustGridViewHeight(grid);
            grid.setOnItemClickListener(new OpenDetailItemClickListener(this, title));     
            vmore.setOnClickListener(new OpenFeaturedClickListener(this,title));
            
            int layoutHeight = RelativeLayout.LayoutParams.WRAP_CONTENT;
            int layoutWidth = RelativeLayout.LayoutParams.WRAP_CONTENT;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
            // The new view is not added here, so the last child is the section added before this
            // call. Anchoring below its id stacks the sections in the order their tasks run.
            if(this.container != null && this.container.getChildCount() > 0) {
                int total = this.container.getChildCount();
                int bottomViewId = this.container.getChildAt(total - 1).getId();          	                	                	 
                layoutParams.addRule(RelativeLayout.BELOW, bottomViewId);
            }else {
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM);
            }
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;     
            // Giving the section its id lets the next section anchor below it.
            v.setId(sectionId);
            v.setLayoutParams(layoutParams);
    	}
        return v;
    }

    /**
     * Requests the playlists, albums and tracks of the first featured group that offers each of them.
     */
    void loadFeaturedSections(List<Artist> list) {
        // Each kind is taken from the first non-null group that offers it, and one group may
        // supply several kinds. For example, with [A(albums), B(playlists, albums, tracks)],
        // playlists and tracks come from B, albums from A, and expectedCount grows by 3. A null or
        // empty list requests nothing.
        int trackIndex = -1;
        if (list != null && list.size() > 0) {
            int size = list.size();
            int albumIndex = -1;
            int playlistIndex = -1;
            boolean hasTracks = false;
            boolean hasAlbums = false;
            boolean hasPlaylists = false;
            // expectedCount is raised for every kind found before any request is sent. It is never
            // reset here, so repeated calls add up.
            for (int index = 0; index < size; index++) {
                Artist item = list.get(index);
                if (item != null) {
                    if (!hasPlaylists && item.hasPlaylists) {
                        expectedCount++;
                        playlistIndex = index;
                        hasPlaylists = true;
                    }
                    if (!hasAlbums && item.hasAlbums) {
                        expectedCount++;
                        albumIndex = index;
                        hasAlbums = true;
                    }
                    if (!hasTracks && item.hasTracks) {
                        expectedCount++;
                        trackIndex = index;
                        hasTracks = true;
                    }
                }
            }
            // Each kind uses the path of the group chosen for it, its own image size string and
            // the shared requestOffset; all answers go to loadListener.
            if (hasPlaylists) {
                TidalApiClient.loadItemPage("featured", list.get(playlistIndex).path, "playlists", "320x214",
                        requestOffset, this.loadListener);
            }
            if (hasAlbums) {
                TidalApiClient.loadItemPage("featured", list.get(albumIndex).path, "albums", "160x160",
                        requestOffset, this.loadListener);
            }
            if (hasTracks) {
                TidalApiClient.loadItemPage("featured", list.get(trackIndex).path, "tracks", "80x80",
                        requestOffset, this.loadListener);
            }
        }
    }

    /**
     * Rebuilds the container with one section per loaded list.
     */
    void showSections() {
        // The handler runs posts in order, so the clear task empties the container before any add
        // task runs. The index counts only the filled lists: with only albums and tracks, albums
        // get 0 and tracks 1; with all three, albums get 1 and tracks 2. The playlists task gets
        // no index.
        if (this.handler != null && this.container != null) {
            this.handler.post(new ClearViewsTask(this));
            int index = -1;
            if (this.playlistItems != null) {
                index = 0;
                List<TidalTrackInfo> items = this.playlistItems;
                if (this.handler != null) {
                    this.handler.post(new AddPlaylistsViewTask(this, items, "playlists"));
                }
            }
            if (this.albumItems != null) {
                index++;
                List<TidalTrackInfo> items = this.albumItems;
                if (this.handler != null) {
                    this.handler.post(new AddAlbumsViewTask(this, index, items, "albums"));
                }
            }
            if (this.trackItems != null) {
                index++;
                List<TidalTrackInfo> items = this.trackItems;
                if (this.handler != null) {
                    this.handler.post(new AddTracksViewTask(this, index, items, "tracks"));
                }
            }
        }
    }

    /**
     * Inflates a list section. It mirrors createGridSection but uses a ListView and a
     * WhatsNewListAdapter given 10, and only a tracks heading gets an icon. Item clicks go to
     * TrackItemClickListener, and the more link goes to TracksMoreClickListener with the title.
     */
    View createListSection(List<TidalTrackInfo> items, String title, int sectionId) {
        View v = LayoutInflater.from(this.getActivity()).inflate(R.layout.item_listview, null);
        if (v != null) {
            ListView list = (ListView) v.findViewById(R.id.vlist);
            TextView groupName = (TextView) v.findViewById(R.id.vtxt_groupname);
            TextView vmore = (TextView) v.findViewById(R.id.vmore);
            if (title.equals("tracks")) {
                Drawable drawable = this.resources.getDrawable(R.drawable.sourcemanage_tidalhome_010);
                drawable.setBounds(0, 0, 60, 60);
                groupName.setCompoundDrawables(drawable, null, null, null);
            }
            groupName.setText(title.toUpperCase());

            ImageLoader imgLoader = new ImageLoader(this.getActivity());
            WhatsNewListAdapter listAdapter = new WhatsNewListAdapter(this.getActivity(), 10);
            listAdapter.setImageLoader(imgLoader);
            listAdapter.setItems(items);
            list.setAdapter(listAdapter);
            WhatsNewListAdapter.adjustListViewHeight(list);
            list.setOnItemClickListener(new TrackItemClickListener(this));
            vmore.setOnClickListener(new TracksMoreClickListener(this, title));

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Placed below the last section already in the container, in the same way as grid
            // sections.
            if (this.container != null && this.container.getChildCount() > 0) {
                int total = this.container.getChildCount();
                layoutParams.addRule(RelativeLayout.BELOW, this.container.getChildAt(total - 1).getId());
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM);
            }
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            v.setId(sectionId);
            v.setLayoutParams(layoutParams);
        }
        return v;
    }

    @Override
    public void update(Observable observable, Object data) {
        // BaseFragment handles the event first.
        super.update(observable, data);

        if (data instanceof FragmentEvent) {
        	FragmentEvent event = (FragmentEvent) data;

            // Only hide events matter here; every other event type and any data that is not a
            // FragmentEvent is ignored.
            if (event.getType() == FragmentEventType.TYPE_FRAGMENT_HIDE) {
            	if (this.container != null) {
                    int items = this.container.getChildCount();

                    for (int index = 0; index < items; index++) {
                        View child = this.container.getChildAt(index);
                        // Grid sections have no vlist, so findViewById returns null for them and
                        // they are skipped.
                        ListView listView1 = (ListView)child.findViewById(R.id.vlist);

                        if (listView1 != null) {
                        	WhatsNewListAdapter listAdapter = null;

                        	if (listView1 == null) {
                                listAdapter = null;
                            } else {
                                ListAdapter v2 = listView1.getAdapter();

                                // A list with headers or footers wraps its adapter in
                                // HeaderViewListAdapter, so the real adapter is taken from inside
                                // it. The cast holds for lists built by createListSection.
                                if (v2 instanceof HeaderViewListAdapter) {
                                    listAdapter = (WhatsNewListAdapter)(((HeaderViewListAdapter)v2).getWrappedAdapter());
                                } else {
                                    listAdapter = (WhatsNewListAdapter)v2;
                                }
                            }


                            if (listAdapter != null) {
                            	List<TidalTrackInfo> dataArray = listAdapter.getItems();

                                // An adapter whose item list is null or empty gets no update task.
                                if ((dataArray != null) && (dataArray.size() > 0))
                                {
                                    if (this.handler != null) {
                                        this.handler.post(new UpdateAdapterRunnable(this,listAdapter,dataArray));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * setOnClickListener replaces any earlier listener, so calling this after onCreateView sets
     * the same listener again rather than adding a second one.
     */
    @Override
	public void bindListeners() {
		this.moreButton.setOnClickListener(this.clickListener);
		this.backButton.setOnClickListener(this.clickListener);
	}
	@Override
	public void onViewBound() {
		super.onViewBound();
	}
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	@Override
    public void onDestroy() {
        // The page is gone: the tasks still posted are dropped, and with no handler the answers
        // still on their way post nothing, since their views would be built with no activity.
        this.handler.removeCallbacksAndMessages(null);
        this.handler = null;
        super.onDestroy();
    }

    // Static accessors used by this fragment's helper classes
    static void loadSections(TidalWhatsNewFragment f, List<Artist> list) { f.loadFeaturedSections(list); }
    static void rebuildSections(TidalWhatsNewFragment f) { f.showSections(); }
    /**
     * The raw List is passed on unchecked to the typed section builders.
     */
    static View gridSection(TidalWhatsNewFragment f, List items, String title, int id) { return f.createGridSection(items, title, id); }
    static View listSection(TidalWhatsNewFragment f, List items, String title, int id) { return f.createListSection(items, title, id); }
    /**
     * Six names map to two calls: the four show variants pass true and the two hide variants pass
     * false.
     */
    static void showEmptyNoFolders(TidalWhatsNewFragment f) { f.showEmptyView(true); }
    static void hideEmptyFolders(TidalWhatsNewFragment f) { f.showEmptyView(false); }
    static void showEmptyFoldersFailed(TidalWhatsNewFragment f) { f.showEmptyView(true); }
    static void showEmptyNoItems(TidalWhatsNewFragment f) { f.showEmptyView(true); }
    static void hideEmptyItems(TidalWhatsNewFragment f) { f.showEmptyView(false); }
    static void showEmptySectionFailed(TidalWhatsNewFragment f) { f.showEmptyView(true); }
}
