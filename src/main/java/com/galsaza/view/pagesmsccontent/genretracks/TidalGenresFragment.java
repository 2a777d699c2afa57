/*
 * Builds the genre page from a chain of small helpers. onActivityCreated shows a progress dialog,
 * schedules GenresTimeoutRunnable for 15 seconds and asks TidalApiClient for genres with
 * genresCallback. GenresCallback stores the list in genres and posts AddGenreGridRunnable, which
 * replaces the container's contents with the grid from buildGenreGrid; empty results and failures
 * show the empty view instead. The grid's GenreItemClickListener reads genres by position, so
 * genres and the grid's items must be the same list.
 */
package com.galsaza.view.pagesmsccontent.genretracks;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapters.TidalGridAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.track.Artist;
import com.galsaza.net.image.ImageLoader;
import com.galsaza.tidal.TidalApiClient;
import com.galsaza.view.pagesmsccontent.BaseFragment;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Loads the genre list when the activity is created and shows it as one grid inside container.
 * Tapping a genre opens GenrePageFragment.
 */
public final class TidalGenresFragment extends BaseFragment implements Observer {
	// UI
	Button backButton = null;
	Button moreButton = null;
	private TextView titleView = null;
	/**
	 * Created when the fragment is constructed, so every posted runnable runs on that thread.
	 * GenresCallback drops results when it is null.
	 */
	Handler handler = new Handler();
	RelativeLayout container = null;
	
	/**
	 * Stays null until GenresCallback receives a non-empty list. A grid tap at position n opens
	 * genres.get(n).
	 */
	List<Artist> genres = null;
	
	// =========================================================
	// == Construction
	// =========================================================
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated root is kept across view recreation. Its old parent must release it before
		// it is returned, because a view can belong to only one parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_tidal_genres_main, null);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) parent.removeView(rootView);
		}
		// Do other initialization
		initViews();
		// Listeners are attached here as in bindListeners, after initViews has found both buttons.
		moreButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		
		super.onViewBound();
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Load data
		WAApplication.instance.showProgressDialog(getActivity(), true, WAApplication.instance.getResources().getString(R.string.pleasewait));
		// Hides the dialog 15 seconds later even if the genres have not come back. GenresCallback
		// also hides it when they do.
		handler.postDelayed(new GenresTimeoutRunnable(this), 15 * 1000);
		showEmptyView(false);
		TidalApiClient.loadGenres("220x146", genresCallback);
	}
	
	// =========================================================
	// == UI Logic
	// =========================================================
	
	@Override
	public void initViews() {
		backButton = (Button) rootView.findViewById(R.id.vback);
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		moreButton = (Button) rootView.findViewById(R.id.vmore);
		moreButton.setVisibility(View.GONE);
		moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
		container = (RelativeLayout) rootView.findViewById(R.id.vcontainer);
		
		titleView.setText(WAApplication.instance.getResources().getString(R.string.sourcemanage_tidal_006));
		setEmptyViewText(rootView, WAApplication.instance.getResources().getString(R.string.txt_msg_search_empty));
		showEmptyView(false);
	}
	
	/**
	 * Builds a fresh grid view, adapter and ImageLoader on each call. The adapter gets dataList
	 * itself, so when AddGenreGridRunnable passes owner.genres, grid positions match the list
	 * GenreItemClickListener reads.
	 */
	synchronized View buildGenreGrid(List<Artist> dataList, String category) {
		View curView = LayoutInflater.from(getActivity()).inflate(R.layout.item_gridview_square, null);
		if (curView != null) {
			// Use the grid view
			GridView gridView = (GridView) curView.findViewById(R.id.vgrid);
			ImageLoader cache = new ImageLoader(getActivity());
			TidalGridAdapter adapter = new TidalGridAdapter(getActivity(), category);
			adapter.setImageLoader(cache);
			adapter.setItems(dataList);
			gridView.setAdapter(adapter);
			TidalGridAdapter.adjustGridViewHeight(gridView);
			gridView.setOnItemClickListener(new GenreItemClickListener(this));
		}
		return curView;
	}
	
	/**
	 * Package-visible wrappers, so the callback and runnables in this package can switch the
	 * inherited empty view.
	 */
	void showEmpty() {
		showEmptyView(true);
	}
	
	void hideEmpty() {
		showEmptyView(false);
	}
	
	@Override
	public void bindListeners() {
		moreButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
	}
	
	/**
	 * Back closes the page. The more button has no action and is hidden by initViews.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (v == backButton) {
				closePage();
			} else if (v == moreButton) {
				
			}
		}
	};
	
	// =========================================================
	// == Data Loading
	// =========================================================
	
	GenresCallback genresCallback = new GenresCallback(this);
	
	@Override
	public void onViewBound() {
		super.onViewBound();
	}
	
	// =========================================================
	// == Life Cycle
	// =========================================================
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void update(Observable observable, Object data) {
		super.update(observable, data);
	}
}
