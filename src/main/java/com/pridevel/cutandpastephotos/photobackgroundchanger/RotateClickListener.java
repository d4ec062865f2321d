/*
 * Each tap turns the dialog bitmap held by CreateCutPathAct a quarter turn, then shows the result
 * in the given image view.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;
import android.widget.ImageView;

/**
 * Shows the dialog image turned 90 degrees clockwise.
 */
class RotateClickListener implements View.OnClickListener {

    private final CreateCutPathAct activity;
    private final ImageView imageView;

    RotateClickListener(CreateCutPathAct activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // The result is written back into the activity's field, so each tap turns the already
        // turned bitmap, and later readers of dialogBitmap get the turned picture.
        activity.dialogBitmap = activity.rotateBitmap90(activity.dialogBitmap);
        imageView.setImageBitmap(activity.dialogBitmap);
    }
}
