/*
 * Shows a checklist of music sources and keeps each source's ticked state in a second list at the
 * same index. The two lists stay aligned only because addSource is the one place that appends to
 * them. getView turns each source's key into a display name and draws the tick, while
 * getCheckedSources gathers the ticked sources in the order they were added.
 */
package com.galsaza.adapter.source;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.model.MusicSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Checklist of music sources, each shown with its menu name and a tick. */
public class MusicSourceAdapter extends BaseAdapter {
    final Context context;
    final List<MusicSource> sources = new ArrayList<MusicSource>();
    /**
     * Parallel to sources: checked.get(i) is the state of sources.get(i).
     */
    final List<Boolean> checked = new ArrayList<Boolean>();

    public MusicSourceAdapter(Context context) {
        this.context = context;
    }

    public void addSource(MusicSource source, boolean isChecked) {
        sources.add(source);
        checked.add(isChecked);
    }

    /**
     * The source must have been added: indexOf returns -1 for an unknown source, and get(-1)
     * throws.
     */
    public boolean isChecked(MusicSource source) {
        return checked.get(sources.indexOf(source));
    }

    /**
     * This only changes the stored state; the owner must call notifyDataSetChanged to redraw the
     * tick.
     */
    public void setChecked(int position, boolean isChecked) {
        checked.set(position, isChecked);
    }

    public List<MusicSource> getCheckedSources() {
        List<MusicSource> list = new ArrayList<MusicSource>();
        for (int i = 0; i < sources.size(); i++) {
            if (checked.get(i)) {
                list.add(sources.get(i));
            }
        }
        return list;
    }

    public int getCount() {
        return sources.size();
    }

    public Object getItem(int position) {
        return sources.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_music_source, parent, false);
        }
        String key = sources.get(position).name;
        // The key is looked up in menu_keys, and the name comes from menu_names at the same index.
        // For example, a key found at index 2 shows menu_names[2], while a key that is not found
        // is shown as it is.
        int index = Arrays.asList(context.getResources().getStringArray(R.array.menu_keys)).indexOf(key);
        ((TextView) view.findViewById(R.id.vname)).setText(index < 0 ? key : context.getResources().getStringArray(R.array.menu_names)[index]);
        ((ImageView) view.findViewById(R.id.vcheck)).setImageResource(checked.get(position) ? R.drawable.icon_check : R.drawable.icon_check_false);
        return view;
    }
}
