/*
 * Binds the device home menu's DeviceItem rows. Two view types make sure the sleep-timer row (id
 * 6) always gets its own layout with a seek bar. The seek bar spans the labels: its max is
 * labels.size()-1 and each progress value is looked up as a key in labels, so labels must be keyed
 * 0 to n-1. While the user drags, the row's name shows the current label; on release the progress
 * index goes to seekListener. getTimeTextView finds the countdown text through the ListView rather
 * than through the adapter.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.model.DeviceItem;
import com.views.view.seekbar.rbalarm.SeekBarValueListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Rows of the device home menu. The sleep-timer entry (id 6) is a seek bar over the labels with
 * the countdown text; the seek listener hears the label index where the user lets go.
 */
public class MenuItemAdapter extends BaseAdapter {
    /**
     * The DeviceItem id that picks the timer layout and view type 1.
     */
    static final int SLEEP_TIMER_ID = 6;

    final Context context;
    final ListView listView;
    List<DeviceItem> items = new ArrayList<DeviceItem>();
    /**
     * Keyed by seek-bar progress; a progress value with no key gets null back from get.
     */
    HashMap<Integer, String> labels = new HashMap<Integer, String>();
    SeekBarValueListener seekListener;

    public MenuItemAdapter(Context context, ListView listView) {
        this.context = context;
        this.listView = listView;
    }

    public void setSeekListener(SeekBarValueListener seekListener) {
        this.seekListener = seekListener;
    }

    public void setLabels(HashMap<Integer, String> labels) {
        this.labels = labels;
    }

    public HashMap<Integer, String> getLabels() {
        return labels;
    }

    public void setItems(List<DeviceItem> items) {
        this.items = items;
    }

    public List<DeviceItem> getItems() {
        return items;
    }

    /** The countdown text of the sleep-timer row the list shows now (null while none is shown). */
    public TextView getTimeTextView() {
        // Searches the ListView's current child views, so it finds the timer row only while that
        // row is laid out.
        return (TextView) listView.findViewById(R.id.vtime);
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the values getItemViewType returns (0 and 1), so a recycled view handed to
        // getView always has the matching layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).id == SLEEP_TIMER_ID ? 1 : 0;
    }

    public View getView(int position, View view, ViewGroup parent) {
        DeviceItem item = items.get(position);
        boolean timer = item.id == SLEEP_TIMER_ID;
        if (view == null) {
            // Inflating only when view is null is safe because view-type recycling never hands a
            // plain row to the timer item, or the reverse.
            view = LayoutInflater.from(context).inflate(timer ? R.layout.item_devicehome_timer : R.layout.item_devicehome, parent, false);
        }
        ((ImageView) view.findViewById(R.id.vicon)).setImageResource(item.iconResId);
        final TextView name = (TextView) view.findViewById(R.id.vname);
        name.setText(item.name);
        // Set on every bind because a recycled row keeps the enabled state of its previous item.
        view.setEnabled(item.enabled);
        if (timer) {
            SeekBar seek = (SeekBar) view.findViewById(R.id.vseek);
            // Math.max keeps an empty label map at max 0 instead of -1. With 5 labels the max is 4
            // and progress runs 0 to 4.
            seek.setMax(Math.max(0, labels.size() - 1));
            // The listener is replaced on every bind, so it captures this bind's name view rather
            // than an earlier row's.
            seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    // Runs for every progress change, including changes made by code, because
                    // fromUser is not checked.
                    name.setText(labels.get(progress));
                }

                public void onStartTrackingTouch(SeekBar bar) {
                }

                // Notifies only on release, so dragging across several labels reports just the
                // final index.
                public void onStopTrackingTouch(SeekBar bar) {
                    if (seekListener != null) {
                        seekListener.onValueChanged(bar.getProgress());
                    }
                }
            });
        }
        return view;
    }
}
