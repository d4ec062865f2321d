/*
 * Runs on a worker thread. It posts the undo to the UI thread, waits 500 ms and then dismisses the
 * dialog that onClick showed; an interrupted sleep is printed and the dialog still closes.
 */
package com.garranor.eraser;

import android.app.ProgressDialog;

class UndoTask implements Runnable {
    final Act_Erase activity;
    private final ProgressDialog progressDialog;

    UndoTask(Act_Erase activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    public void run() {
        try {
            this.activity.runOnUiThread(new UndoUiRunnable(this));
            Thread.sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.progressDialog.dismiss();
    }
}
