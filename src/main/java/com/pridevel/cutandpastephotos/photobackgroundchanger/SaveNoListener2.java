/*
 * Handler for the No button of the save confirmation. Its onClick is empty, so the dialog closes
 * and nothing is saved.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.DialogInterface;

class SaveNoListener2 implements DialogInterface.OnClickListener {
    SaveNoListener2(SaveConfirmClickListener2 confirmListener) {
        this.confirmListener = confirmListener;
    }

    final SaveConfirmClickListener2 confirmListener;

    @Override
    public void onClick(DialogInterface dialog, int which) { }
}
