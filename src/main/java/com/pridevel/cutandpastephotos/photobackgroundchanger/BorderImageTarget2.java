/*
 * Glide target that puts a decoded bitmap into the ImageView it was built with; onResourceReady
 * casts the loaded resource to Bitmap and passes it to showBitmap, which ignores the animation.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class BorderImageTarget2 extends SimpleTarget {
    final BorderAdapter2 adapter;
    private final ImageView imageView;

    BorderImageTarget2(BorderAdapter2 adapter, ImageView imageView) {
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
