package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Image-load target for the library in use; it puts the loaded bitmap straight into the given
 * view.
 */
class RemoveEdegImageTarget extends com.a.a.h.b.g<Bitmap> {
    private final ImageView imageView;
    final FrameStickerAdapter owner;
    RemoveEdegImageTarget(FrameStickerAdapter owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    /**
     * Receives the loaded bitmap and ignores the transition argument, so no transition is applied.
     */
    public void a(Bitmap resource, com.a.a.h.a.d<? super Bitmap> transition) {
        imageView.setImageBitmap(resource);
    }
}
