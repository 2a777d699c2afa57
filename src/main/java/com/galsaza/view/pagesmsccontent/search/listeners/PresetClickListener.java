/*
 * Handles the choice of a preset slot in the PresetManager dialog opened by
 * SingerSongsFragment.showPresetDialog. The choice is refused when another slot already holds this
 * singer's key. Otherwise a preset record is built that points at a song query for the singer and
 * the fragment's current page. The chosen slot in the shared list is overwritten in place, and the
 * fragment is asked to save the record with a PresetResultCallback that finishes the change or
 * blanks the slot.
 */
package com.galsaza.view.pagesmsccontent.search.listeners;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.adapter.PresetListener;
import com.galsaza.adapter.SongListAdapter;

import java.net.URLEncoder;
import java.util.List;

/**
 * 设置项操作
 *
 */
final class PresetClickListener implements PresetListener {
	@Override
	public final void onPresetSelected(int slot, List<org.teleal.cling.support.c.a.b.b> presetList) {
        SongListAdapter adapter = fragment.getSongAdapter();
        if (adapter != null) {
	        // Only entries that pass the e check on their e field are compared. slot must be a
	        // valid index into presetList. A match is allowed when the selected slot already holds
	        // the same key, so saving over that slot again is never refused.
	        for (int i = 0; i < presetList.size(); ++i) {
	        	org.teleal.cling.support.c.a.b.b preset = presetList.get(i);
	        	if (org.teleal.cling.support.c.a.e.b.e(preset.e)) {
		            String key = fragment.singerItem.name + "_#~ttdt";
		            if ((key.equals(preset.a)) 
		            		&& (!key.equals(presetList.get(slot).a))) {
		            	WAApplication.instance.showToast(fragment.getActivity(), fragment.getString(R.string.preset_exists));
		            	return;
		            }
	        	}
	        }
	
	        String name = fragment.singerItem.name;
	        int page = fragment.searchPage;
	        // The query carries the URL-encoded singer name, a fixed page size of 50 and
	        // searchPage; with searchPage 3, the page parameter is "3".
	        String url = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s&size=%s&page=%s", 
	        		new Object[]{
	        			URLEncoder.encode(name),
	        			"50",
	                    String.valueOf(page)
	        	});
	        org.teleal.cling.support.c.a.d.b presetInfo = new org.teleal.cling.support.c.a.d.b(fragment.singerItem.name + "_#~ttdt",
	                                org.teleal.cling.support.c.a.e.a_2.c,
	                                url);
	        presetInfo.i = fragment.searchPage;
	        presetInfo.j = fragment.totalPages;
	        // The slot's previous name and image are captured before they are overwritten, so
	        // the result callback can drop their cache entry.
	        final String originName = presetList.get(slot).a;
	        final String originImage = presetList.get(slot).c;
	        String originSource = presetList.get(slot).e;
	        // The record takes the slot's previous name only when its old source fails both the i
	        // and d checks; otherwise it gets an empty string.
	        if ((!org.teleal.cling.support.c.a.e.b.i(originSource)) && (!org.teleal.cling.support.c.a.e.b.d(originSource))) {
		        presetInfo.a(originName);
	        }else {
		        presetInfo.a("");
	        }
	
	        // The slot is overwritten before the save completes. If the save fails,
	        // PresetResultCallback.onFailure blanks these fields rather than restoring the old
	        // values.
	        presetList.get(slot).a = (fragment.singerItem.name + "_#~ttdt");
	        presetList.get(slot).e = org.teleal.cling.support.c.a.e.a_2.c;
	        presetList.get(slot).c = fragment.singerItem.imageUrl;
	        presetList.get(slot).f = false;
	        fragment.showPresetProgress();
	        // The adapter's current song list is saved with the record; originName and originImage
	        // let the callback remove the old cache entry on success.
	        fragment.savePreset(presetInfo, adapter.getData(), presetList, new PresetResultCallback(this, originName, originImage, presetList, slot));
        }
    }

	final SingerSongsFragment fragment;
	PresetClickListener(SingerSongsFragment fragment) {
		super();
		this.fragment = fragment;
	}
}
