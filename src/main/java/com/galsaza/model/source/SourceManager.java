/*
 * Builds the chosen source list on the first getSelectedSources call and keeps it.
 * setSelectedSources replaces that list with the caller's list exactly as given, with or without
 * local sources, and saves nothing. isHidden reads both lists to decide which menu keys
 * DeviceSession.requestMenuItems leaves out.
 */
package com.galsaza.model.source;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.MusicSource;
import com.galsaza.model.local.LocalSources;
import com.galsaza.store.MusicSourceStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The music sources the user may choose for the menu (R.array.music_source_keys) and the ones
 * chosen: the local sources plus the saved choice, or every source before the first choice.
 */
public class SourceManager {
    List<MusicSource> selected;

    public List<MusicSource> getAllSources() {
        List<MusicSource> list = new ArrayList<MusicSource>();
        for (String key : WAApplication.instance.getResources().getStringArray(R.array.music_source_keys)) {
            list.add(new MusicSource(key));
        }
        return list;
    }

    public List<MusicSource> getSelectedSources() {
        if (selected == null) {
            List<MusicSource> saved = MusicSourceStore.loadSources(WAApplication.instance);
            selected = LocalSources.getLocalSources();
            // When MusicSourceStore returns null, every choosable source is added after the local
            // ones.
            selected.addAll(saved == null ? getAllSources() : saved);
        }
        return selected;
    }

    public void setSelectedSources(List<MusicSource> sources) {
        selected = sources;
    }

    /** Whether the menu leaves out this key: a choosable source that is not chosen. */
    public boolean isHidden(String key) {
        // For example, "TuneIn" is shown when it is chosen and hidden when it is choosable but not
        // chosen, and a key in neither list is shown.
        for (MusicSource source : getSelectedSources()) {
            if (source.name.equals(key)) {
                return false;
            }
        }
        for (MusicSource source : getAllSources()) {
            if (source.name.equals(key)) {
                return true;
            }
        }
        return false;
    }
}
