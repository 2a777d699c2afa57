/*
 * Binds radio programme AlbumItem rows into item_radio_album. It builds rows itself instead of
 * using songRow, but reuses showCover. thumbUrl and albumTitle, once set, override every item's
 * picture and subtitle. setItems reports a null or empty list to the adapter callback.
 * setScrolling redraws when scrolling ends, so rows that got the placeholder then load their
 * pictures.
 */
package com.galsaza.adapter.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.ItemClickCallback;
import com.galsaza.adapter.SongRowAdapter;
import com.galsaza.model.radio.AlbumItem;

import java.util.List;

/**
 * Programme rows: picture (the album's thumb when one is set, else the item's), title and the
 * album title. A tap tells the item-click callback the row's index in the items.
 */
public class AlbumListAdapter extends SongRowAdapter<AlbumItem> {
    private String thumbUrl;
    private String albumTitle;
    private boolean scrolling = false;
    private AdapterCallback adapterCallback;
    private ItemClickCallback itemClickCallback;

    public AlbumListAdapter(Context context) {
        // Starts with a null list, so getCount is 0 until setItems is called.
        super(context, null);
    }

    @Override
    public void setItems(List<AlbumItem> items) {
        super.setItems(items);
        // Runs after the list is stored, so the callback already sees 0 rows. This method does not
        // call notifyDataSetChanged.
        if ((items == null || items.isEmpty()) && adapterCallback != null) {
            adapterCallback.onAdapterEvent();
        }
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    /** While scrolling, rows load no pictures; ending it redraws them. */
    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
        // Redraws only when scrolling ends; when scrolling starts no redraw is needed, since later
        // binds simply use the placeholder.
        if (!scrolling) {
            notifyDataSetChanged();
        }
    }

    public void setAdapterCallback(AdapterCallback callback) {
        this.adapterCallback = callback;
    }

    public void setItemClickCallback(ItemClickCallback callback) {
        this.itemClickCallback = callback;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_radio_album, null);
        }
        AlbumItem item = items.get(position);
        ((TextView) view.findViewById(R.id.bar_title)).setText(item.title);
        ((TextView) view.findViewById(R.id.vsubtitle)).setText(albumTitle != null ? albumTitle : item.album);
        ImageView cover = (ImageView) view.findViewById(R.id.bar_cover);
        // The base imageLoader is null unless setImageLoader was called, and in that case this
        // always shows the placeholder.
        showCover(cover, thumbUrl != null ? thumbUrl : item.albumArtUri, !scrolling);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickCallback != null) {
                    itemClickCallback.onItemClick(position);
                }
            }
        });
        return view;
    }
}
