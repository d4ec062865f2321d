package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.widget.SeekBar;

/**
 * Sets the shadow blur radius from the slider.
 */
class ShadowRadiusListener implements SeekBar.OnSeekBarChangeListener {
    final FontAct activity;

    ShadowRadiusListener(FontAct fontAct) {
        activity = fontAct;
    }

    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        FontAct fontAct = activity;
        fontAct.shadowRadius = i;
        // A radius of 0 removes the shadow layer.
        fontAct.previewText.setShadowLayer((float) fontAct.shadowRadius, (float) fontAct.shadowDx, (float) fontAct.shadowDy, fontAct.shadowColor);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
