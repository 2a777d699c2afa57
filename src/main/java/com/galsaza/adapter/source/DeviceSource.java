/*
 * Binds the speaker's stored songs to list rows through the inherited songRow builder, adding a
 * row highlight and a "more" button. Row taps and "more" taps both go to listeners set by the
 * owner, and each listener receives the row position and the whole items list. The selection index
 * is shared between getView and the click handlers: a tap stores the position and rebinds every
 * row, so the highlight moves to the tapped row.
 */
package com.galsaza.adapter.source;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.ItemClickListener;
import com.galsaza.adapter.ItemSelectedListener;
import com.galsaza.adapter.SongRowAdapter;
import com.galsaza.model.AlbumInfo;
import com.galsaza.net.image.ImageLoader;

import java.util.ArrayList;

/**
 * Song rows of the speaker's own storage (title, artist, a "more" button). When selectable, the
 * tapped row stays marked.
 */
public class DeviceSource extends SongRowAdapter<AlbumInfo> {
    private boolean selectable;
    /**
     * Position of the last tapped row; -1 marks no row. It is updated on every tap, but it is
     * drawn only while selectable is true.
     */
    private int selected = -1;
    private ItemClickListener clickListener;
    private ItemSelectedListener menuListener;

    public DeviceSource(Context context) {
        super(context, new ArrayList<AlbumInfo>());
        imageLoader = new ImageLoader(context);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnMenuClickListener(ItemSelectedListener listener) {
        menuListener = listener;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        AlbumInfo item = items.get(position);
        view = songRow(view, item.title, item.artist, item.albumArtUri, true);
        // Resource 0 clears the background, so a recycled view that was highlighted for another
        // row loses that highlight.
        view.setBackgroundResource(selectable && position == selected ? R.color.item_selected : 0);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listeners are set again on every bind because each one captures this row's
                // final position, and a recycled view may now show a different row.
                selected = position;
                notifyDataSetChanged();
                if (clickListener != null) {
                    clickListener.onItemClick(position, items);
                }
            }
        });
        // The button is made visible on every bind, so each row here always shows it.
        View more = view.findViewById(R.id.vmore);
        more.setVisibility(View.VISIBLE);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuListener != null) {
                    menuListener.onItemSelected(position, items);
                }
            }
        });
        return view;
    }
}
