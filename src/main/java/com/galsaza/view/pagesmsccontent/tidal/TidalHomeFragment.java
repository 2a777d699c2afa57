/*
 * Builds the home page: a header with the user's icon, name and logout entry, above a fixed
 * six-entry menu list. Views are made once and kept in rootView, so returning to the page reuses
 * them. onActivityCreated then shows a dialog and fetches the profile; the answer, through
 * TidalHomeCallback and LoginResultTask, fills the header and attaches the adapter. The listener
 * and task classes read this fragment's package-private fields, and all their view work is posted
 * through handler.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapters.HomeMenuAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.event.FragmentEvent;
import com.galsaza.model.event.FragmentEventType;
import com.galsaza.model.track.Artist;
import com.galsaza.net.image.ImageLoader;
import com.galsaza.tidal.AccountService;
import com.galsaza.tidal.LoginListener;
import com.galsaza.view.pagesmsccontent.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public final class TidalHomeFragment extends BaseFragment implements Observer {

    HomeMenuAdapter adapter = null;
    ImageLoader imageLoader = null;
    /**
     * Entries in display order. HomeItemClickListener reads them as list position minus one and
     * matches them by name, so both that class and initViews depend on this order and these names.
     */
    List<Artist> menuItems = new ArrayList<Artist>();

    Button backButton = null, moreButton = null;
    private TextView titleView = null;

    private RelativeLayout loginContainer = null;
    ImageView userIcon = null;
    TextView usernameView = null;
    TextView logoutView = null;

    /**
     * Created when the fragment is constructed, so posted tasks run on that thread's looper. The
     * callbacks check it for null before posting.
     */
    Handler handler = new Handler();

    View.OnClickListener clickListener = new HomeClickListener(this);

    /**
     * Given to the logout entry's authenticate call; any answer it receives opens the login page.
     */
    LoginListener loginCallback = new TidalLoginStatusCallback(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String msg = getActivity().getString(R.string.pleasewait);

        WAApplication.instance.showProgressDialog(
                getActivity(),
                true,
                msg);

        // This runs after onCreateView, because the answer writes into usernameView, userIcon and
        // listView.
        AccountService.getInstance().fetchUserProfile("Tidal", new TidalHomeCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A kept rootView may still be attached to its previous container, so it is detached
        // first. Adding a view that already has a parent throws IllegalStateException.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_tidal_home, null);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeView(rootView);
        }
        // Both run on every pass, so view lookups and listener bindings are redone even when the
        // view is reused.
        initViews();
        bindListeners();
        return rootView;
    }

    @Override
    public void initViews() {

        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.GONE);
        moreButton.setBackgroundResource(R.drawable.select_icon_menu_search);
        titleView.setText(WAApplication.instance.getResources().getString(R.string.sourcemanage_tidal_001).toUpperCase());
        initContentViews(rootView);

        String nullContentText = WAApplication.instance.getResources().getString(R.string.txt_msg_search_empty);

        // Text shown when the list is empty
        if (rootView != null) {
            View emptyView = rootView.findViewById(R.id.emtpy_textview);
            if (emptyView != null) {
                TextView emptyText = (TextView) emptyView;
                if (nullContentText != null) {
                    emptyText.setText(nullContentText);
                }
            }
        }
        // The empty view starts hidden; only HomeLoadFailedTask turns it on.
        showEmptyView(false);

        // A new loader and adapter are made on every pass, but the adapter reaches the list only
        // in LoginResultTask.
        imageLoader = new ImageLoader(getActivity());
        adapter = new HomeMenuAdapter(getActivity());
        adapter.setImageLoader(imageLoader);
        Resources res = WAApplication.instance.getResources();
        // rootView is kept across visits: the menu and the header are made once
        if (!menuItems.isEmpty()) return;

        Artist newItem = new Artist();
        newItem.name = res.getString(R.string.sourcemanage_tidal_002);
        newItem.iconRes = R.drawable.sourcemanage_tidalhome_002;
        menuItems.add(newItem);

        Artist risingItem = new Artist();
        risingItem.name = res.getString(R.string.sourcemanage_tidal_003);
        risingItem.iconRes = R.drawable.sourcemanage_tidalhome_003;
        menuItems.add(risingItem);

        Artist discoveryItem = new Artist();
        discoveryItem.name = res.getString(R.string.sourcemanage_tidal_004);
        discoveryItem.iconRes = R.drawable.sourcemanage_tidalhome_004;
        menuItems.add(discoveryItem);

        Artist playlistItem = new Artist();
        playlistItem.name = res.getString(R.string.sourcemanage_tidal_005);
        playlistItem.iconRes = R.drawable.sourcemanage_tidalhome_005;
        menuItems.add(playlistItem);

        Artist genresItem = new Artist();
        genresItem.name = res.getString(R.string.sourcemanage_tidal_006);
        genresItem.iconRes = R.drawable.sourcemanage_tidalhome_006;
        menuItems.add(genresItem);

        Artist myMusicItem = new Artist();
        myMusicItem.name = res.getString(R.string.sourcemanage_tidal_009);
        myMusicItem.iconRes = R.drawable.sourcemanage_tidalhome_007;
        menuItems.add(myMusicItem);

        // The header is built only on the first pass, under the menuItems guard above, so the list
        // gets exactly one header. That single header is why item clicks subtract 1. On later
        // passes userIcon, usernameView and logoutView keep the views from this first pass.
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View itemView = inflater.inflate(R.layout.item_tidal_user_info, null);

        loginContainer = (RelativeLayout) itemView.findViewById(R.id.vlogincontainer);
        userIcon = (ImageView) itemView.findViewById(R.id.vicon);
        usernameView = (TextView) itemView.findViewById(R.id.vusername);
        logoutView = (TextView) itemView.findViewById(R.id.vlogout);
        listView.addHeaderView(itemView);
    }

    @Override
    public void bindListeners() {
        // logoutView must already be set, and only the first initViews pass sets it.
        moreButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        logoutView.setOnClickListener(clickListener);
        // Pull gestures are completed at once by HomePullRefreshListener.
        refreshLayout.setOnRefreshListener(new HomePullRefreshListener(this));
        listView.setOnItemClickListener(new HomeItemClickListener(this));
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof FragmentEvent) {
            FragmentEventType type = FragmentEventType.TYPE_FRAGMENT_HIDE;
        }
    }

    @Override
    public void onPageHidden() {

    }
}
