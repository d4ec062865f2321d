/*
 * Glide target that places a loaded bitmap straight into one ImageView; the transition is not
 * used.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class BorderImageTarget extends SimpleTarget {
    final  EraseImageAdapter adapter;
    private final ImageView target;

    BorderImageTarget(EraseImageAdapter eraseImageAdapter, ImageView imageView) {
        this.adapter = eraseImageAdapter;
        this.target = imageView;
    }

    public void applyBitmap(Bitmap bitmap,  GlideAnimation transition) {
        target.setImageBitmap(bitmap);
    }

    @Override
    public void onResourceReady(Object resource, GlideAnimation transition) {
        // The cast holds because EraseImageAdapter builds the request feeding this target with
        // asBitmap.
        applyBitmap((Bitmap) resource, transition);
    }
}
