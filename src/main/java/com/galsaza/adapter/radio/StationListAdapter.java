/*
 * Binds radio station AlbumItem rows into item_tune_browse. Each row shows a title, a small-thumb
 * picture and a preset button that passes the row's station to presetListener. The image loader is
 * supplied from outside. setItems does not redraw, so callers must call notifyDataSetChanged.
 */
package com.galsaza.adapter.radio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.model.radio.AlbumItem;
import com.galsaza.net.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** Station rows: small picture, title and a preset button that tells presetListener. */
public class StationListAdapter extends BaseAdapter {
    private final Context context;
    private List<AlbumItem> items = new ArrayList<AlbumItem>();
    private ImageLoader imageLoader;
    /**
     * A public field, so callers assign it directly; presses are ignored while it is null.
     */
    public OnPresetClickListener presetListener;

    public StationListAdapter(Context context) {
        this.context = context;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public List<AlbumItem> getItems() {
        return items;
    }

    public void setItems(List<AlbumItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as 0 rows.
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
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_tune_browse, null);
        }
        final AlbumItem station = items.get(position);
        ((TextView) view.findViewById(R.id.bar_title)).setText(station.title);
        ImageView cover = (ImageView) view.findViewById(R.id.bar_cover);
        // With no loader the cover view is not touched, so it shows whatever the layout or the
        // recycled row already had.
        if (imageLoader != null) {
            // Reads the "small_thumb" key of thumbs; if the key is missing, null is passed as the
            // URL.
            imageLoader.displayImage(station.thumbs.get("small_thumb"), cover, R.drawable.global_images, null);
        }
        // Each bind installs a new listener capturing this row's station, so recycled rows report
        // the right one.
        view.findViewById(R.id.vmore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presetListener != null) {
                    presetListener.onPresetClick(station);
                }
            }
        });
        return view;
    }
}
