/*
 * Builds one list from two stored lists, songs first and then stations, so a row below
 * songs.size() is a song and any later row is a station offset by that size. Both lists are read
 * once in initViews; since BaseFragment keeps the view, later changes to the store show up only in
 * a new instance.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.data.MyStationStore;
import com.galsaza.model.AlbumInfo;
import com.galsaza.queue.QueueManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourites page: the songs, then the stations, that the player page's favourite button
 * saved in MyStationStore. A tap plays that list on the speaker from the tapped entry (as the
 * queue "MyFavouriteQueue") and opens the player page.
 */
public class FavoriteFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    List<AlbumInfo> songs;
    List<AlbumInfo> stations;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_favorite;
    }

    @Override
    public void initViews() {
        listView = (ListView) rootView.findViewById(R.id.vlist);
        MyStationStore store = new MyStationStore();
        // The rows below are built from these same two lists, in this order, so row positions line
        // up with them.
        songs = store.getStations(MyStationStore.FAVORITES);
        stations = store.getStations(MyStationStore.STATIONS);
        List<String> rows = new ArrayList<>();
        for (AlbumInfo info : songs) {
            // A song row adds " - artist" only when there is an artist; a station row shows its
            // title alone.
            rows.add(info.artist.length() == 0 ? info.title : info.title + " - " + info.artist);
        }
        for (AlbumInfo info : stations) {
            rows.add(info.title);
        }
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
        showEmptyView(rows.isEmpty());
    }

    @Override
    public void bindListeners() {
        listView.setOnItemClickListener(this);
        setupBackButton((Button) rootView.findViewById(R.id.vback));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: with 3 songs and 2 stations, row 4 is stations.get(1), and playback starts at
        // index 1 of stations.
        if (position < songs.size()) {
            // Songs pass the queue name as their source with false; stations pass their own
            // sourceType with true.
            QueueManager.playTracks("MyFavouriteQueue", "MyFavouriteQueue", "", false, songs, position);
        } else {
            AlbumInfo station = stations.get(position - songs.size());
            QueueManager.playTracks("MyFavouriteQueue", station.sourceType, "", true, stations, position - songs.size());
        }
        openPlayView();
    }
}
