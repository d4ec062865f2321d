/*
 * Sets the editor threshold to the bar's progress plus 10, so progress 20 gives 30. Unlike the
 * other seek listeners it does not call invalidate.
 */
package com.garranor.eraser;

import android.widget.SeekBar;

class ThresholdSeekListener implements SeekBar.OnSeekBarChangeListener {
    final Act_Erase activity;

    ThresholdSeekListener(Act_Erase activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.editorView.setThreshold(seekBar.getProgress() + 10);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
