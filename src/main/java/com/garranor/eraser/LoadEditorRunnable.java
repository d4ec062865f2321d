/*
 * When run, loads CreateCutPathAct.sharedBitmap into the editor; Act_Erase posts it to mainLayout
 * so that it runs after layout.
 */
package com.garranor.eraser;

import com.pridevel.cutandpastephotos.photobackgroundchanger.CreateCutPathAct;

class LoadEditorRunnable implements Runnable {
    final Act_Erase activity;

    LoadEditorRunnable(Act_Erase activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.setEditorBitmap(CreateCutPathAct.sharedBitmap);
    }
}
