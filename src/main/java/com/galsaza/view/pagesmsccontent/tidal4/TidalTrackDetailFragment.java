/*
 * Shows the tracks of one playlist or album. setDetail stores the item and category before the
 * fragment is displayed, onCreateView builds and binds the views, and onActivityCreated shows a
 * progress dialog, schedules its timeout and asks TidalApiClient for the track list. Results come
 * back through TrackDetailLoadCallback, which posts SetTracksRunnable on the fragment's handler to
 * fill trackAdapter, and taps go to TrackDetailItemClickListener, which queues the adapter's
 * tracks. detailItem must be set before the view is created, since initViews and onActivityCreated
 * read it.
 */
package com.galsaza.view.pagesmsccontent.tidal4;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapters.TidalTracksAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.event.FragmentEvent;
import com.galsaza.model.event.FragmentEventType;
import com.galsaza.model.track.ExtendedTrackInfo;
import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.net.image.ImageLoader;
import com.galsaza.tidal.ContentLoadListener;
import com.galsaza.tidal.TidalApiClient;
import com.galsaza.view.pagesmsccontent.BaseFragment;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public final class TidalTrackDetailFragment extends BaseFragment implements
	Observer {
	Button backButton = null;

	Button moreButton = null;

	private TextView titleView = null;

	Handler handler = new Handler();

	private LinearLayout tabLayout = null;

	TidalTracksAdapter trackAdapter = null;

	private ImageLoader imageLoader = null;

	TidalTrackInfo detailItem = null;

	private String category = "";

	private Resources resources = null;

	/**
	 * Static, so every instance shares one page number; it starts at 0 and is passed as the page
	 * to loadTrackList.
	 */
	private static int pageNumber = 0;

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The root view is inflated once and reused; when the fragment returns, the view is first
		// detached from its old parent, since a view can have only one parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_tidal_tracks_detail, null);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) parent.removeView(rootView);
		}
		initViews();
		bindListeners();
		super.onViewBound();
		return rootView;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		WAApplication.instance.showProgressDialog(getActivity(), true, WAApplication.instance.getResources()
				.getString(R.string.pleasewait));
		// Queues LoadTimeoutRunnable to dismiss the dialog after 15 seconds in case the request
		// gives no answer.
		handler.postDelayed(new LoadTimeoutRunnable(this), 15000);
		showEmptyView(false);

		String listID = "";
		// An ExtendedTrackInfo takes its list id from lyricUrl; for other items, albums use
		// albumId when it is non-zero and fall back to songId when albumId is 0.
		if (detailItem instanceof ExtendedTrackInfo) {
			listID = ((ExtendedTrackInfo) detailItem).lyricUrl;
		} else {
			// favourite albums keep their id in albumId
			listID = "" + (category.equals("albums") && detailItem.albumId != 0 ? detailItem.albumId : detailItem.songId);
		}

		TidalApiClient.loadTrackList(category, "", listID, pageNumber,
				detailItem.track, loadCallback);
	}

	@Override
	public final void initViews() {

		resources = WAApplication.instance.getResources();

		backButton = (Button) rootView.findViewById(R.id.vback);
		titleView = (TextView) rootView.findViewById(R.id.vtitle);

		moreButton = (Button) rootView.findViewById(R.id.vmore);
		moreButton.setVisibility(View.GONE);
		moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);

		tabLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
		// Tabs are hidden, since this page shows a single list.
		tabLayout.setVisibility(View.GONE);

		initContentViews(rootView);
		// detailItem must be non-null here, because its title heads the page.
		titleView.setText(detailItem.title);

		View root = rootView;
		String string = WAApplication.instance.getResources().getString(
				R.string.txt_msg_search_empty);
		if (root != null) {
			View view = root.findViewById(R.id.emtpy_textview);
			if (view != null) {
				TextView emptyView = (TextView) view;
				if (string != null) {
					emptyView.setText(string);
				}
			}
		}
		showEmptyView(false);

		imageLoader = new ImageLoader(getActivity());
		trackAdapter = new TidalTracksAdapter(getActivity(), false);
		trackAdapter.setImageLoader(imageLoader);
		listView.setAdapter(trackAdapter);
	}

	@Override
	public final void update(Observable observable, Object data) {
		super.update(observable, data);
		if (!(data instanceof FragmentEvent))
			return;
		FragmentEvent event = (FragmentEvent) data;
		FragmentEventType eType = event.getType();
		// On a hide event, a non-empty adapter list is set back into the adapter and redrawn on
		// the handler's thread; other events and empty lists do nothing.
		if (FragmentEventType.TYPE_FRAGMENT_HIDE.equals(eType)) {
			if (trackAdapter != null) {
				List<TidalTrackInfo> listItems = trackAdapter.getItems();
				if (listItems != null && listItems.size() > 0) {
					if (handler != null) {
						handler.post(new SetTracksRunnable(this, listItems));
					}
				}
			}
		}
	}

	// Static accessors used by this fragment's helper classes
	static void postTracks(TidalTrackDetailFragment fragment, List list) {
		if (fragment.handler != null) {
			fragment.handler.post(new SetTracksRunnable(fragment, list));
		}
	}

	static void showEmptyNoTracks(TidalTrackDetailFragment fragment) {
		fragment.showEmptyView(true);
	}

	static void hideEmptyTracks(TidalTrackDetailFragment fragment) {
		fragment.showEmptyView(false);
	}

	static void showEmptyOnFailure(TidalTrackDetailFragment fragment) {
		fragment.showEmptyView(true);
	}

	/**
	 * Must be called before the fragment is shown: searchType becomes the category that is passed
	 * to loadTrackList and tested for "albums" when the list id is picked.
	 */
	public final void setDetail(TidalTrackInfo detailItem, String searchType) {
		this.detailItem = detailItem;
		category = searchType;
	}

	@Override
	public final void bindListeners() {
		moreButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		refreshLayout.setOnRefreshListener(new RefreshListener(this));

		listView.setOnItemClickListener(new TrackDetailItemClickListener(this));
	}

	View.OnClickListener clickListener = new TitleBarClickListener(this);

	@Override
	public final void onViewBound() {
		super.onViewBound();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	ContentLoadListener loadCallback = new TrackDetailLoadCallback(this);
}
