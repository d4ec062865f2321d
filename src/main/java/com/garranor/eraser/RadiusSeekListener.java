/*
 * Sets the editor radius to progress plus 10 and redraws, so progress 0 still gives radius 10; the
 * editor starts at progress 18, which is radius 28.
 */
package com.garranor.eraser;

import android.widget.SeekBar;

class RadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
    final Act_Erase activity;

    RadiusSeekListener(Act_Erase activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.editorView.setRadius(progress + 10);
        this.activity.editorView.invalidate();
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
