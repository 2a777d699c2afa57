/*
 * Loads in two steps. onCreate reads the extras and asks TidalApiClient for the discovery folders.
 * onResult then either shows a TidalFeaturedFragment over all folders, or requests the first page
 * of the first folder holding the wanted kind. onLoaded opens the item at item_index in a
 * TidalTrackDetailFragment. A failure, including a null folder list, ends the activity.
 */
package com.galsaza.view.pagesmsccontent.tidaldiscovery;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.galsaza.CrazyBoa.R;
import com.galsaza.model.track.Artist;
import com.galsaza.model.track.TidalTrackInfo;
import com.galsaza.tidal.ContentLoadListener;
import com.galsaza.tidal.FailureListener;
import com.galsaza.tidal.TidalApiClient;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal4.TidalFeaturedFragment;
import com.galsaza.view.pagesmsccontent.tidal4.TidalTrackDetailFragment;

import java.util.List;

/**
 * A discovery section on its own screen. Extras: "type" (playlists/albums/tracks) and
 * "item_index": -1 shows all the section's items paged, one tab per discovery folder; an index
 * opens that item's tracks. It loads the discovery folders itself.
 */
public final class TidalDiscoveryActivity extends FragmentActivity implements FailureListener, ContentLoadListener {
    /**
     * Replaced in onCreate by the "type" extra.
     */
    String type = "";
    int index = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tidal_discovery);
        type = getIntent().getStringExtra("type");
        // -1 is both the default for a missing extra and the case that shows all items.
        index = getIntent().getIntExtra("item_index", -1);
        TidalApiClient.loadDiscovery(this);
    }

    @Override
    public void onResult(List<Artist> folders) {
        if (folders == null) {
            onFailure();
            return;
        }
        if (index == -1) {
            TidalFeaturedFragment frag = new TidalFeaturedFragment();
            frag.parent = "discovery";
            frag.setItems(folders, getString(R.string.sourcemanage_tidal_004) + ": " + type, type);
            FragmentNavigator.showFragment(this, R.id.vfrag, frag, false);
            return;
        }
        for (Artist folder : folders) {
            // Only "playlists" checks hasPlaylists; any other type, tracks included, checks
            // hasAlbums.
            if (type.equals("playlists") ? folder.hasPlaylists : folder.hasAlbums) {
                // Playlist pictures are requested at 320x214 and others at 160x160. Offset 0 asks
                // for the first page, and the answer comes back to this activity's onLoaded.
                TidalApiClient.loadItemPage("discovery", folder.path, type, type.equals("playlists") ? "320x214" : "160x160", 0, this);
                return;
            }
        }
    }

    @Override
    public void onLoaded(String key, int total, List<TidalTrackInfo> items) {
        // An index past the end of the first page, for example 25 on a page of 20 items, opens
        // nothing.
        if (items == null || index >= items.size()) return;
        TidalTrackDetailFragment frag = new TidalTrackDetailFragment();
        frag.setDetail(items.get(index), type);
        FragmentNavigator.showFragment(this, R.id.vfrag, frag, false);
    }

    @Override
    public void onFailure() {
        // nothing to show: back to the discovery page
        finish();
    }
}
