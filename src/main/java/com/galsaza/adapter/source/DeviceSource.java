package com.galsaza.adapter.source;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.ItemClickListener;
import com.galsaza.adapter.ItemSelectedListener;
import com.galsaza.model.AlbumInfo;
import com.galsaza.net.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Song rows of the speaker's own storage (title, artist, a "more" button). When selectable, the
 * tapped row stays marked.
 */
public class DeviceSource extends BaseAdapter {
    private final Context context;
    private final ImageLoader imageLoader;
    private List<AlbumInfo> items = new ArrayList<AlbumInfo>();
    private boolean selectable;
    private int selected = -1;
    private ItemClickListener clickListener;
    private ItemSelectedListener menuListener;

    public DeviceSource(Context context) {
        this.context = context;
        this.imageLoader = new ImageLoader(context);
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
        ((TextView) view.findViewById(R.id.vsong_name)).setText(item.title);
        ((TextView) view.findViewById(R.id.vsong_detail)).setText(item.artist);
        imageLoader.displayImage(item.albumArtUri, (ImageView) view.findViewById(R.id.vsong_img), R.drawable.global_images, null);
        view.setBackgroundResource(selectable && position == selected ? R.color.item_selected : 0);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = position;
                notifyDataSetChanged();
                if (clickListener != null) {
                    clickListener.onItemClick(position, items);
                }
            }
        });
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
