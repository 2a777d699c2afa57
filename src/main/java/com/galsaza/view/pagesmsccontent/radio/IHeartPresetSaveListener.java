/*
 * Saves the current IHeart channel into the preset slot the user picked. A name already held by a
 * different slot is refused with a toast. Otherwise the slot's previous values are captured and a
 * request object is built. The slot is overwritten immediately, a progress dialog is shown, and
 * the adapter's items are converted and passed to fragment.savePreset. IHeartPresetSaveCallback
 * then resolves the outcome using the captured old values.
 */
package com.galsaza.view.pagesmsccontent.radio;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.PresetListener;
import com.galsaza.adapter.album.AlbumListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.radio.AlbumItem;
import com.galsaza.model.radio.RadioAlbumItem;

import java.util.ArrayList;
import java.util.List;

final class IHeartPresetSaveListener implements PresetListener {
    final IHeartRadioFragment fragment;

    IHeartPresetSaveListener(IHeartRadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPresetSelected(final int position, List<org.teleal.cling.support.c.a.b.b> presets) {
        // The channel title is used unchanged as the preset name.
        final String name = fragment.channel.title;
        // If the name exists on another preset, refuse to save it again
        for (int i = 0; i < presets.size(); i++) {
            // A refusal needs another slot whose a equals the name while the chosen slot's a does
            // not. For example, with a values [X, "Jazz", Y] and name "Jazz": position 0 is
            // refused, but position 1 proceeds and re-saves into the same slot.
            if (name.equals(presets.get(i).a)
                    && !name.equals(presets
                    .get(position).a)) {
                WAApplication.instance.showToast(fragment.getActivity(), fragment.getString(R.string.preset_exists));
                return;
            }
        }

        AlbumListAdapter adapter = fragment.getAdapter();
        // Without an adapter nothing is saved, no toast appears and the slot stays unchanged.
        if (adapter != null) {
            final org.teleal.cling.support.c.a.d.b item = new org.teleal.cling.support.c.a.d.b(name, "Qingtingfm");
            item.i = 0;
            item.j = 0;
            final String source = presets.get(position).a;
            final String albumArtUri = presets.get(position).c;
            String uri = presets.get(position).e;
            // The old a value goes into item.a only when both i and d return false for the slot's
            // previous e; otherwise an empty string is used.
            if (!org.teleal.cling.support.c.a.e.b.i(uri) && !org.teleal.cling.support.c.a.e.b.d(uri)) {
                item.a(source);
            } else {
                item.a("");
            }

            // The slot is updated before savePreset reports back. The callback's failure path is
            // what blanks it again.
            presets.get(position).a = name;
            presets.get(position).e = "Qingtingfm";
            presets.get(position).c = fragment.channel.albumArtUri;
            presets.get(position).f = false;

            fragment.showPresetProgress();

            // A null adapter list counts as zero items, so savePreset receives an empty list. Null
            // entries are skipped.
            int totalCount = adapter.getItems() == null ? 0
                    : adapter.getItems().size();
            List<AlbumInfo> items = new ArrayList<AlbumInfo>();
            for (int i = 0; i < totalCount; i++) {
                AlbumItem current = (AlbumItem) adapter.getItems().get(i);
                if (current == null) { continue; }

                AlbumInfo item1 = RadioAlbumItem.toAlbumInfo((RadioAlbumItem) current);
                items.add(item1);
            }

            fragment.savePreset(
                    item,
                    items,
                    presets,
                    new IHeartPresetSaveCallback(this, source, albumArtUri, presets, position)
            );
        }
    }
}
