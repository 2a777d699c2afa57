/*
 * Binds the TF card's songs, albums or artists to the shared song row layout. The item type that
 * the owner sets chooses which AlbumInfo fields fill the two text lines. A row tap passes the
 * position and the full items list to the click listener.
 */
package com.galsaza.adapter.tfcard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galsaza.adapter.ItemClickListener;
import com.galsaza.adapter.SongRowAdapter;
import com.galsaza.model.AlbumInfo;
import com.galsaza.net.image.ImageLoader;

import java.util.ArrayList;

/**
 * Rows of the TF card page: item type 0 songs (title, artist), 1 albums (title, track count),
 * 2 artists (artist, track count).
 */
public class ItemAdapter extends SongRowAdapter<AlbumInfo> {
    private int itemType;
    private ItemClickListener clickListener;
    private ItemCallback callback;

    public ItemAdapter(Context context) {
        super(context, new ArrayList<AlbumInfo>());
        imageLoader = new ImageLoader(context);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

    public void setCallback(ItemCallback callback) {
        this.callback = callback;
    }

    public void setItemType(int type) {
        itemType = type;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        AlbumInfo item = items.get(position);
        // Type 2 (artists) puts the artist in the main line and every other type puts the title
        // there. The second line is the artist for type 0 and the track count for types 1 and 2,
        // so trackCount 12 shows "12".
        String name = itemType == 2 ? item.artist : item.title;
        String detail = itemType == 0 ? item.artist : String.valueOf(item.trackCount);
        // The owner should set the item type before the list binds, because rows that are already
        // drawn keep their old fields until they are bound again.
        view = songRow(view, name, detail, item.albumArtUri, true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(position, items);
                }
            }
        });
        return view;
    }
}
