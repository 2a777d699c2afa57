/*
 * Stores the chosen sources as one preference string of newline-terminated names. MusicSource
 * objects are rebuilt from the names alone, so no other field survives a save and load.
 */
package com.galsaza.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsaza.model.MusicSource;

import java.util.ArrayList;
import java.util.List;

/** The music sources the user ticked, kept in the preferences by name. */
public final class MusicSourceStore {
    static final String PREFS = "music_sources";
    static final String KEY = "selected";

    private MusicSourceStore() {
    }

    public static void saveSources(Context context, List<MusicSource> sources) {
        StringBuilder names = new StringBuilder();
        for (MusicSource source : sources) {
            // Each name is followed by a newline: sources A and B are saved as "A\nB\n". An empty
            // list saves "", which still counts as a choice.
            names.append(source.name).append('\n');
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, names.toString()).apply();
    }

    /** The saved sources, or null when the user never chose. */
    public static List<MusicSource> loadSources(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The presence of the key, not its content, marks that a choice was made.
        if (!prefs.contains(KEY)) {
            return null;
        }
        List<MusicSource> list = new ArrayList<MusicSource>();
        for (String name : prefs.getString(KEY, "").split("\n")) {
            // Drops blank pieces, such as the single "" that split returns for an empty saved
            // string, so an empty selection loads as an empty list rather than one unnamed source.
            if (name.length() > 0) {
                list.add(new MusicSource(name));
            }
        }
        return list;
    }
}
