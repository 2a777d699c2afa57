/*
 * Builds a plain list screen in code from the songs passed in the intent, one "title - artist" row
 * per song. A tap queues the whole list from that row and closes the screen.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.model.AlbumInfo;
import com.galsaza.queue.QueueManager;

import java.util.ArrayList;
import java.util.List;

/**
 * "Recently played": the songs given in the extra recently_list (recently_key 1: songs); a tap
 * plays them from there on the speaker.
 */
public class TabMusicRecentlyMgtActivity extends Activity {
    List<AlbumInfo> songs;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.music_recently_played);
        // The cast is unchecked: the extra must hold AlbumInfo elements, or the loop below fails
        // when it reads them.
        songs = (List<AlbumInfo>) getIntent().getSerializableExtra("recently_list");
        List<String> titles = new ArrayList<String>();
        // Titles are added in the same order as songs, so a row position is also an index into
        // songs.
        for (AlbumInfo song : songs) {
            titles.add(song.title + " - " + song.artist);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The activity title becomes the queue name, the tapped song's own sourceType tags
                // the queue, and the url is left empty.
                QueueManager.playTracks(getTitle().toString(), songs.get(position).sourceType, "", false, songs, position);
                finish();
            }
        });
        setContentView(list);
    }
}
