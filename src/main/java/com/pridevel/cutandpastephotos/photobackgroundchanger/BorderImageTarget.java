package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.a.a.h.a.d;
import com.a.a.h.b.g;

/**
 * Load target that puts the finished bitmap into the ImageView it was given.
 */
class BorderImageTarget extends g {
    final  EraseImageAdapter adapter;
    private final ImageView target;

    BorderImageTarget(EraseImageAdapter eraseImageAdapter, ImageView imageView) {
        this.adapter = eraseImageAdapter;
        this.target = imageView;
    }

    public void applyBitmap(Bitmap bitmap,  d transition) {
        target.setImageBitmap(bitmap);
    }

    /**
     * Untyped callback; the loaded resource is cast to Bitmap, and any other type throws
     * ClassCastException.
     */
    @Override
    public void a(Object saturate, d transition) {
        applyBitmap((Bitmap) saturate,(d) transition);
    }
}
