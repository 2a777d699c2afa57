/*
 * Lists the stations held in MyStationStore and plays one when it is tapped. onCreate builds the
 * store and a PresetManager, and initViews finds the views and sets the empty-message text.
 * bindListeners wires the back, item and preset listeners, and onActivityCreated then fills the
 * list through loadStations. PresetSaveCallback reads selectedStation when a preset slot is
 * picked. A hide event arriving through update posts a refresh task to the handler.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.StationListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.data.MyStationStore;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.event.FragmentEvent;
import com.galsaza.model.event.FragmentEventType;
import com.galsaza.view.devicemanage.PresetManager;
import com.galsaza.view.pagesmsccontent.BaseFragment;

import java.util.List;
import java.util.Observable;

public final class MyStationFragment extends BaseFragment {

	ListView listView = null;

	TextView titleView;

	Button backButton;

	Button moreButton;

	/**
	 * Created in onCreate, which runs before onActivityCreated calls loadStations, so it is set
	 * before it is read there.
	 */
	MyStationStore store = null;

	PresetManager menu = null;

	/**
	 * This is the station the preset menu acts on. PresetSaveCallback returns early while it is
	 * null, and when saving it changes this object's creator, artist and source type.
	 */
	AlbumInfo selectedStation = null;

	/**
	 * Bound to the looper of the thread that constructs the fragment; update posts refresh tasks
	 * through it.
	 */
	Handler handler = new Handler();

	public MyStationFragment() {

	}

	@Override
	protected final int getLayoutId() {
		return R.layout.frag_tunein_mystation;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		store = new MyStationStore();
		menu = new PresetManager(getActivity());
		menu.setPresetName(getString(R.string.title_tune));
	}

	@Override
	public final void initViews() {
		listView = (ListView) this.rootView.findViewById(R.id.vlist);
		titleView = (TextView) this.rootView.findViewById(R.id.vtitle);
		backButton = (Button) this.rootView.findViewById(R.id.vback);
		moreButton = (Button) this.rootView.findViewById(R.id.vmore);
		titleView.setText(getString(R.string.tunein_my_location).toUpperCase());
		View root = this.rootView;
		String emptyText = WAApplication.instance.getResources().getString(R.string.msg_tunein_empty_station);
		if (root != null) {
			View emptyView = root.findViewById(R.id.emtpy_textview);
			if (emptyView != null) {
				TextView emptyTextView = (TextView) emptyView;
				if (emptyText != null) {
					emptyTextView.setText(emptyText);
				}
			}
		}
		// Starts with the empty view hidden; loadStations sets its final state once stations are
		// read.
		showEmptyView(false);
	}

	@Override
	public final void bindListeners() {
		backButton.setOnClickListener(new StationBackClickListener(this));

		listView.setOnItemClickListener(new StationItemClickListener(this));

		menu.setPresetListener(new PresetSaveCallback(this));
	}

	public final void loadStations() {
		// Returns before initViews has found the list view, so an early call changes nothing.
		if (listView == null) {
			return;
		}

		// Stations are read under one fixed key. An empty result shows the empty view but still
		// installs an adapter with no rows.
		List<AlbumInfo> stations = store.getStations("@TuneInStation5_@_2_@_0Default");
		if (stations.size() == 0) {
			View root = this.rootView;
			String emptyText = WAApplication.instance.getResources().getString(R.string.msg_tunein_empty_station);
			if (root != null) {
				View emptyView = root.findViewById(R.id.emtpy_textview);
				if (emptyView != null) {
					TextView emptyTextView = (TextView) emptyView;
					if (emptyText != null) {
						emptyTextView.setText(emptyText);
					}
				}
			}
			showEmptyView(true);
		} else {
			showEmptyView(false);
		}

		StationListAdapter adapter = new StationListAdapter(getActivity());
		adapter.setStations(stations);
		this.listView.setAdapter(adapter);
		adapter.setOptionListener(new StationOptionListener(this));

		listView.setAdapter(adapter);
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setPageActive(true);

		this.loadStations();
	}

	@Override
	public final void update(Observable observable, Object data) {
		super.update(observable, data);
		if (data instanceof FragmentEvent) {
			FragmentEvent event = (FragmentEvent) data;
			// Only hide events trigger a refresh. Posting runs it later on the handler's looper
			// rather than inside this observer call.
			if (event.getType() == FragmentEventType.TYPE_FRAGMENT_HIDE) {
				handler.post(new StationRefreshTask(this));
			}
		}
	}
}
