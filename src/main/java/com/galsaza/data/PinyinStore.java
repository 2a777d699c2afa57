/*
 * Looks up the stored pinyin for a hanzi string in the application database; exists runs the same
 * query and tests its result for null.
 */
package com.galsaza.data;

import android.database.Cursor;

import com.galsaza.app.WAApplication;

/**
 * The pinyin of names already converted, in the table tb_pinyin(hanzi, pinyin).
 */
public final class PinyinStore {
    private PinyinStore() {
    }

    /** The stored pinyin of hanzi, or null. */
    public static String getPinyin(String hanzi) {
        Cursor c = WAApplication.instance.database.rawQuery("select pinyin from tb_pinyin where hanzi=?", new String[] {hanzi});
        try {
            // Only the first matching row is read, and the finally block closes the cursor on
            // every path.
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    public static boolean exists(String hanzi) {
        return getPinyin(hanzi) != null;
    }
}
