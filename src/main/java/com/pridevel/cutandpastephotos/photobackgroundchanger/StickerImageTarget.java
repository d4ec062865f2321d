/*
 * Glide target for StickerAdapter items: onResourceReady casts the loaded resource to Bitmap, and
 * showBitmap sets it on the ImageView given at construction, ignoring the animation argument.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class StickerImageTarget extends SimpleTarget {
    final StickerAdapter adapter;
    private final ImageView imageView;

    StickerImageTarget(StickerAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    public void showBitmap(Bitmap bitmap, GlideAnimation anim) {
        this.imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onResourceReady(Object resource, GlideAnimation anim) {
        showBitmap((Bitmap) resource, anim);
    }
}
