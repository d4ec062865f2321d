/*
 * Drives the auto tool's offset bar with the same mapping as the other offset bar: offset is
 * progress minus 300, then a redraw, so progress 250 gives offset -50.
 */
package com.garranor.eraser;

import android.widget.SeekBar;

class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
    final Act_Erase activity;

    OffsetSeekListener(Act_Erase activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.editorView.setOffset(progress - 300);
        this.activity.editorView.invalidate();
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
