/*
 * Opens a dialog whose three buttons set the preview text's alignment. Each button gets its own
 * listener, which holds this object and reads its activity field. The positive button is RIGHT,
 * the negative button is CENTER and the neutral button is LEFT.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

class GravityDialogListener implements View.OnClickListener {
    final FontAct activity;

    GravityDialogListener(FontAct fontAct) {
        activity = fontAct;
    }

    public void onClick(View view) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setTitle("Gravity Position");
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "RIGHT", new GravityRightListener(this));
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "CENTER", new GravityCenterListener(this));
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "LEFT", new GravityLeftListener(this));
        dialog.show();
    }
}
