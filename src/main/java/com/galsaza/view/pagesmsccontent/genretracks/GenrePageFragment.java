/*
 * Turns a genre into stacked sections inside containerLayout. onActivityCreated sends one request
 * for each content kind the genre offers, and all of them are answered through the single
 * TidalDataCallback. That callback keeps each non-empty list. Once receivedCount reaches
 * expectedCount, it posts a clear task and then one row task per kept list on the handler.
 * createSectionView stacks each new section below the container's last child, so it relies on that
 * post order. On a hide event, update posts an adapter refresh for each list-style section that
 * still has items.
 */
package com.galsaza.view.pagesmsccontent.genretracks;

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

/**
 * Genre page with up to three sections (playlists, albums, tracks). Each section has its own API
 * request, and the sections are rebuilt only after every expected request has answered.
 */
public final class GenrePageFragment extends BaseFragment implements Observer
{
	Button     backButton   = null;
	Button     moreButton   = null;
	TextView   titleView    = null;
	/**
	 * Each page counts its own requests and answers. The shown code only ever increments them.
	 */
	int expectedCount = 0; // Tidal API request count
	int receivedCount = 0; // Tidal API receive count

	/**
	 * Filled in initViews. createSectionView reads section icons from it, so initViews must run
	 * before any section is built.
	 */
	Resources  resources     = null;
	Handler    handler       = new Handler();

	RelativeLayout containerLayout  = null; // This one holds the dynamically created views
	/**
	 * Each holds the last non-empty list of its kind. A list stays null until an answer brings
	 * items, and an empty answer never clears it.
	 */
	List<TidalTrackInfo>    playlists        = null;
	List<TidalTrackInfo>    albums           = null;
	List<TidalTrackInfo>    tracks           = null;

	/**
	 * Supplies the title, the path sent with each request, and the hasPlaylists, hasAlbums and
	 * hasTracks flags that decide which requests are made.
	 */
	Artist                  genre   = null;

	/**
	 * One listener instance serves both title-bar buttons.
	 */
	View.OnClickListener    clickListener = new TitleBarClickListener(this);
	/**
	 * One callback instance serves all three requests. Answers are told apart only by the type
	 * string passed back.
	 */
	ContentLoadListener     dataCallback  = new TidalDataCallback(this);

	/**
	 * Page offset sent with every request. Nothing here changes it from 0.
	 */
	private static int offset = 0;

	/**
	 * Receives the genre requests' results. Every call, including an empty one, counts as one
	 * answer toward expectedCount.
	 */
	final class TidalDataCallback implements ContentLoadListener
	{
		final GenrePageFragment owner;

		TidalDataCallback(GenrePageFragment owner)
		{
			this.owner = owner;
		}

		@Override
		public final void onLoaded(String type, int offset, List<TidalTrackInfo> items)
		{
			// Counted before any check, so an empty or unhandled answer still moves toward
			// expectedCount.
			++receivedCount;

			// With no handler, an answer only hides the dialog. Its items are not kept.
			if (owner.handler == null)
				WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);

			// An empty answer keeps nothing, but as the last answer it still rebuilds the sections that
			// the other requests brought.
			else if (items != null && items.size() > 0
					|| receivedCount >= expectedCount && (owner.playlists != null || owner.albums != null || owner.tracks != null))
			{
				owner.showEmptyView(false);

				// Items of a type other than the three handled here are dropped without error.
				if (items == null || items.size() == 0)
				{
					// nothing to keep
				}

				else if (type.equals("playlists"))
				{
					owner.playlists = items;
				}

				else if (type.equals("albums"))
				{
					owner.albums = items;
				}

				else if (type.equals("tracks"))
				{
					owner.tracks = items;
				}

				// All requests answered: rebuild the sections
				if (receivedCount >= expectedCount)
				{
					WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);

					// Without a container, the lists are still kept, but no sections are built.
					if (owner.handler != null && owner.containerLayout != null)
					{
						// Handler runs posts in order, so the old sections are removed before the
						// row tasks below add new ones.
						owner.handler.post(new ClearViewsTask(owner));
						// Position among the sections present. For example, albums and tracks
						// without playlists give albums 0 and tracks 1. Playlists always take 0.
						int sectionIndex = -1; // index of section

						// Built from whatever lists are stored, so a list kept from an earlier
						// answer still shows here.
						if (owner.playlists != null)
						{
							sectionIndex++;
							List<TidalTrackInfo> list  = owner.playlists;

							if (owner.handler != null)
								owner.handler.post(new PlaylistRowTask(owner, list, "playlists"));
						}

						if (owner.albums != null)
						{
							sectionIndex++;
							List<TidalTrackInfo> list  = owner.albums;

							if (owner.handler != null)
								owner.handler.post(new AlbumRowTask(owner, sectionIndex, list, "albums"));
						}

						if (owner.tracks != null)
						{
							sectionIndex++;
							List<TidalTrackInfo> list  = owner.tracks;

							if (owner.handler != null)
								owner.handler.post(new TrackRowTask(owner, sectionIndex, list, "tracks"));
						}
					}
				}
			}

