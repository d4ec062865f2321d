/*
 * Applies the seek bar's effect only when the user lifts their finger, not on every progress step.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.widget.SeekBar;

class SeekBarApplyListener implements SeekBar.OnSeekBarChangeListener {

    final RemoveEdegAct activity;

    SeekBarApplyListener(RemoveEdegAct a) { activity = a; }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // At 0 the unchanged current bitmap becomes the result; any other value is processed by
        // the activity's applySeekBarEffect.
        if (seekBar.getProgress() == 0) {
            RemoveEdegAct.resultBitmap = AppUtils.currentBitmap;
            activity.imageView.setImageBitmap(RemoveEdegAct.resultBitmap);
        } else {
            activity.applySeekBarEffect(AppUtils.currentBitmap, seekBar.getProgress());
        }
    }

}
