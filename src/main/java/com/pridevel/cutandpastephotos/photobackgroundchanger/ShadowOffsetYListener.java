package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.widget.SeekBar;

/**
 * Sets the vertical shadow offset from the slider.
 */
class ShadowOffsetYListener implements SeekBar.OnSeekBarChangeListener {
    final FontAct activity;

    ShadowOffsetYListener(FontAct fontAct) {
        activity = fontAct;
    }

    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        FontAct fontAct = activity;
        // shift progress so the offset can be negative
        fontAct.shadowDy = i - 15;
        fontAct.previewText.setShadowLayer((float) fontAct.shadowRadius, (float) fontAct.shadowDx, (float) fontAct.shadowDy, fontAct.shadowColor);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
