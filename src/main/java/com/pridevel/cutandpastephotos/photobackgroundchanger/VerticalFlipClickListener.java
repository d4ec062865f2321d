/*
 * Each tap mirrors the dialog bitmap held by CreateCutPathAct, then shows the result in the given
 * image view.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;
import android.widget.ImageView;

/**
 * Shows the dialog image mirrored top to bottom.
 */
class VerticalFlipClickListener implements View.OnClickListener {

    private final CreateCutPathAct activity;
    private final ImageView imageView;

    VerticalFlipClickListener(CreateCutPathAct activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // The result is written back into the activity's field, so each tap flips the already
        // flipped bitmap, and later readers of dialogBitmap get the flipped picture.
        activity.dialogBitmap = activity.flipVertical(activity.dialogBitmap);
        imageView.setImageBitmap(activity.dialogBitmap);
    }
}
