/*
 * Sets the editor's offset to the bar's progress minus 300 and redraws; progress 300 gives offset
 * 0 and progress 500 gives offset 200.
 */
package com.garranor.eraser;

import android.widget.SeekBar;

class OffsetBarSeekListener implements SeekBar.OnSeekBarChangeListener {
    final Act_Erase activity;

    OffsetBarSeekListener(Act_Erase activity) {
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