			// The last answer, when no request brought items: the progress dialog and the section
			// container are hidden.
			else if (receivedCount >= expectedCount)
			{
				WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);
				owner.showEmptyView(true);
				owner.containerLayout.setVisibility(View.GONE);
			}
		}

		@Override
		public final void onFailure()
		{
			// Also counts as one answer toward expectedCount.
			++receivedCount;

			// A failure hides the page as soon as it is handled, without waiting for receivedCount
			// to reach expectedCount.
			if (owner.handler == null)
				WAApplication.instance.showProgressDialog(owner.getActivity(), false, null);

			else
				owner.handler.post(new HideLoadingTask(this));
		}
	}

	/**
	 * Posted from onFailure. Gives the same end state as the empty-answer branch.
	 */
	final class HideLoadingTask implements Runnable
	{
		final TidalDataCallback owner;

		HideLoadingTask(TidalDataCallback owner)
		{
			this.owner = owner;
		}

		@Override
		public final void run()
		{
			WAApplication.instance.showProgressDialog(owner.owner.getActivity(), false, null);
			owner.owner.showEmptyView(true);
			owner.owner.containerLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The root view is reused. It is detached from its old parent first because a view with a
		// parent cannot be added again.
		if (rootView == null)
			rootView = inflater.inflate(R.layout.frag_tab_tidal_whatsnew, null);

		else
			if (rootView.getParent() != null) ((ViewGroup) rootView.getParent()).removeView(rootView);

		// initViews runs on every view creation, finding the views again in the reused root and
		// reapplying the title and empty text.
		initViews();
		moreButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		super.onViewBound();
		return rootView;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// With no genre set, only the empty view is shown and no request is made.
		if (genre != null)
		{
			if (genre != null)
			{
				WAApplication.instance.showProgressDialog(getActivity(), true, WAApplication.instance.getResources().getString(R.string.pleasewait));
				// Fallback: hides the progress dialog after 20000 ms (20 s) even if some requests
				// never answer.
				handler.postDelayed(new HidePleaseWaitTask(this), 20000L);
				showEmptyView(false);

				// Every expected count is added before any request is sent, so an early answer
				// cannot reach the total too soon.
				boolean containsPlaylists = genre.hasPlaylists;

				if (containsPlaylists)
					expectedCount++;

				// For example, a genre with albums and tracks but no playlists gives expectedCount
				// 2. The first answer makes receivedCount 1 and is kept, and the second reaches 2
				// and triggers the rebuild.
				boolean containsAlbums = genre.hasAlbums;

				if (containsAlbums)
					expectedCount++;

				boolean containsTracks = genre.hasTracks;

				if (containsTracks)
					expectedCount++;

				// Each request passes its content kind, which comes back as the type in onLoaded,
				// plus a size string that differs per kind.
				if (containsPlaylists)
					TidalApiClient.loadItemPage("genres", genre.path, "playlists", "320x214", offset, dataCallback);

				if (containsAlbums)
					TidalApiClient.loadItemPage("genres", genre.path, "albums", "160x160", offset, dataCallback);

				if (containsTracks)
					TidalApiClient.loadItemPage("genres", genre.path, "tracks", "80x80", offset, dataCallback);
			}

		}

		else
			showEmptyView(true);
	}

	@Override
	public final void initViews()
	{
		resources = WAApplication.instance.getResources();

		// Back button
		backButton = (Button)rootView.findViewById(R.id.vback);
		// Title

		titleView = (TextView)rootView.findViewById(R.id.vtitle);
		moreButton = (Button)rootView.findViewById(R.id.vmore);
		// The more button is hidden, even though it gets a background and the shared listener.
		moreButton.setVisibility(View.GONE);
		moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
		containerLayout = (RelativeLayout)rootView.findViewById(R.id.vcontainer);

		// The title appears only when setGenre was called before the views were built.
		if (genre != null)
			titleView.setText(genre.name);

		String text = WAApplication.instance.getResources().getString(R.string.txt_msg_search_empty);

		// Empty-list message
		if (rootView != null)
		{
			View emptyView = rootView.findViewById(R.id.emtpy_textview);

			if (emptyView != null)
			{
				TextView emptyText = (TextView)emptyView;

				if (text != null)
					emptyText.setText(text);
			}
		}
		
		// The empty view starts hidden. onActivityCreated and the callbacks decide later whether
		// to show it.
		showEmptyView(false);
	}

	/**
	 * Builds one grid section with view id sectionId, placed below the last child already in the
	 * container.
	 */
	final synchronized View createSectionView(List items, String type, int sectionId)
	{
		// The section is inflated without a parent. Its layout params are set below before it is
		// added elsewhere.
		View     view    = LayoutInflater.from(getActivity()).inflate(R.layout.item_gridview, null);
		View     section = null;

		if (view != null)
		{
			section = view;

			GridView   grid      = (GridView)view.findViewById(R.id.vgrid);
			TextView   groupName = (TextView)view.findViewById(R.id.vtxt_groupname);
			TextView   right      = (TextView)view.findViewById(R.id.vmore);

			// Only playlists and albums get a header icon. Tracks and any other type show text
			// alone.
			if (type.equals("playlists"))
			{
				Drawable drawable = resources.getDrawable(R.drawable.sourcemanage_tidalhome_005);
				drawable.setBounds(0, 0, 60, 60);
				groupName.setCompoundDrawables(drawable, null, null, null);
			}

			else if (type.equals("albums"))
			{
				Drawable drawable = resources.getDrawable(R.drawable.sourcemanage_tidalhome_009);
				drawable.setBounds(0, 0, 60, 60);
				groupName.setCompoundDrawables(drawable, null, null, null);
			}
			
			// The header shows the type upper-cased, for example "albums" becomes "ALBUMS".
			groupName.setText(type.toUpperCase());
			ImageLoader imageLoader = new ImageLoader(getActivity());
			WhatsNewGridAdapter adapter = new WhatsNewGridAdapter(getActivity(), type, 4);
			adapter.setImageLoader(imageLoader);
			adapter.setItems(items);
			grid.setAdapter(adapter);
			WhatsNewGridAdapter.adjustGridViewHeight(grid);
			// Both listeners receive the type, which is the only thing that tells them which
			// section was used.
			grid.setOnItemClickListener(new GroupItemClickListener(this, type));
			right.setOnClickListener(new OpenAlbumsClickListener(this, type));
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

			// The anchor is whatever child is last when this section is built, so each earlier
			// section must already have been added to the container.
			if (containerLayout != null && containerLayout.getChildCount() > 0)
			{
				// For example, with two sections present the last child is at index 1, and the new
				// section is placed below that child's id.
				int childIndex = containerLayout.getChildCount();
				View lastChild = containerLayout.getChildAt(childIndex - 1);
				int lastChildId = lastChild.getId();
				// Anchored to the previous section's id.
				params.addRule(RelativeLayout.BELOW, lastChildId);
			}

			else
				params.addRule(RelativeLayout.ALIGN_BOTTOM);

			// LayoutParams margins are in pixels, so these are 10 px on each side whatever the
			// screen density.
			params.leftMargin = 10;
			params.rightMargin = 10;
			// Callers pass index + 1 so ids start at 1. RelativeLayout treats an anchor of 0 as no
			// rule.
			section.setId(sectionId);
			section.setLayoutParams(params);
		}

		return section;
	}

	/**
	 * On a hide event, each list section gets its own items set again and redrawn via the handler.
	 */
	@Override
	public final void update(Observable observable, Object data)
	{
		super.update(observable, data);

		if (data instanceof FragmentEvent)
		{
			FragmentEvent event     = (FragmentEvent)data;
			FragmentEventType type = event.getType();

			// Only hide events are handled, and only after the container exists.
			if (type == FragmentEventType.TYPE_FRAGMENT_HIDE && containerLayout != null)
			{
				int childCount = containerLayout.getChildCount();

				for (int i = 0; i < childCount; ++i)
				{
					 // Only list sections have vlist. Grid sections return null and are skipped.
					 ListView list = (ListView)containerLayout.getChildAt(i).findViewById(R.id.vlist);

					 if (list != null)
					 {
						 WhatsNewListAdapter adapter = null;

						 if (list == null)
							 adapter = null;
						 
						 else
						 {
							 ListAdapter adapter1 = list.getAdapter();
							 
							 // ListView wraps its adapter when headers or footers are added, so it
							 // is unwrapped to reach WhatsNewListAdapter.
							 if (adapter1 instanceof HeaderViewListAdapter)
								 adapter = (WhatsNewListAdapter)((HeaderViewListAdapter)adapter1).getWrappedAdapter();
							 else
								 adapter = (WhatsNewListAdapter)adapter1;
						 }
						 
						 if (adapter != null)
						 {
							 // Sections whose adapter holds no items are skipped, and nothing is
							 // posted when there is no handler.
							 List<TidalTrackInfo> items = adapter.getItems();
							 if (items != null && items.size() > 0 && handler != null)
								 handler.post(new UpdateAdapterTask(this, adapter, items));
						 }
					 }
				}
			}
		}
	}

	/**
	 * Null is ignored and the previous genre kept. Must be set before onActivityCreated, or no
	 * requests are made.
	 */
	public final void setGenre(Artist obj)
	{
		if (obj != null)
			genre = obj;
	}

	@Override
	public final void bindListeners()
	{
		// Attaches the same listeners that onCreateView attaches. Setting them again replaces the
		// earlier ones, so calling both has no extra effect.
		moreButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
	}

	@Override
	public final void onViewBound()
	{
		super.onViewBound();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
}
