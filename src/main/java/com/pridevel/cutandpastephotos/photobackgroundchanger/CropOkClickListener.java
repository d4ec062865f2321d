package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import effects.picture.draw.CropShape;
import effects.picture.draw.ViewCrop;

/**
 * Gives the image shown in the dialog, as flipped or rotated there, to the crop view and starts
 * the rectangle on it, then shows the zoom-out and colour-swap buttons.
 */
class CropOkClickListener implements DialogInterface.OnClickListener {

    private final CreateCutPathAct activity;
    private final ImageView imageView;
    private final ViewCrop cropView;

    CropOkClickListener(CreateCutPathAct activity, ImageView imageView, ViewCrop cropView) {
        this.activity = activity;
        this.imageView = imageView;
        this.cropView = cropView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The image view must hold a BitmapDrawable. Its bitmap is taken as shown, so flips and
        // rotations made in the dialog carry over.
        cropView.setImageBitmap(((BitmapDrawable) imageView.getDrawable()).getBitmap());
        cropView.setDrawMode(CropShape.RETANGULAR);
        // The buttons appear only once OK is pressed.
        activity.showActionButtons();
    }
}
