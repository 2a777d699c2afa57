/*
 * Binds search-result AlbumInfo rows through SongRowAdapter.songRow, using its own ImageLoader
 * created in the constructor. The list type picks the detail text (artist for type 0, track count
 * otherwise) and whether the "more" button shows. A row tap reports only the position, while the
 * "more" button reports the position and the items. While scrolling is true, covers show the
 * placeholder.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.model.AlbumInfo;
import com.galsaza.net.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results: list type 0 songs (title, artist, a "more" button), 1 albums and 2 song lists
 * (title, track count). Covers load only while the list is not scrolling.
 */
public class ResultListAdapter extends SongRowAdapter<AlbumInfo> {
    private int listType;
    private boolean scrolling;
    private ItemSelectedListener moreListener;
    private ItemClickCallback clickListener;

    public ResultListAdapter(Context context) {
        super(context, new ArrayList<AlbumInfo>());
        // Gives showCover a loader, because the base class leaves imageLoader null and would
        // otherwise always show the placeholder.
        imageLoader = new ImageLoader(context);
    }

    /**
     * Sets the listener for the "more" button.
     */
    public void setLoadCallback(ItemSelectedListener listener) {
        moreListener = listener;
    }

    public void setItemClickListener(ItemClickCallback listener) {
        clickListener = listener;
    }

    public List<AlbumInfo> getData() {
        return items;
    }

    /**
     * Only replaces the list; the caller must call notifyDataSetChanged.
     */
    public void setData(List<AlbumInfo> list) {
        items = list;
    }

    public void setListType(int type) {
        listType = type;
    }

    public void setScrolling(boolean scrolling) {
        // Does not redraw, so rows bound during scrolling keep the placeholder until they are
        // bound again.
        this.scrolling = scrolling;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        AlbumInfo item = items.get(position);
        // Every type other than 0 shows the track count, e.g. a list of type 2 with 12 tracks
        // shows "12".
        view = songRow(view, item.title, listType == 0 ? item.artist : String.valueOf(item.trackCount), item.albumArtUri, !scrolling);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            }
        });
        View more = view.findViewById(R.id.vmore);
        // Set on every bind so a recycled row takes the visibility of the current list type.
        more.setVisibility(listType == 0 ? View.VISIBLE : View.GONE);
        ((TextView) more).setText(R.string.music_more);
        more.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (moreListener != null) {
                    moreListener.onItemSelected(position, items);
                }
            }
        });
        return view;
    }
}
