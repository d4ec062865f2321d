package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Image-load target that sets the loaded bitmap on one grid cell.
 */
class GridImageTarget extends com.a.a.h.b.g<Bitmap> {
    private final ImageView imgItemBorder;
    final SavedImageGridAdapter adapter;
    GridImageTarget(SavedImageGridAdapter adapter, ImageView imgItemBorder) {
        this.adapter = adapter;
        this.imgItemBorder = imgItemBorder;
    }

    public void a(Bitmap resource, com.a.a.h.a.d<? super Bitmap> transition) {
        imgItemBorder.setImageBitmap(resource);
    }
}
