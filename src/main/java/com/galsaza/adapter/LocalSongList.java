package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.model.AlbumInfo;
import com.galsaza.net.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the phone's music: tracks (title, artist), artists (name, track count) or albums (name,
 * artist); with a filter name (one artist's or album's page) the rows are tracks. Thumbnails load
 * only while the list is not busy scrolling.
 */
public class LocalSongList extends BaseAdapter {
    private final Context context;
    private List<AlbumInfo> data = new ArrayList<AlbumInfo>();
    private ListMode listMode = ListMode.DEFAULT;
    private SourceKind kind = SourceKind.TRACK;
    private String filterName;
    private ImageLoader imageLoader;
    private boolean busy;
    private ItemClickListener clickListener;
    private ItemSelectedListener selectedListener;

    public LocalSongList(Context context) {
        this.context = context;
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

    public void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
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
        return data;
    }

    public void setData(List<AlbumInfo> list) {
        data = list;
    }

    /** The rows as a list that can travel in an Intent. */
    public List<AlbumInfo> getSongList() {
        return new ArrayList<AlbumInfo>(data);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_tfcard_song, null);
        }
        AlbumInfo item = data.get(position);
        boolean tracks = kind == SourceKind.TRACK || filterName != null;
        String name = tracks ? item.title : kind == SourceKind.ARTIST ? item.artist : item.album;
        String detail = kind == SourceKind.ARTIST && !tracks ? String.valueOf(item.trackCount) : item.artist;
        ((TextView) view.findViewById(R.id.vsong_name)).setText(name);
        ((TextView) view.findViewById(R.id.vsong_detail)).setText(detail);
        ImageView image = (ImageView) view.findViewById(R.id.vsong_img);
        if (!busy && imageLoader != null) {
            imageLoader.displayImage(item.albumArtUri, image, R.drawable.global_images, null);
        } else {
            image.setImageResource(R.drawable.global_images);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(position, data);
                }
            }
        });
        View more = view.findViewById(R.id.vmore);
        more.setVisibility(tracks && listMode == ListMode.DEFAULT ? View.VISIBLE : View.GONE);
        ((TextView) more).setText(R.string.music_more);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedListener != null) {
                    selectedListener.onItemSelected(position, data);
                }
            }
        });
        return view;
    }
}
