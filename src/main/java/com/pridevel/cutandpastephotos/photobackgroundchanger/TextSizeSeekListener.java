/*
 * Sets the preview's text size directly from the seek bar progress. setTextSize reads the value in
 * scaled pixels, so progress 24 gives 24sp text.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.widget.SeekBar;

class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final FontAct activity;

    TextSizeSeekListener(FontAct fontAct) {
        activity = fontAct;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.previewText.setTextSize(progress);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
