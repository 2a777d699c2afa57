/*
 * Builds one MusicSource for each key of R.array.local_source_keys, in array order.
 * SourceManager.getSelectedSources keeps the returned list as its selection and appends further
 * sources to it, which is why a fresh list is made on every call.
 */
package com.galsaza.model.local;

import com.galsaza.CrazyBoa.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.MusicSource;

import java.util.ArrayList;
import java.util.List;

/** The sources on the phone itself, always in the menu (R.array.local_source_keys). */
public final class LocalSources {
    private LocalSources() {
    }

    /** A new list each time: callers add to it. */
    public static List<MusicSource> getLocalSources() {
        List<MusicSource> list = new ArrayList<MusicSource>();
        for (String key : WAApplication.instance.getResources().getStringArray(R.array.local_source_keys)) {
            list.add(new MusicSource(key));
        }
        return list;
    }
}
