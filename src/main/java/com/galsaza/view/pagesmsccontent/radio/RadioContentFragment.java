/*
 * Lists iHeartRadio stations in a plain ArrayAdapter of titles, with a parallel list of
 * RadioStation objects so that a row position finds its station. The fragment is its own loader
 * callback: StationApi.getStations delivers the full list to onListLoaded or reports onFailure.
 * Both post their work to handler. Loading starts in onActivityCreated when an account is stored,
 * or later from update once a support-menu event arrives.
 */
package com.galsaza.view.pagesmsccontent.radio;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.auth.ListListener;
import com.galsaza.iheart.IHeartAccountStore;
import com.galsaza.iheart.StationApi;
import com.galsaza.model.album.station.RadioStation;
import com.galsaza.model.event.FragmentEvent;
import com.galsaza.model.event.FragmentEventType;
import com.galsaza.model.radio.AlbumItem;
import com.galsaza.view.pagesmsccontent.BaseFragment;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.newiheartradio.NActLoginIheartRadio;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * iHeartRadio's station list. Without a saved account it opens the sign-in page; the session
 * refresh after a sign-in loads the list. A tapped station opens and plays.
 */
public final class RadioContentFragment extends BaseFragment implements ListListener, AdapterView.OnItemClickListener {
    /**
     * Created together with the fragment, so it posts to the looper of the thread that built it.
     */
    final Handler handler = new Handler();
    /**
     * Kept in the same order as the adapter's titles; onItemClick relies on this to turn a
     * position into a station.
     */
    final List<RadioStation> stations = new ArrayList<RadioStation>();
    ArrayAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_tunein_mystation;
    }

    @Override
    public void initViews() {
        ((TextView) rootView.findViewById(R.id.vtitle)).setText(R.string.title_iheart);
        ((TextView) rootView.findViewById(R.id.emtpy_textview)).setText(R.string.txt_msg_search_empty);
        rootView.findViewById(R.id.vmore).setVisibility(View.GONE);
        listView = (ListView) rootView.findViewById(R.id.vlist);
        adapter = new ArrayAdapter<String>(getActivity(), R.layout.item_tune_browse, R.id.bar_title);
        listView.setAdapter(adapter);
        // Starts with the empty view hidden; the first result or failure decides whether it shows.
        showEmptyView(false);
    }

    @Override
    public void bindListeners() {
        setupBackButton((Button) rootView.findViewById(R.id.vback));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IHeartAccountStore.getInstance();
        // An empty stored account opens the sign-in screen instead of loading; the list then waits
        // for update.
        if (IHeartAccountStore.getAccount().length() == 0) {
            startActivity(new Intent(getActivity(), NActLoginIheartRadio.class));
        } else {
            load();
        }
    }

    void load() {
        // The wait dialog opened here is closed in both onListLoaded and onFailure.
        WAApplication.instance.showProgressDialog(getActivity(), true, getString(R.string.pleasewait));
        StationApi.getStations(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Reloads only for a support-menu event while the fragment is attached and an account is
        // stored, so such events do nothing without a sign-in.
        if (data instanceof FragmentEvent && ((FragmentEvent) data).getType() == FragmentEventType.TYPE_SUPPORT_MENU
                && getActivity() != null && IHeartAccountStore.getAccount().length() > 0) {
            handler.post(new Runnable() {
                public void run() {
                    load();
                }
            });
        }
    }

    @Override
    public void onListLoaded(final List<AlbumItem> items) {
        handler.post(new Runnable() {
            public void run() {
                // Each result replaces the whole list, so a second load does not duplicate
                // stations.
                stations.clear();
                adapter.clear();
                for (AlbumItem item : items) {
                    RadioStation station = new RadioStation();
                    station.id = item.id;
                    station.title = item.title;
                    // The item's title fills both title and stationName.
                    station.stationName = item.title;
                    station.playUri = item.playUri;
                    station.albumArtUri = item.albumArtUri;
                    station.thumbs = item.thumbs;
                    stations.add(station);
                    adapter.add(station.title);
                }
                showEmptyView(stations.isEmpty());
                WAApplication.instance.showProgressDialog(getActivity(), false, null);
            }
        });
    }

    @Override
    public void onPageLoaded(int total, List<AlbumItem> items) {
    }

    @Override
    public void onFailure() {
        handler.post(new Runnable() {
            public void run() {
                WAApplication.instance.showProgressDialog(getActivity(), false, null);
                WAApplication.instance.showToast(getActivity(), getString(R.string.iheart_radio_loadfail));
                // Stations already listed stay after a failure; the empty view shows only if none
                // were loaded.
                showEmptyView(stations.isEmpty());
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IHeartRadioFragment page = new IHeartRadioFragment();
        // setChannel gives the page the station to load, and playOnLoad makes it queue the first
        // page when it arrives, with the station as header item.
        page.setChannel(stations.get(position));
        page.playOnLoad(stations.get(position));
        FragmentNavigator.showFragment(getActivity(), R.id.vfrag, page, true);
    }
}
