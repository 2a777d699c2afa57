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
 * Search results: list type 0 songs (title, artist, a "more" button), 1 albums and 2 song lists
 * (title, track count). Covers load only while the list is not scrolling.
 */
public class ResultListAdapter extends BaseAdapter {
    private final Context context;
    private final ImageLoader imageLoader;
    private List<AlbumInfo> data = new ArrayList<AlbumInfo>();
    private int listType;
    private boolean scrolling;
    private ItemSelectedListener moreListener;
    private ItemClickCallback clickListener;

    public ResultListAdapter(Context context) {
        this.context = context;
        this.imageLoader = new ImageLoader(context);
    }

    public void setLoadCallback(ItemSelectedListener listener) {
        moreListener = listener;
    }

    public void setItemClickListener(ItemClickCallback listener) {
        clickListener = listener;
    }

    public List<AlbumInfo> getData() {
        return data;
    }

    public void setData(List<AlbumInfo> list) {
        data = list;
    }

    public void setListType(int type) {
        listType = type;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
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
        ((TextView) view.findViewById(R.id.vsong_name)).setText(item.title);
        ((TextView) view.findViewById(R.id.vsong_detail)).setText(listType == 0 ? item.artist : String.valueOf(item.trackCount));
        ImageView image = (ImageView) view.findViewById(R.id.vsong_img);
        if (scrolling) {
            image.setImageResource(R.drawable.global_images);
        } else {
            imageLoader.displayImage(item.albumArtUri, image, R.drawable.global_images, null);
        }
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            }
        });
        View more = view.findViewById(R.id.vmore);
        more.setVisibility(listType == 0 ? View.VISIBLE : View.GONE);
        ((TextView) more).setText(R.string.music_more);
        more.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (moreListener != null) {
                    moreListener.onItemSelected(position, data);
                }
            }
        });
        return view;
    }
}
