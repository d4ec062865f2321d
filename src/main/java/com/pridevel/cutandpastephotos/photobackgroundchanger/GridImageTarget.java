/*
 * Receives the bitmap Glide decodes for one saved-image grid cell and sets it straight on that
 * cell's ImageView, replacing the placeholder the adapter's load request shows while loading.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.graphics.Bitmap;
import android.widget.ImageView;

class GridImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    private final ImageView imgItemBorder;
    final SavedImageGridAdapter adapter;
    GridImageTarget(SavedImageGridAdapter adapter, ImageView imgItemBorder) {
        this.adapter = adapter;
        this.imgItemBorder = imgItemBorder;
    }

    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
        imgItemBorder.setImageBitmap(resource);
    }
}
