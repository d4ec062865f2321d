package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.a.a.h.a.d;
import com.a.a.h.b.g;

/**
 * Loader target that puts the loaded cut-image bitmap into its grid cell.
 */
class BorderImageTarget2 extends g {
    final BorderAdapter2 adapter;
    private final ImageView imageView;

    BorderImageTarget2(BorderAdapter2 adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    public void showBitmap(Bitmap bitmap, d anim) {
        this.imageView.setImageBitmap(bitmap);
    }

    /**
     * Loader callback. It casts the resource to Bitmap.
     */
    @Override
    public void a(Object resource, d anim) {
        showBitmap((Bitmap) resource, anim);
    }
}
