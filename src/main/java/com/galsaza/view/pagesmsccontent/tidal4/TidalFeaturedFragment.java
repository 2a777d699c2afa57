/*
 * Shows a category page of featured entries split across up to three radio tabs. setItems runs
 * first, filtering the given entries by category and setting itemCount; initViews labels the tabs
 * from the first three entries and posts HideTabsRunnable when there is at most one, and
 * onActivityCreated loads the first tab. loadFeatured guards with the loading flag, shows a
 * progress dialog with a delayed FeaturedLoadTimeoutRunnable, and asks TidalApiClient for a page
 * unless that tab's total and count already match. Results return through
 * FeaturedPageLoadCallback, and the static helpers give the helper classes access to loadFeatured
 * and the empty view.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapters.WhatsNewGridAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.event.FragmentEvent;
import com.galsaza.model.event.FragmentEventType;
import com.galsaza.model.track.Artist;
import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.net.image.ImageLoader;
import com.galsaza.tidal.ContentLoadListener;
import com.galsaza.tidal.TidalApiClient;
import com.galsaza.view.pagesmsccontent.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public final class TidalFeaturedFragment extends BaseFragment implements Observer
{
    Button backButton = null;

    Button moreButton = null;

    private TextView titleView = null;

    /**
     * Handler() binds to the looper of the thread that constructs the fragment, so every runnable
     * posted here runs on that thread.
     */
    Handler handler = new Handler();

    LinearLayout tabLayout;

    private RadioGroup radioGroup = null;

    RadioButton radioOne = null;

    RadioButton radioTwo = null;

    RadioButton radioThree = null;

    /**
     * Number of entries left after setItems filters them; initViews labels at most three tabs from
     * this count.
     */
    public int itemCount = 0;
    /**
     * Picks which total/count pair loadFeatured checks; only 0, 1 and 2 start a request.
     */
    int tabIndex = 0;

    WhatsNewGridAdapter adapter = null;

    ImageLoader imageLoader = null;

    private String sectionTitle = "";
    String category = "";
    /** The folder list the tabs come from: "featured", or "rising" for the rising page. */
    public String parent = "featured";

    List<Artist> filteredItems = null;

    private Resources resources = null;

    List<TidalTrackInfo> playlistItems = null;
    List<TidalTrackInfo> albumItems = null;
    List<TidalTrackInfo> trackItems = null;

    /**
     * Set by loadFeatured and reset by clearLoading; while it is true, further loadFeatured calls
     * do nothing, so only one request runs at a time.
     */
    boolean loading = false;

    /**
     * Per-tab paging counters: when a tab's total is non-zero and equals its count, loadFeatured
     * stops instead of requesting another page. For example, total 40 and count 40 stops, while
     * total 0 and count 0 still loads.
     */
    int tab0Total = 0;
    int tab0Count = 0;

    int tab1Total = 0;
    int tab1Count = 0;

    int tab2Total = 0;
    int tab2Count = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The root view is inflated once and reused; a reused root is first removed from its old
        // parent so it can be returned again.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.frag_tidal_whatsnew_gridview_tracks, null);
        }
        else
        {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeView(rootView);
        }
        initViews();
        bindListeners();
        super.onViewBound();
        return rootView;
    }

    @Override
    public final void initViews()
    {
        resources = WAApplication.instance.getResources();

        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);

        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.GONE);
        moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);

        tabLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
        tabLayout.setVisibility(View.VISIBLE);

        // radio group
        radioGroup = (RadioGroup) rootView.findViewById(R.id.radiogroup);
        radioOne = (RadioButton) rootView.findViewById(R.id.radio_one);
        radioTwo = (RadioButton) rootView.findViewById(R.id.radio_two);
        radioThree = (RadioButton) rootView.findViewById(R.id.radio_three);
        // setItems sets itemCount from filteredItems.size(), so get(i) stays in range; entries
        // past the third get no tab label.
        for (int i = 0; i < itemCount; i++)
        {
            String name = filteredItems.get(i).name;
            if (i == 0)
            {
                radioOne.setText(name);
            }
            else if (i == 1)
            {
                radioTwo.setText(name);
            }
            else if (i == 2)
            {
                radioThree.setText(name);
            }
        }

        // With zero or one entry there is nothing to switch between, so HideTabsRunnable is
        // posted.
        if (itemCount <= 1)
        {
            if (handler != null)
            {
                handler.post(new HideTabsRunnable(this));
            }
        }

        initContentViews(rootView);
        titleView.setText(sectionTitle);

        View root = rootView;
        String string = WAApplication.instance.getResources().getString(R.string.txt_msg_search_empty);
        if (root != null)
        {
            View view = root.findViewById(R.id.emtpy_textview);
            if (view != null)
            {
                TextView emptyView = (TextView) view;
                if (string != null)
                {
                    emptyView.setText(string);
                }
            }
        }
        // The empty view starts hidden; onActivityCreated shows it when there are no entries.
        showEmptyView(false);

        // Kept in imageLoader; loadFeatured calls clearCache on it before every request.
        imageLoader = new ImageLoader(getActivity());
        // The adapter takes the category that setItems stored, so setItems must run before the
        // view is created.
        adapter = new WhatsNewGridAdapter(getActivity(), category, -1);
        adapter.setImageLoader(imageLoader);
        gridView.setAdapter(adapter);
    }

    private void loadFeatured(String tabID, int offset, String category)
    {
        // A call made while a request is running is dropped, not queued.
        if (!loading)
        {
            if (imageLoader != null)
                imageLoader.clearCache();

            loading = true;

            WAApplication.instance.showProgressDialog(getActivity(), true, WAApplication.instance.getResources().getString(R.string.pleasewait));
            // Queues FeaturedLoadTimeoutRunnable 20 seconds ahead; stopLoading removes it, with
            // every other pending callback, when the handler exists.
            handler.postDelayed(new FeaturedLoadTimeoutRunnable(this), 20000);

            showEmptyView(false);

            // Load featured items
            String imageSize = "";
            // The image size depends on the category: "playlists" asks for "320x214", "albums"
            // asks for "160x160", and any other category sends an empty size.
            if (category.equals("playlists"))
                imageSize = "320x214";
            else if (category.equals("albums"))
                imageSize = "160x160";

            // For tab 1 with tab1Total 25 and tab1Count 25, stopLoading runs and no request goes
            // out; with tab1Total 0, a request is sent even when tab1Count is 0.
            if (tabIndex == 0)
            {
                if (tab0Total == tab0Count && tab0Total != 0)
                {
                    stopLoading();
                }
                else
                {
                    TidalApiClient.loadItemPage(parent, tabID, category, imageSize, offset, loadCallback);
                }
            }
            else if (tabIndex == 1)
            {
                if (tab1Total == tab1Count && tab1Total != 0)
                {
                    stopLoading();
                }
                else
                {
                    TidalApiClient.loadItemPage(parent, tabID, category, imageSize, offset, loadCallback);
                }
            }
            else if (tabIndex == 2)
            {
                if (tab2Total == tab2Count && tab2Total != 0)
                {
                    stopLoading();
                }
                else
                {
                    TidalApiClient.loadItemPage(parent, tabID, category, imageSize, offset, loadCallback);
                }
            }
        }
    }

    // Static accessors used by this fragment's helper classes
    static void clearImageCache(TidalFeaturedFragment fragment)
    {
        if (fragment.imageLoader != null)
        {
            fragment.imageLoader.clearCache();
        }
    }

    /**
     * Posts FeaturedItemsRunnable with the list on the handler, and does nothing when the handler
     * is null.
     */
    static void showItems(TidalFeaturedFragment fragment, List list)
    {
        if (fragment.handler != null)
        {
            fragment.handler.post(new FeaturedItemsRunnable(fragment, list));
        }
    }

    static void access$3500(TidalFeaturedFragment fragment)
    {
        fragment.showEmptyView(false);
    }

    static void showEmptyOnFailure(TidalFeaturedFragment fragment)
    {
        fragment.showEmptyView(true);
    }

    /**
     * Lets helper classes start a page load for a tab id, offset and category through the private
     * loadFeatured.
     */
    static void loadPage(TidalFeaturedFragment fragment, String tabID, int offset, String category)
    {
        fragment.loadFeatured(tabID, offset, category);
    }

    /**
     * Without a handler, the dialog is dismissed and finishLoading runs at once; with one, all
     * pending callbacks, the timeout included, are cleared and FeaturedLoadFinishedRunnable is
     * posted.
     */
    private void stopLoading()
    {
        if (handler == null)
        {
            WAApplication.instance.showProgressDialog(getActivity(), false, null);
            finishLoading();
        }
        else
        {
            handler.removeCallbacksAndMessages(null);
            handler.post(new FeaturedLoadFinishedRunnable(this));
        }
    }

    /**
     * Resets the flag so the next loadFeatured call can run; the return value is a constant false.
     */
    static boolean clearLoading(TidalFeaturedFragment fragment)
    {
        fragment.loading = false;
        return false;
    }

    static void showEmptyPage(TidalFeaturedFragment fragment)
    {
        fragment.showEmptyView(true);
    }

    static void hideEmptyPage(TidalFeaturedFragment fragment)
    {
        fragment.showEmptyView(false);
    }

    static void access$7100(TidalFeaturedFragment fragment)
    {
        fragment.showEmptyView(true);
    }

    static void access$7200(TidalFeaturedFragment fragment)
    {
        fragment.showEmptyView(false);
    }

    static void access$7300(TidalFeaturedFragment fragment)
    {
        fragment.showEmptyView(true);
    }

    /**
     * Must be called before the fragment is shown, because initViews and onActivityCreated read
     * the title, category and filtered entries it sets.
     */
    public final void setItems(List<Artist> items, String title, String itemId)
    {
        sectionTitle = title;
        category = itemId;
        // A null or empty list leaves filteredItems and itemCount as they were, so on a new
        // fragment onActivityCreated shows the empty view.
        if (items != null && items.size() > 0)
        {
            int itemCount = items.size();
            filteredItems = new ArrayList<Artist>();

            for (int i = 0; i < itemCount; i++)
            {
                Artist item = items.get(i);
                // Keeps entries with hasPlaylists for "playlists", hasAlbums for "albums" and hasTracks
                // for "tracks". Any other category leaves an empty list and itemCount 0.
                if (category.equals("playlists") && item.hasPlaylists)
                {
                    filteredItems.add(item);
                }
                else if (category.equals("albums") && item.hasAlbums)
                {
                    filteredItems.add(item);
                }
                else if (category.equals("tracks") && item.hasTracks)
                {
                    filteredItems.add(item);
                }
            }
            this.itemCount = filteredItems.size();
        }
    }

    @Override
    public final void bindListeners()
    {
        // Both title bar buttons share clickListener, which the field initialiser creates at
        // construction, before this method runs.
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        refreshLayout.setOnRefreshListener(new FeaturedRefreshListener(this));

        // radio group
        radioGroup.setOnCheckedChangeListener(new FeaturedTabChangeListener(this));

        gridView.setOnItemClickListener(new FeaturedItemClickListener(this));
    }

    View.OnClickListener clickListener = new TitleBarClickListener(this);

    @Override
    public final void onViewBound()
    {
        super.onViewBound();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The first load uses the first entry's id, with tab0Count as the offset; tab0Count starts
        // at 0. With no entries only the empty view is shown.
        if (filteredItems != null && filteredItems.size() > 0)
            loadFeatured(filteredItems.get(0).path, tab0Count, category);
        else
            showEmptyView(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void update(Observable observable, Object data)
    {
        super.update(observable, data);
        if (!(data instanceof FragmentEvent))
            return;
        FragmentEventType eType = FragmentEventType.TYPE_FRAGMENT_HIDE;
    }

    /**
     * Created at construction and handed to each loadItemPage call, so every page result for this
     * fragment arrives through one FeaturedPageLoadCallback.
     */
    ContentLoadListener loadCallback = new FeaturedPageLoadCallback(this);
}
