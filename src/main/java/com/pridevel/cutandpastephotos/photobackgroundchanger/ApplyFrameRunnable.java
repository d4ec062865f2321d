/*
 * Runnable that refreshes a RemoveEdegAct's frame screen by rendering the chosen frame into the
 * preview, showing the shared edited bitmap and sizing its container to that bitmap.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.annotation.SuppressLint;

class ApplyFrameRunnable implements Runnable {
    final RemoveEdegAct activity;
    private final int frameIndex;

    ApplyFrameRunnable(RemoveEdegAct activity, int frameIndex) {
        this.activity = activity;
        this.frameIndex = frameIndex;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void run() {
        this.activity.framePreview.setImageBitmap(FrameRenderer.renderFrame(this.activity, this.frameIndex, this.activity.frameBase, this.activity.frameLayer));
        this.activity.editedImageView.setImageBitmap(RemoveEdegAct.editedBitmap);
        // RemoveEdegAct.editedBitmap must be set before this runs; the container takes its pixel
        // size, then scale shrinks it to 90% visually without changing layout size.
        this.activity.editContainer.getLayoutParams().width = RemoveEdegAct.editedBitmap.getWidth();
        this.activity.editContainer.getLayoutParams().height = RemoveEdegAct.editedBitmap.getHeight();
        this.activity.editContainer.setScaleX(0.9f);
        this.activity.editContainer.setScaleY(0.9f);
    }
}
