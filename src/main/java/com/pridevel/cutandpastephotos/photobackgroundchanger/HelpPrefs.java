/*
 * Stores and reads one boolean under the key manual_help9 in the default shared preferences.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class HelpPrefs
{
    public static void setHelpShown(Activity activity, boolean flag) {
        if (activity != null) {
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
            edit.putBoolean("manual_help9", flag);
            // commit writes synchronously, so the value is saved before this returns.
            edit.commit();
        }
    }

    /**
     * Returns true when nothing is stored and also when activity is null.
     */
    public static boolean isHelpShown(Activity activity) {
        return activity != null ?
                PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("manual_help9", true) : true;
    }
}
