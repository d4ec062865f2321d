/*
 * Records install-time values in the default shared preferences, each under a fixed key and only
 * the first time: the launch time when the process starts, and the referrer date and data when
 * other code passes them in.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Date;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        saveFirstLaunch(this);
    }

    /**
     * The contains check makes the first stored value win on every later launch, and apply writes
     * asynchronously.
     */
    private static void saveFirstLaunch(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        if (!pref.contains("FIRST_LAUNCH")) {
            pref.edit().putLong("FIRST_LAUNCH", new Date().getTime()).apply();
        }
    }

    public static void saveReferrerDate(Context context, long date) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        if (!pref.contains("REFERRER_DATE")) {
            pref.edit().putLong("REFERRER_DATE", date).apply();
        }
    }

    public static void saveReferrerData(Context context, String data) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        if (!pref.contains("REFERRER_DATA")) {
            pref.edit().putString("REFERRER_DATA", data).apply();
        }
    }
}
