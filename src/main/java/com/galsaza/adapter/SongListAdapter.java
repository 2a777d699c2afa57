/*
 * Binds a singer's AlbumInfo rows through songRow and never loads covers. Type 0 shows the album
 * and the "more" button; other types show the track count and hide the button. Taps and "more"
 * presses report the position and the live item list.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.model.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

/** A singer's rows: list type 0 songs (title, album, a "more" button), 1 albums (title, track count). */
public class SongListAdapter extends SongRowAdapter<AlbumInfo> {
    private int listType;
    private ItemClickListener clickListener;
    private ItemSelectedListener moreListener;

    public SongListAdapter(Context context) {
        super(context, new ArrayList<AlbumInfo>());
    }

    public void setItemClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

    public void setMoreClickListener(ItemSelectedListener listener) {
        moreListener = listener;
    }

    /**
     * Only replaces the list; the caller must call notifyDataSetChanged.
     */
    public void setData(List<AlbumInfo> list) {
        items = list;
    }

    public List<AlbumInfo> getData() {
        return items;
    }

    public void setListType(int type) {
        listType = type;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        AlbumInfo item = items.get(position);
        // Passing a null URL and false makes showCover always set the placeholder, so this adapter
        // needs no image loader.
        view = songRow(view, item.title, listType == 0 ? item.album : String.valueOf(item.trackCount), null, false);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(position, items);
                }
            }
        });
        View more = view.findViewById(R.id.vmore);
        // Set on every bind because recycled rows keep their previous visibility.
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
