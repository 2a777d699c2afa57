/*
 * Holds the account and the profile in static fields and mirrors each to its own file in the app's
 * files directory using Java serialization. load() must run before getAccount reflects anything
 * saved in an earlier run. Each save replaces both the field and its file, so only the latest
 * value of each kind is kept.
 */
package com.galsaza.tidal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import com.galsaza.app.WAApplication;
import com.galsaza.model.track.BaseInfo;
import com.galsaza.model.track.TrackInfo;

/**
 * Keeps the last Tidal login (account) and the last profile in the app's files, one slot each.
 */
public final class AccountManager {
    private static BaseInfo account = null;
    private static TrackInfo profile = null;

    public static void load() {
        // A slot becomes null when its file is absent or cannot be deserialized.
        account = (BaseInfo) read("tidal_account");
        profile = (TrackInfo) read("tidal_profile");
    }

    public static BaseInfo getAccount() {
        return account;
    }

    public static void save(BaseInfo info) {
        // The field is set before the write, so the in-memory value holds for this run even if
        // writing the file fails.
        account = info;
        write("tidal_account", info);
    }

    public static void save(TrackInfo info) {
        profile = info;
        write("tidal_profile", info);
    }

    private static Object read(String name) {
        File file = new File(WAApplication.instance.getFilesDir(), name);
        if (!file.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void write(String name, Serializable info) {
        // FileOutputStream truncates any earlier file, so each slot holds only the most recent
        // object. Saving null stores null, which loads back as null.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(WAApplication.instance.getFilesDir(), name)))) {
            out.writeObject(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
