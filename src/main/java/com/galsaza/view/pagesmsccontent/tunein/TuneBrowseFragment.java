/*
 * Top page of the TuneIn browser: a pull-to-refresh list of root categories, headed by a fixed row
 * that leads to saved stations. onActivityCreated opens a progress dialog, posts LoadTimeoutTask
 * 25 seconds ahead and starts NetRadioService.load for the root category. NetRadioCallback then
 * posts ItemsUpdateTask on the handler, which fills the adapter and closes the dialog.
 * BrowseItemClickListener reads headerView and adapter to route taps, so initViews must set both
 * before clicks arrive.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.data.netradio.NetRadioListener;
import com.galsaza.data.netradio.NetRadioService;
import com.galsaza.data.netradio.browse.ListMode;
import com.galsaza.data.netradio.browse.NetRadioAdapter;
import com.galsaza.data.netradio.browse.NetRadioCategory;
import com.galsaza.view.pagesmsccontent.BaseFragment;

public final class TuneBrowseFragment extends BaseFragment {

	PTRListView listView;

	TextView titleView;

	Button backButton;

	Button moreButton;

	/**
	 * Created in initViews. ItemsUpdateTask replaces its items, and BrowseItemClickListener
	 * indexes into them.
	 */
	NetRadioAdapter adapter;

	/**
	 * BrowseItemClickListener compares a tapped view with this by identity to tell the header row
	 * from category rows.
	 */
	View headerView = null;
	ImageView headerCoverView;

	TextView headerTitleView;

	ImageView headerMoreView;

	private boolean created = false;

	/**
	 * Bound to the looper of the thread constructing the fragment; both the load result and the
	 * timeout run through it.
	 */
	Handler handler = new Handler();

	/**
	 * A single listener instance is kept for the fragment's lifetime and passed to
	 * NetRadioService.load.
	 */
	final NetRadioListener listener = new NetRadioCallback(this);

	public TuneBrowseFragment() {
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.frag_menu_netradio;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.created = true;
	}

	@Override
	public final void initViews() {
		listView = (PTRListView) this.rootView.findViewById(R.id.vlist);
		titleView = (TextView) this.rootView.findViewById(R.id.vtitle);
		backButton = (Button) this.rootView.findViewById(R.id.vback);
		moreButton = (Button) this.rootView.findViewById(R.id.vmore);

		// When a header from an earlier initViews call remains, it is removed from the list and
		// dropped before a new one is inflated.
		if (headerView != null) {
			listView.getRefreshableView().removeHeaderView(headerView);
			headerView = null;
		}

		headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_tune_browse, null);
		headerCoverView = (ImageView) headerView.findViewById(R.id.bar_cover);
		headerTitleView = (TextView) headerView.findViewById(R.id.bar_title);
		headerMoreView = (ImageView) headerView.findViewById(R.id.vmore);

		headerView.setBackgroundResource(R.drawable.select_libg);
		headerCoverView.setImageResource(R.drawable.icon_tunein_my_station);
		headerTitleView.setText(getString(R.string.tunein_my_location));
		headerMoreView.setVisibility(View.GONE);

		// The header is added before the adapter is set, following the older ListView rule that
		// headers come first.
		listView.getRefreshableView().addHeaderView(headerView);
		listView.getRefreshableView().setHeaderDividersEnabled(true);

		adapter = new NetRadioAdapter(getActivity());
		adapter.setListMode(ListMode.NORMAL);
		listView.setAdapter(adapter);

		titleView.setText(getString(R.string.title_tune).toUpperCase());

		moreButton.setVisibility(View.GONE);

		// BOTH lets the list be pulled from either end; ItemsUpdateTask ends a refresh in progress
		// when results arrive.
		listView.setMode(com.pulltorefresh.library.view.Mode.BOTH);
		listView.setJustScrolling(true);
		View root = this.rootView;
		String emptyText = WAApplication.instance.getResources().getString(R.string.txt_label_nothing);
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

	// Lets the list update task toggle the inherited empty view.
	void showEmptyList(boolean empty) {
		showEmptyView(empty);
	}

	@Override
	public final void bindListeners() {
		moreButton.setOnClickListener(new BrowseMoreClickListener(this));

		setupBackButton(backButton);

		listView.setOnItemClickListener(new BrowseItemClickListener(this));
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setPageActive(true);

		// The dialog opens before the load starts; ItemsUpdateTask, onFailure or the timeout each
		// close it.
		WAApplication.instance.showProgressDialog(getActivity(), true, getString(R.string.pleasewait));

		// 25000 ms is 25 seconds. If no result has closed the dialog by then, LoadTimeoutTask
		// closes it.
		handler.postDelayed(new LoadTimeoutTask(this), 25000L);

		NetRadioService.load(NetRadioCategory.ROOT, listener);
	}
}
