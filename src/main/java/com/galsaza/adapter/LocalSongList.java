/*
 * Binds AlbumInfo rows for the local music list. Which fields a row shows depends on the source
 * kind and on whether a filter name is set. getView fills the text and cover through
 * SongRowAdapter.songRow. It wires the row tap to the click listener and the "more" button to the
 * selected listener, and both get the position and the live item list. Kind, filter, mode and busy
 * are read on every getView, so a change shows from the next bind onward.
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

/**
 * Rows of the phone's music: tracks (title, artist), artists (name, track count) or albums (name,
 * artist); with a filter name (one artist's or album's page) the rows are tracks. Thumbnails load
 * only while the list is not busy scrolling.
 */
public class LocalSongList extends SongRowAdapter<AlbumInfo> {
    private ListMode listMode = ListMode.DEFAULT;
    private SourceKind kind = SourceKind.TRACK;
    private String filterName;
    /**
     * While true, covers show the placeholder instead of loading.
     */
    private boolean busy;
    private ItemClickListener clickListener;
    private ItemSelectedListener selectedListener;

    public LocalSongList(Context context) {
        super(context, new ArrayList<AlbumInfo>());
    }

    public void setListMode(ListMode mode) {
        listMode = mode;
    }

    public void setSourceKind(SourceKind kind) {
        this.kind = kind;
    }

    public void setFilterName(String name) {
        filterName = name;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnItemSelectedListener(ItemSelectedListener listener) {
        selectedListener = listener;
    }

    public List<AlbumInfo> getData() {
        return items;
    }

    /**
     * Only replaces the list; the caller must call notifyDataSetChanged to redraw.
     */
    public void setData(List<AlbumInfo> list) {
        items = list;
    }

    /** The rows as a list that can travel in an Intent. */
    public List<AlbumInfo> getSongList() {
        // A new ArrayList holds the same element references, so later changes to the adapter's
        // list don't reach it.
        return new ArrayList<AlbumInfo>(items);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        AlbumInfo item = items.get(position);
        // Any non-null filter forces track rows. For example, kind ARTIST with a filter name shows
        // each song's title and artist.
        boolean tracks = kind == SourceKind.TRACK || filterName != null;
        String name = tracks ? item.title : kind == SourceKind.ARTIST ? item.artist : item.album;
        // Only artist rows show the track count, as text (12 becomes "12"). Track rows and album
        // rows show the artist.
        String detail = kind == SourceKind.ARTIST && !tracks ? String.valueOf(item.trackCount) : item.artist;
        view = songRow(view, name, detail, item.albumArtUri, !busy);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Passes the adapter's live list, so the receiver sees whatever setData last
                    // stored.
                    clickListener.onItemClick(position, items);
                }
            }
        });
        View more = view.findViewById(R.id.vmore);
        // Visibility is set on every bind because a recycled row may come from a different kind of
        // row.
        more.setVisibility(tracks && listMode == ListMode.DEFAULT ? View.VISIBLE : View.GONE);
        ((TextView) more).setText(R.string.music_more);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedListener != null) {
                    selectedListener.onItemSelected(position, items);
                }
            }
        });
        return view;
    }
}
