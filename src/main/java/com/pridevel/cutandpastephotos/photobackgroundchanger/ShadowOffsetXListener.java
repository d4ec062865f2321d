package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.widget.SeekBar;

/**
 * Sets the horizontal shadow offset from the slider.
 */
class ShadowOffsetXListener implements SeekBar.OnSeekBarChangeListener {
    final FontAct activity;

    ShadowOffsetXListener(FontAct fontAct) {
        activity = fontAct;
    }

    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        FontAct fontAct = activity;
        // shift progress so the offset can be negative
        fontAct.shadowDx = i - 15;
        fontAct.previewText.setShadowLayer((float) fontAct.shadowRadius, (float) fontAct.shadowDx, (float) fontAct.shadowDy, fontAct.shadowColor);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
