/*
 * When the processing dialog closes, takes the bitmap left in slot 0 of the shared array, stores
 * it as the static resultBitmap and shows it in the activity's image view.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.DialogInterface;
import android.graphics.Bitmap;

class ResultDismissListener implements DialogInterface.OnDismissListener {

    final RemoveEdegAct activity;

    private final Bitmap[] bitmaps;

    ResultDismissListener(RemoveEdegAct a, Bitmap[] b) {
        activity = a;
        bitmaps = b;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        RemoveEdegAct.resultBitmap = bitmaps[0];
        activity.imageView.setImageBitmap(RemoveEdegAct.resultBitmap);
    }

}
