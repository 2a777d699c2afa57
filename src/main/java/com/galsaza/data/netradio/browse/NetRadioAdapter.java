/*
 * Adapts a list of NetRadioItem to rows of the item_tune_browse layout. Each row gets the title, a
 * cover loaded through imageLoader, and the vmore arrow for entries that are not stations.
 * setItems and setListMode both call notifyDataSetChanged so the list redraws.
 */
package com.galsaza.data.netradio.browse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.net.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** Rows of a radio-directory page: cover, title, and an arrow on categories. */
public class NetRadioAdapter extends BaseAdapter {
    private final Context context;
    private final ImageLoader imageLoader;
    private List<NetRadioItem> items = new ArrayList<NetRadioItem>();
    private ListMode listMode = ListMode.NORMAL;

    public NetRadioAdapter(Context context) {
        this.context = context;
        this.imageLoader = new ImageLoader(context);
    }

    public void setListMode(ListMode mode) {
        this.listMode = mode;
        notifyDataSetChanged();
    }

    public List<NetRadioItem> getItems() {
        return items;
    }

    /**
     * The given list is kept itself, not copied, so changes made to it later show only after
     * another notifyDataSetChanged.
     */
    public void setItems(List<NetRadioItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the rows and not the entries when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row keeps its old contents, which is why every view in it is set again below.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_tune_browse, null);
        }
        NetRadioItem item = items.get(position);
        ((TextView) view.findViewById(R.id.bar_title)).setText(item.title);
        imageLoader.displayImage(item.image, (ImageView) view.findViewById(R.id.bar_cover), R.drawable.global_images, null);
        view.findViewById(R.id.vmore).setVisibility(listMode == ListMode.NORMAL && !item.isStation() ? View.VISIBLE : View.GONE);
        return view;
    }
}
