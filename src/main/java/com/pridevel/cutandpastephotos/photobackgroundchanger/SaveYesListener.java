/*
 * Performs the save once the user confirms. It first ends sticker editing through onTouchDown,
 * then captures the frame and hands it to saveBitmapAsync. If the capture is null, or any step
 * throws, it shows a retry toast instead.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.widget.Toast;

class SaveYesListener implements DialogInterface.OnClickListener {
    final SaveConfirmClickListener parent;

    SaveYesListener(SaveConfirmClickListener saveConfirmClickListener) {
        parent = saveConfirmClickListener;
    }

    @SuppressLint({"InlinedApi"})
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            parent.activity.operationListener.onTouchDown();
            // captureFrame is called twice, once for this null check and once for the save, so the
            // bitmap that gets saved comes from the second call.
            if (parent.activity.captureFrame() != null) {
                parent.activity.saveBitmapAsync(parent.activity.captureFrame());
                return;
            }
            Toast.makeText(parent.activity.getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
        } catch (Exception unused) {
            Toast.makeText(parent.activity.getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
        }
    }
}
