/*
 * Receives the result of the colour picker opened by ColorPickerClickListener; cancelling does
 * nothing, while confirming clears the activity's photo view image and fills its background with
 * the chosen colour.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickedListener2 implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final ColorPickerClickListener owner;

    ColorPickedListener2(ColorPickerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        Bitmap original;
        // AppUtils.layoutMode picks which frame resource is decoded: 1 selects big_frame_01, and
        // any other value selects big_frame_08.
        if (AppUtils.layoutMode == 1) {
            original = BitmapFactory.decodeResource(this.owner.activity.getResources(), R.drawable.big_frame_01);
        } else {
            original = BitmapFactory.decodeResource(this.owner.activity.getResources(), R.drawable.big_frame_08);
        }
        Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        this.owner.activity.photoView.setImageBitmap(null);
        this.owner.activity.photoView.setBackgroundColor(color);
    }
}
