package com.galsaza.adapter.tfcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.ItemClickListener;
import com.galsaza.model.AlbumInfo;
import com.galsaza.net.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the TF card page: item type 0 songs (title, artist), 1 albums (title, track count),
 * 2 artists (artist, track count).
 */
public class ItemAdapter extends BaseAdapter {
    private final Context context;
    private final ImageLoader imageLoader;
    private List<AlbumInfo> items = new ArrayList<AlbumInfo>();
    private int itemType;
    private ItemClickListener clickListener;
    private ItemCallback callback;

    public ItemAdapter(Context context) {
        this.context = context;
        this.imageLoader = new ImageLoader(context);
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

    public void setItems(List<AlbumInfo> list) {
        items = list;
    }

    public List<AlbumInfo> getItems() {
        return items;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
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
        AlbumInfo item = items.get(position);
        String name = itemType == 2 ? item.artist : item.title;
        String detail = itemType == 0 ? item.artist : String.valueOf(item.trackCount);
        ((TextView) view.findViewById(R.id.vsong_name)).setText(name);
        ((TextView) view.findViewById(R.id.vsong_detail)).setText(detail);
        imageLoader.displayImage(item.albumArtUri, (ImageView) view.findViewById(R.id.vsong_img), R.drawable.global_images, null);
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
