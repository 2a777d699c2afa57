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

import java.util.ArrayList;
import java.util.List;

/** A singer's rows: list type 0 songs (title, album, a "more" button), 1 albums (title, track count). */
public class SongListAdapter extends BaseAdapter {
    private final Context context;
    private List<AlbumInfo> data = new ArrayList<AlbumInfo>();
    private int listType;
    private ItemClickListener clickListener;
    private ItemSelectedListener moreListener;

    public SongListAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

    public void setMoreClickListener(ItemSelectedListener listener) {
        moreListener = listener;
    }

    public void setData(List<AlbumInfo> list) {
        data = list;
    }

    public List<AlbumInfo> getData() {
        return data;
    }

    public void setListType(int type) {
        listType = type;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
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
        ((TextView) view.findViewById(R.id.vsong_detail)).setText(listType == 0 ? item.album : String.valueOf(item.trackCount));
        ((ImageView) view.findViewById(R.id.vsong_img)).setImageResource(R.drawable.global_images);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(position, data);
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
