/*
 * Glide target for the sticker adapter: when Glide delivers the decoded bitmap, it is set straight
 * on the given ImageView; the owning adapter is kept as a field.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.graphics.Bitmap;
import android.widget.ImageView;

class RemoveEdegImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    private final ImageView imageView;
    final StickerAdapter owner;
    RemoveEdegImageTarget(StickerAdapter owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
        imageView.setImageBitmap(resource);
    }
}
