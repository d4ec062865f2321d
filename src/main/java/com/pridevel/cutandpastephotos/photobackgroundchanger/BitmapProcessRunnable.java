package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

/**
 * Work step that processes one bitmap and then dismisses the progress dialog.
 */
class BitmapProcessRunnable implements Runnable {

    final RemoveEdegAct activity;

    /**
     * One-slot array used as an out parameter: the result goes into element 0 for a dismiss
     * listener to read.
     */
    private final Bitmap[] bitmaps;

    private final Bitmap bitmap;

    private final int index;

    private final ProgressDialog progressDialog;

    BitmapProcessRunnable(RemoveEdegAct a, Bitmap[] b, Bitmap bm, int i, ProgressDialog pd) {
        activity = a;
        bitmaps = b;
        bitmap = bm;
        index = i;
        progressDialog = pd;
    }

    @Override
    public void run() {
        // The result must be stored before dismiss, because dismissing starts the listener that
        // reads bitmaps[0].
        bitmaps[0] = activity.processBitmap(bitmap, index);
        progressDialog.dismiss();
    }

}
