/*
 * Maps a seek bar to the preview text's shadow blur radius, using the progress value directly. It
 * reapplies the shadow with the stored offsets and colour.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.widget.SeekBar;

class ShadowRadiusListener implements SeekBar.OnSeekBarChangeListener {
    final FontAct activity;

    ShadowRadiusListener(FontAct fontAct) {
        activity = fontAct;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.shadowRadius = progress;
        // With a radius of 0, the TextView draws no shadow at all, whatever the offsets and colour
        // are.
        activity.previewText.setShadowLayer(activity.shadowRadius, activity.shadowDx, activity.shadowDy, activity.shadowColor);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
