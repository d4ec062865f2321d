package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

/**
 * Exports the canvas capture without opening the share sheet, then records that text was saved.
 */
class ExportClickListener implements View.OnClickListener {
    final FontAct activity;

    ExportClickListener(FontAct fontAct) {
        activity = fontAct;
    }

    public void onClick(View view) {
        // Edit mode is cleared before capture, as for a share, so the borders stay out of it.
        new ClearEditClickListener(activity).onClick(view);
        // With share set to false, ShareTask finishes the activity once the bitmap is stored.
        new ShareTask(activity, FontAct.getBitmapFromView(activity.canvasLayout), false).execute(new Void[0]);
        AppUtils.textSaved = true;
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        // This key is written as true; any reader elsewhere depends on this exact string.
        edit.putBoolean("com.tai.cutout.bubble_id.true", true);
        edit.apply();
    }
}
