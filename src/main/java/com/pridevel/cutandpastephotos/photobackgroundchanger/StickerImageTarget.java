package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.a.a.h.a.d;
import com.a.a.h.b.g;

/**
 * Loader target that places a decoded sticker bitmap into one thumbnail.
 */
class StickerImageTarget extends g {
    final StickerAdapter adapter;
    private final ImageView imageView;

    StickerImageTarget(StickerAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    public void showBitmap(Bitmap bitmap, d anim) {
        this.imageView.setImageBitmap(bitmap);
    }

    /**
     * Loader callback. It assumes the resource is a Bitmap and ignores the animation argument.
     */
    @Override
    public void a(Object resource, d anim) {
        showBitmap((Bitmap) resource, anim);
    }
}
