/*
 * Yes-button handler that calls onTouchDown, captures the frame and passes it to saveBitmapAsync.
 * It shows a short retry toast when the capture returns null or any step throws.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.widget.Toast;

class SaveYesListener2 implements DialogInterface.OnClickListener {
    SaveYesListener2(SaveConfirmClickListener2 confirmListener) {
        this.confirmListener = confirmListener;
    }

    final SaveConfirmClickListener2 confirmListener;

    @SuppressLint("InlinedApi")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            confirmListener.activity.listener.onTouchDown();
            // captureFrame runs twice, once for this check and again for the save, so the bitmap
            // saved is a second capture, not the one that was checked.
            if (confirmListener.activity.captureFrame() != null) {
                confirmListener.activity.saveBitmapAsync(confirmListener.activity.captureFrame());
            } else {
                Toast.makeText(confirmListener.activity.getApplicationContext(),
                        "Please try again...", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception exp) {
            Toast.makeText(confirmListener.activity.getApplicationContext(),
                    "Please try again...", Toast.LENGTH_SHORT).show();
        }
    }
}
