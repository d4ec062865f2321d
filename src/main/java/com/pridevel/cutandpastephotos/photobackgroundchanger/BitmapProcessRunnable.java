/*
 * Calls the activity's processBitmap and stores the result in slot 0 of an array the caller owns,
 * then dismisses the progress dialog; the store must come first, because ResultDismissListener
 * reads slot 0 when the dialog is dismissed.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

class BitmapProcessRunnable implements Runnable {

    final RemoveEdegAct activity;

    private final Bitmap[] bitmaps;

    private final Bitmap bitmap;

    private final int index;

    private final ProgressDialog progressDialog;

    BitmapProcessRunnable(RemoveEdegAct activity, Bitmap[] bitmaps, Bitmap bitmap, int index, ProgressDialog progressDialog) {
        this.activity = activity;
        this.bitmaps = bitmaps;
        this.bitmap = bitmap;
        this.index = index;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        bitmaps[0] = activity.processBitmap(bitmap, index);
        progressDialog.dismiss();
    }

}
