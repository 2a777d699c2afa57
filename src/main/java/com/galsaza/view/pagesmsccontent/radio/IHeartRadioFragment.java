/*
 * Plugs iHeartRadio into RadioListFragment: it loads pages of a station's tracks through
 * StationApi and supplies its own callbacks for loading, hiding the wait, presets and preset
 * saving. RadioContentFragment sets the channel and calls playOnLoad before showing the page, so
 * queueEnabled is true when the first page arrives. updateList clears it again.
 */
package com.galsaza.view.pagesmsccontent.radio;

import android.view.View;

import com.galsaza.CrazyBoa.R;
import com.galsaza.adapter.PresetListener;
import com.galsaza.auth.ListListener;
import com.galsaza.iheart.StationApi;
import com.galsaza.model.radio.AlbumItem;
import com.galsaza.net.image.ImageLoader;
import com.galsaza.queue.QueueCallback;

import java.util.Collections;
import java.util.Comparator;

/**
 * An iHeartRadio station's tracks. Opened to play (queueEnabled), the first page is sorted and
 * queued from the start, with headerItem (the station's own stream) first; a tapped row plays the
 * list from there; "more" opens the station list.
 */
public final class IHeartRadioFragment extends RadioListFragment {
    /**
     * True from playOnLoad until updateList; stays false for a page opened any other way.
     */
    boolean queueEnabled = false;
    AlbumItem headerItem;

    /** Plays the station when its first page arrives, headerItem first. */
    public void playOnLoad(AlbumItem header) {
        queueEnabled = true;
        headerItem = header;
    }

    @Override
    ListListener createLoadCallback() {
        return new IHeartLoadCallback(this);
    }

    @Override
    void load(int page) {
        // channel must already be set, since every page request reads channel.id.
        StationApi.getTracks(channel.id, page, loadCallback);
    }

    @Override
    Runnable hideTask() {
        return new IHeartHideLoadingTask(this);
    }

    @Override
    QueueCallback presetsCallback() {
        return new IHeartDataCallback(this);
    }

    @Override
    PresetListener presetListener() {
        return new IHeartPresetSaveListener(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Row taps reuse QingtingPageCallback, the same row callback as the Qingting page.
        getAdapter().setItemClickCallback(new QingtingPageCallback(this));
        new ImageLoader(getActivity()).displayImage(channel.albumArtUri, bannerView, R.drawable.global_banner, null);
        // The header's play button is hidden, so playback starts only from loading or from a
        // tapped row.
        headerView.findViewById(R.id.vplay).setVisibility(View.GONE);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        View more = rootView.findViewById(R.id.vmore);
        more.setVisibility(View.VISIBLE);
        more.setOnClickListener(new IHeartOpenPageListener(this));
    }

    /** The list was queued; later pages are only appended. */
    void updateList() {
        queueEnabled = false;
    }

    /**
     * Orders items by title, ignoring case, in place; every element must be an AlbumItem or the
     * cast throws.
     */
    static void sortItems(IHeartRadioFragment f) {
        Collections.sort(f.items, new Comparator<Object>() {
            public int compare(Object a, Object b) {
                return ((AlbumItem) a).title.compareToIgnoreCase(((AlbumItem) b).title);
            }
        });
    }

    /**
     * Example: with headerItem set and not yet in the list, this returns true. A null headerItem
     * or one already present (by equals) returns false, so the header is never added twice.
     */
    static boolean shouldAddHeader(IHeartRadioFragment f, java.util.List list) {
        return f.headerItem != null && !list.contains(f.headerItem);
    }
}
