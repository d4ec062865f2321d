package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Offers three gravity choices for the preview text in one dialog.
 */
class GravityDialogListener implements View.OnClickListener {
    final FontAct activity;

    GravityDialogListener(FontAct fontAct) {
        activity = fontAct;
    }

    public void onClick(View view) {
        AlertDialog create = new AlertDialog.Builder(activity).create();
        create.setTitle("Gravity Position");
        // -1, -2 and -3 are the positive, negative and neutral button slots.
        create.setButton(-1, "RIGHT", new GravityRightListener(this));
        create.setButton(-2, "CENTER", new GravityCenterListener(this));
        create.setButton(-3, "LEFT", new GravityLeftListener(this));
        create.show();
    }
}
