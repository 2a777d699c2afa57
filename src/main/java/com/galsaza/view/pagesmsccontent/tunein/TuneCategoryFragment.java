/*
 * Shows one TuneIn directory level. onActivityCreated opens a wait dialog and calls
 * NetRadioService.load with the page url, and the NetRadioListener answers are posted to handler
 * to fill the adapter. A tapped folder opens a new TuneCategoryFragment for its url, while a
 * tapped station plays every station on the page as one queue. setTitle and setUrl must be called
 * before the views are built, because initViews and onActivityCreated read them.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.data.netradio.NetRadioListener;
import com.galsaza.data.netradio.NetRadioService;
import com.galsaza.data.netradio.browse.NetRadioAdapter;
import com.galsaza.data.netradio.browse.NetRadioItem;
import com.galsaza.model.AlbumInfo;
import com.galsaza.queue.QueueManager;
import com.galsaza.view.pagesmsccontent.BaseFragment;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.pulltorefresh.library.view.PTRListView;

import java.util.ArrayList;
import java.util.List;

/** One TuneIn directory page: its sub-categories open the next page, its stations play on the speaker. */
public final class TuneCategoryFragment extends BaseFragment implements NetRadioListener, AdapterView.OnItemClickListener {
	PTRListView listView;
	NetRadioAdapter adapter;
	/**
	 * Created with the fragment, so the answers below are posted to the thread that created the
	 * fragment.
	 */
	Handler handler = new Handler();
	private String title = "";
	/**
	 * Stays empty until setUrl is called; an empty url is still passed to load.
	 */
	private String url = "";

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.frag_menu_netradio;
	}

	@Override
	public final void initViews() {
		listView = (PTRListView) rootView.findViewById(R.id.vlist);
		((TextView) rootView.findViewById(R.id.vtitle)).setText(title.toUpperCase());
		rootView.findViewById(R.id.vmore).setVisibility(View.GONE);
		((TextView) rootView.findViewById(R.id.emtpy_textview)).setText(R.string.txt_label_nothing);
		listView.setJustScrolling(true);
		adapter = new NetRadioAdapter(getActivity());
		listView.setAdapter(adapter);
		// The empty view stays hidden while the first page loads.
		showEmptyView(false);
	}

	@Override
	public final void bindListeners() {
		setupBackButton((Button) rootView.findViewById(R.id.vback));
		listView.setOnItemClickListener(this);
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		WAApplication.instance.showProgressDialog(getActivity(), true, getString(R.string.pleasewait));
		// After 25 seconds the dialog is closed even if no answer has come. The load itself is not
		// cancelled and may still fill the list later.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				WAApplication.instance.showProgressDialog(getActivity(), false, null);
			}
		}, 25000L);
		NetRadioService.load(url, this);
	}

	@Override
	public final void onSuccess(final NetRadioItem page) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// The adapter receives page.children, and the empty view shows only when that list
				// has no entries.
				adapter.setItems(page.children);
				showEmptyView(page.children.isEmpty());
				WAApplication.instance.showProgressDialog(getActivity(), false, null);
			}
		});
	}

	@Override
	public final void onFailure() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// A failure keeps any items already shown; the empty view appears only when the
				// adapter holds none.
				showEmptyView(adapter.getCount() == 0);
				WAApplication.instance.showProgressDialog(getActivity(), false, null);
			}
		});
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// the list's own refresh row comes first
		NetRadioItem item = adapter.getItems().get(position - 1);
		if (!item.isStation()) {
			TuneCategoryFragment next = new TuneCategoryFragment();
			next.setTitle(item.title);
			next.setUrl(item.url);
			FragmentNavigator.showFragment(getActivity(), R.id.vfrag, next, true);
			return;
		}
		// Builds an AlbumInfo queue from the page's stations only, skipping folders and keeping
		// list order.
		List<AlbumInfo> stations = new ArrayList<AlbumInfo>();
		int index = 0;
		for (NetRadioItem entry : adapter.getItems()) {
			if (entry == item) {
				// index counts the stations before the tapped one, not list rows. In [folder,
				// station A, folder, station B], tapping B gives index 1.
				index = stations.size();
			}
			if (entry.isStation()) {
				AlbumInfo station = new AlbumInfo();
				station.title = entry.title;
				station.playUri = entry.url;
				station.albumArtUri = entry.image;
				station.sourceType = "TuneIn";
				stations.add(station);
			}
		}
		// The page title names the queue, and index starts playback at the tapped station.
		QueueManager.playTracks(title, "TuneIn", "", true, stations, index);
		openPlayView();
	}
}
