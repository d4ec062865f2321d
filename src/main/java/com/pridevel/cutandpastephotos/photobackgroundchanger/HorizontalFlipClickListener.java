/*
 * Click handler that replaces the activity's dialogBitmap with its flipped version and shows it in
 * the dialog's image view.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;
import android.widget.ImageView;

/**
 * Shows the dialog image mirrored left to right.
 */
class HorizontalFlipClickListener implements View.OnClickListener {

    private final CreateCutPathAct activity;
    private final ImageView imageView;

    HorizontalFlipClickListener(CreateCutPathAct activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // Storing the result back in dialogBitmap means a later flip or rotation starts from this
        // one, not from the first image.
        activity.dialogBitmap = activity.flipHorizontal(activity.dialogBitmap);
        imageView.setImageBitmap(activity.dialogBitmap);
    }
}
