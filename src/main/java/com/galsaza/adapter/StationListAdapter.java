/*
 * Binds saved-station AlbumInfo rows into item_tune_browse. Each row shows the title and a cover
 * loaded through the adapter's own ImageLoader on every bind. Its "more" button hands the row's
 * station to the option listener. Unlike the song adapters, setStations redraws the list straight
 * away.
 */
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

/** Rows of saved stations: cover, title and an option button that tells the option listener. */
public class StationListAdapter extends BaseAdapter {

    /** Told when a row's option button is pressed. */
    public interface OptionListener {
        void onOptionClick(AlbumInfo station);
    }

    private final Context context;
    private final ImageLoader imageLoader;
    /**
     * Starts empty so getCount works before setStations; a null passed to setStations would make
     * getCount throw.
     */
    private List<AlbumInfo> stations = new ArrayList<AlbumInfo>();
    private OptionListener optionListener;

    public StationListAdapter(Context context) {
        this.context = context;
        this.imageLoader = new ImageLoader(context);
    }

    public void setStations(List<AlbumInfo> stations) {
        this.stations = stations;
        notifyDataSetChanged();
    }

    public List<AlbumInfo> getStations() {
        return stations;
    }

    public void setOptionListener(OptionListener listener) {
        this.optionListener = listener;
    }

    @Override
    public int getCount() {
        return stations.size();
    }

    @Override
    public Object getItem(int position) {
        return stations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Inflated with no parent, so the root's XML layout params are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_tune_browse, null);
        }
        // final so the click listener can capture it. Each bind installs a new listener, so a
        // recycled row reports its current station.
        final AlbumInfo station = stations.get(position);
        ((TextView) view.findViewById(R.id.bar_title)).setText(station.title);
        // There is no scrolling check here; covers are requested on every bind.
        imageLoader.displayImage(station.albumArtUri, (ImageView) view.findViewById(R.id.bar_cover), R.drawable.global_images, null);
        view.findViewById(R.id.vmore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionListener != null) {
                    optionListener.onOptionClick(station);
                }
            }
        });
        return view;
    }
}
