/*
 * Shows the stations of one category, plays them on a click and stores one as a device preset.
 * onActivityCreated shows a wait dialog and fetches the stations through StationsLoadCallback,
 * which fills the adapter. Preset clicks go through loadPresets to the preset popup. All delayed
 * and posted tasks share one Handler, so clearing it in a callback also cancels pending dialog
 * timeouts. setStation must be called before the view is created, since initViews and the fetch
 * both read station.
 */
package com.galsaza.view.pagesmsccontent.albuminfo;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.radio.StationListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.event.FragmentEvent;
import com.galsaza.model.event.FragmentEventType;
import com.galsaza.model.radio.StationCategory;
import com.galsaza.auth.AlbumService;
import com.galsaza.auth.ListListener;
import com.galsaza.auth.TokenManager;
import com.galsaza.net.image.ImageLoader;
import com.galsaza.queue.QueueManager;
import com.galsaza.view.devicemanage.PresetManager;
import com.galsaza.view.pagesmsccontent.BaseFragment;

import java.util.Observable;
import java.util.Observer;

public final class StationDetailsFragment extends BaseFragment implements Observer {
	Button backButton = null;
    Button moreButton = null;
    private TextView titleView = null;
    private ImageLoader imageLoader = null;
    StationCategory station = null;
    StationListAdapter adapter = null;
    PresetManager popup = null;
    /**
     * Every task in this package is posted here. PopupLoadCallback empties it with
     * removeCallbacksAndMessages(null), which also drops dialog timeouts queued by other steps.
     */
    Handler handler = new Handler();
    View.OnClickListener clickListener = new ToolbarClickListener(this);
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A kept rootView is reused. It is detached first, because a View with a parent cannot be
		// added to another container.
		if (null == rootView) {
            rootView = inflater.inflate(R.layout.frag_qingting_stations_details, null);
        } else {
        	ViewGroup parent = (ViewGroup)rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
		// initViews must come first: bindListeners reads the adapter and buttons it creates.
		initViews();
		bindListeners();
		super.onViewBound();
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
        WAApplication.instance.showProgressDialog(getActivity(), true, WAApplication.instance.getResources().getString(R.string.pleasewait));
        // The loading dialog is shown here, and HideLoadingTask is queued to run after 15000 ms on
        // the shared handler.
        this.handler.postDelayed(new HideLoadingTask(this), 15000);
	    
	    showEmptyView(false);
	    // A category whose title equals this string resource loads the full station list; any
	    // other title loads stations by the category id.
	    if (station.title.equals(WAApplication.instance.getResources().getString(R.string.sourcemanage_qingting_003))) {
	    	TokenManager.getInstance();
	    	AlbumService.fetchStations(TokenManager.loadToken().accessToken, loadCallback);
	    } else {
	    	TokenManager.getInstance();
	    	AlbumService.fetchCategoryStations(TokenManager.loadToken().accessToken, station.id, loadCallback);
	    }
	}

	@Override
    public void initViews() {
		this.backButton = (Button)this.rootView.findViewById(R.id.vback);
        this.titleView = (TextView)this.rootView.findViewById(R.id.vtitle);
        this.moreButton = (Button)this.rootView.findViewById(R.id.vmore);
        this.moreButton.setVisibility(View.VISIBLE);
        this.moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
        this.titleView.setText(station.title.toUpperCase());
        
        initContentViews(this.rootView);
        // message shown when the list stays empty
        View root = this.rootView;
        String emptyMsg = WAApplication.instance.getResources().getString(R.string.txt_msg_search_empty);
        if (root != null) {
            View emptyView = root.findViewById(R.id.emtpy_textview);
            if (emptyView != null) {
                TextView emptyText = (TextView)emptyView;
                if (emptyMsg != null) {
                    emptyText.setText(emptyMsg);
                }
            }
        }
        showEmptyView(false);
        
        this.imageLoader = new ImageLoader(getActivity());
        this.adapter = new StationListAdapter(getActivity());
        this.adapter.setImageLoader(this.imageLoader);
        this.listView.setAdapter(this.adapter);
	}
	
	@Override
	public void bindListeners() {
        this.moreButton.setOnClickListener(this.clickListener);
        this.backButton.setOnClickListener(this.clickListener);
        this.refreshLayout.setOnRefreshListener(new PullRefreshListener(this));
        this.listView.setOnItemClickListener(new StationItemClickListener(this));
        this.adapter.presetListener = new PresetClickListener(this);
	}
	
	void showEmpty(boolean empty) {
		showEmptyView(empty);
	}
	
	/**
	 * Field initializers run during construction, so this callback exists before onActivityCreated
	 * starts the fetch.
	 */
	ListListener loadCallback = new StationsLoadCallback(this);

	public final void setStation(StationCategory obj) {
		this.station = obj;
	}
	
	@Override
    public void onViewBound() {
        super.onViewBound();
    }
    
    /**
     * Loads the device presets for the preset popup. If no reply arrives,
     * HideLoadingTask drops the dialog after 10000 ms.
     */
    final void loadPresets() {
	    WAApplication.instance.showProgressDialog(getActivity(), true, getResources().getString(R.string.pleasewait));
	    this.handler.postDelayed(new HideLoadingTask(this), 10000);
	    // The reply goes to PopupLoadCallback, which hides the dialog, clears the handler and
	    // posts ShowPopupTask.
	    QueueManager.queryQueueContext(new PopupLoadCallback(this));
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void update(Observable observable, Object data) {
		super.update(observable, data);
        if (data instanceof FragmentEvent) {
        	FragmentEventType type = ((FragmentEvent)data).getType();
            // Only the hide event reacts here, with a posted adapter refresh; other events are
            // left to super.update.
            if (type == FragmentEventType.TYPE_FRAGMENT_HIDE) {
            	if (this.handler != null && this.adapter != null) {
            		handler.post(new NotifyAdapterTask(this));
            	}
            }
        }
	}

}
