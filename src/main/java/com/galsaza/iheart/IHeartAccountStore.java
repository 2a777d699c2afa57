/*
 * Holds one account name and password in static fields. getInstance loads them from preferences
 * once, saveAccount changes them in memory only, and persist writes them back with a synchronous
 * commit. The static getters return "" until getInstance has run. A saveAccount made before the
 * first getInstance is overwritten by the saved values when the constructor runs.
 */
package com.galsaza.iheart;

import android.content.SharedPreferences;

import com.galsaza.app.WAApplication;

/** The saved iHeartRadio account (preferences "iheart_account"); saveAccount changes it, persist writes it. */
public final class IHeartAccountStore {
    private static IHeartAccountStore instance;
    private static String account = "";
    private static String password = "";

    private IHeartAccountStore() {
        SharedPreferences prefs = prefs();
        account = prefs.getString("account", "");
        password = prefs.getString("password", "");
    }

    /** Loads the saved account on the first call. */
    public static IHeartAccountStore getInstance() {
        if (instance == null) {
            instance = new IHeartAccountStore();
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return WAApplication.instance.getSharedPreferences("iheart_account", 0);
    }

    public static String getAccount() {
        return account;
    }

    public static String getPassword() {
        return password;
    }

    public static void saveAccount(String newAccount, String newPassword) {
        account = newAccount;
        password = newPassword;
    }

    public static void persist() {
        prefs().edit().putString("account", account).putString("password", password).commit();
    }
}
