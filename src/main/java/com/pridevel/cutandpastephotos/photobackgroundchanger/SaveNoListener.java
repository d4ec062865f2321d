/*
 * Handles No in the save confirmation by doing nothing. The AlertDialog closes itself when any of
 * its buttons is pressed.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.DialogInterface;

class SaveNoListener implements DialogInterface.OnClickListener {
    final SaveConfirmClickListener parent;

    SaveNoListener(SaveConfirmClickListener saveConfirmClickListener) {
        parent = saveConfirmClickListener;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
