/*
 * Result handler for the AmbilWarna color picker opened by PickColorClickListener. Cancel leaves
 * the photo untouched; OK replaces the photo view's image with a plain fill of the chosen color.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

class ColorPickedListener implements OnAmbilWarnaListener
{
    final  PickColorClickListener owner;

    ColorPickedListener(PickColorClickListener pickColorClickListener) {
        this.owner = pickColorClickListener;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        Bitmap bitmap = BitmapFactory.decodeResource(this.owner.activity.getResources(),R.drawable.big_frame_15);
        Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // The image is cleared first, otherwise the bitmap would still be drawn over the
        // background color.
        this.owner.activity.photoView.setImageBitmap(null);
        this.owner.activity.photoView.setBackgroundColor(color);
    }
}
