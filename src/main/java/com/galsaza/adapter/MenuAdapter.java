/*
 * Feeds the left menu's MenuItem list into item_menu rows. Each row shows its item's name, and the
 * row at selectedPosition is marked selected so its layout can highlight it.
 */
package com.galsaza.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.model.MenuItem;

import java.util.List;

/** Rows of the left menu; the selected row is highlighted. */
public class MenuAdapter extends BaseAdapter {

    private final FragmentActivity activity;
    private final List<MenuItem> items;
    /**
     * -1 matches no position, so no row starts out selected.
     */
    private int selectedPosition = -1;

    public MenuAdapter(FragmentActivity activity, List<MenuItem> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Does not redraw; the highlight moves only after the list rebinds, e.g. via
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates against parent for its layout params but does not attach, because the
            // ListView adds the row itself.
            convertView = activity.getLayoutInflater().inflate(R.layout.item_menu, parent, false);
        }
        TextView nameView = (TextView) convertView.findViewById(R.id.vname);
        nameView.setText(items.get(position).name);
        // Set on every bind so a recycled row drops a highlight left over from its previous
        // position.
        convertView.setSelected(position == selectedPosition);
        return convertView;
    }
}
