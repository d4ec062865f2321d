/*
 * Maps a seek bar to the horizontal shadow offset of the preview text and reapplies the whole
 * shadow on each progress change. For example, progress 0 gives dx -15 and progress 20 gives dx 5.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.widget.SeekBar;

class ShadowOffsetXListener implements SeekBar.OnSeekBarChangeListener {
    final FontAct activity;

    ShadowOffsetXListener(FontAct fontAct) {
        activity = fontAct;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // shift progress so the offset can be negative
        activity.shadowDx = progress - 15;
        activity.previewText.setShadowLayer(activity.shadowRadius, activity.shadowDx, activity.shadowDy, activity.shadowColor);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
