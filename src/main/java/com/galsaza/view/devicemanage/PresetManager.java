/*
 * Shows a popup list of preset slots, one row per entry of presets. Each row has a 1-based number,
 * a display name and a picture. Callers fill the list with setPresets and redraw single slots
 * after a save with resetPreset or refreshPreset; both redraw through the inner adapter, which
 * reads the shared presets field. Pictures are downloaded once per slot key into a static map
 * shared by every instance, and removeOldPreset drops an entry so that a replaced picture is
 * fetched again. Tapping a row dismisses the popup and passes the tapped index, with the whole
 * list, to the listener.
 */
package com.galsaza.view.devicemanage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.PresetListener;
import com.galsaza.app.WAApplication;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.teleal.cling.support.c.a.b.b;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Popup listing the speaker's preset slots; choosing a slot closes it and tells the listener.
 * Slot pictures are kept in a cache by preset name and picture URL.
 */
public class PresetManager extends PopupWindow {
    /**
     * This map is static, so the cache outlives each popup. A key mapped to null means a download
     * is running or has failed, and that blocks another request for the same key.
     */
    static final Map<String, Bitmap> images = new HashMap<String, Bitmap>();

    final Activity activity;
    final TextView titleView;
    final SlotAdapter adapter = new SlotAdapter();
    /**
     * Starts empty, so the adapter reports zero rows before setPresets is called.
     */
    List<b> presets = new ArrayList<b>();
    PresetListener listener;

    public PresetManager(Activity activity) {
        super(activity.getLayoutInflater().inflate(R.layout.dlg_preset_manager, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        setBackgroundDrawable(new ColorDrawable(0xff222222));
        setOutsideTouchable(true);
        titleView = (TextView) getContentView().findViewById(R.id.vtitle);
        ListView list = (ListView) getContentView().findViewById(R.id.vlist);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes even when no listener is set. The position passed is the index
                // into presets, since getItemId returns the position.
                dismiss();
                if (listener != null) {
                    listener.onPresetSelected(position, presets);
                }
            }
        });
    }

    /** The name of what is being saved, shown as the popup's title. */
    public void setPresetName(String name) {
        titleView.setText(name);
    }

    public void setPresetListener(PresetListener listener) {
        this.listener = listener;
    }

    public void setPresets(List<b> presets) {
        // The list is kept by reference, not copied, so later changes by the caller show after the
        // next redraw.
        this.presets = presets;
        adapter.notifyDataSetChanged();
    }

    /** Shows the slot at index with the given values (after a failed save). */
    public void resetPreset(b preset, int index) {
        // index must be within the current list, or List.set throws.
        presets.set(index, preset);
        adapter.notifyDataSetChanged();
    }

    /** Shows a slot that was saved. */
    public void refreshPreset(b preset) {
        adapter.notifyDataSetChanged();
    }

    /** Forgets the cached picture of the preset that a save replaced. */
    public static void removeOldPreset(String name, String image) {
        // The key must be built exactly as in getView: name, a bar, then image. For example, name
        // "News" and image "img" give "News|img".
        images.remove(name + "|" + image);
    }

    /** The preset's name without the source suffix ("News_#~qingting" shows "News"). */
    static String displayName(String name) {
        // A null name gives -1 and is passed on unchanged. A name without the marker is kept
        // whole, while "Jazz_#~x" is cut at index 4 to "Jazz".
        int cut = name == null ? -1 : name.indexOf("_#~");
        return org.teleal.cling.support.c.a.e.e.b(cut < 0 ? name : name.substring(0, cut));
    }

    final class SlotAdapter extends BaseAdapter {
        public int getCount() {
            return presets.size();
        }

        public Object getItem(int position) {
            return presets.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                // Rows are recycled: a new row is inflated only when none is offered for reuse, so
                // every field below must be set each time.
                view = activity.getLayoutInflater().inflate(R.layout.item_preset, parent, false);
            }
            b slot = presets.get(position);
            ((TextView) view.findViewById(R.id.preset_index)).setText(String.valueOf(position + 1));
            ((TextView) view.findViewById(R.id.preset_name)).setText(displayName(slot.a));
            // Uses the same key format as removeOldPreset. A null slot.c becomes the text "null"
            // in the key.
            final String key = slot.a + "|" + slot.c;
            ImageView image = (ImageView) view.findViewById(R.id.preset_image);
            // Setting the bitmap even when it is null clears a picture left on a recycled row.
            image.setImageBitmap(images.get(key));
            // A fetch starts only when the key has no entry yet and slot.c starts with http, which
            // also covers https. Any other value leaves the row without a picture.
            if (!images.containsKey(key) && slot.c != null && slot.c.startsWith("http")) {
                // The null placeholder is stored before the request, so rows redrawn while it runs
                // do not start a second download.
                images.put(key, null);
                WAApplication.instance.httpClient.get(slot.c, new AsyncHttpResponseHandler() {
                    public void onSuccess(int status, Header[] headers, byte[] body) {
                        // The decoded bitmap replaces the placeholder, and the list redraws to
                        // show it. A body that is not an image decodes to null, so the placeholder
                        // remains.
                        images.put(key, BitmapFactory.decodeByteArray(body, 0, body.length));
                        notifyDataSetChanged();
                    }

                    public void onFailure(int status, Header[] headers, byte[] body, Throwable error) {
                        // the null entry stays, so a broken picture is not asked for again
                    }
                });
            }
            return view;
        }
    }
}
