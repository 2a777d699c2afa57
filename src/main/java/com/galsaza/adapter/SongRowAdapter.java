/*
 * Base for the song-row adapters. It holds the item list, the context and an optional image
 * loader, and answers count, item and id from the list. Subclasses implement getView and usually
 * build rows through songRow, which fills item_tfcard_song and hands the cover to showCover. Each
 * subclass decides whether covers load.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.net.image.ImageLoader;

import java.util.List;

/** What the song-row adapters share: their items, context and image loader, and the row's name, detail and cover. */
public abstract class SongRowAdapter<T> extends BaseAdapter {
    protected final Context context;
    /**
     * Stays null unless a subclass or setImageLoader sets it; until then every cover is the
     * placeholder.
     */
    protected ImageLoader imageLoader;
    protected List<T> items;

    protected SongRowAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<T> list) {
        items = list;
    }

    public List<T> getItems() {
        return items;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    @Override
    public int getCount() {
        // A null list counts as 0 rows, so an adapter created with null shows an empty list;
        // getItem still needs a real list.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable when the list changes.
        return position;
    }

    /** Shows the cover at url; the placeholder when not loading or with no loader. */
    protected void showCover(ImageView image, String url, boolean load) {
        if (load && imageLoader != null) {
            // Hands the URL to the loader with the placeholder drawable and null as the last
            // argument.
            imageLoader.displayImage(url, image, R.drawable.global_images, null);
        } else {
            // Sets the placeholder explicitly so a recycled row doesn't keep the previous row's
            // cover.
            image.setImageResource(R.drawable.global_images);
        }
    }

    /** A song row (item_tfcard_song, inflated unless recycled) showing name, detail and cover. */
    protected View songRow(View view, String name, String detail, String coverUrl, boolean loadCover) {
        if (view == null) {
            // Inflated with no parent, so the layout params on the row's root in XML are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_tfcard_song, null);
        }
        ((TextView) view.findViewById(R.id.vsong_name)).setText(name);
        ((TextView) view.findViewById(R.id.vsong_detail)).setText(detail);
        showCover((ImageView) view.findViewById(R.id.vsong_img), coverUrl, loadCover);
        return view;
    }
}
