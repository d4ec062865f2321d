/*
 * Runnable that loads the image at the given Uri into the activity's cropView, switches the view
 * to rectangular draw mode and requests a redraw. Any Throwable is printed and passed to the
 * activity's showErrorDialog with true.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.net.Uri;

import effects.picture.draw.CropShape;

class CutPathDrawTask implements Runnable {
    CutPathDrawTask(CreateCutPathAct activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    final CreateCutPathAct activity;
    private final Uri uri;

    @Override
    public void run() {
        try {
            activity.loadCropImage(activity.cropView, uri);
            activity.cropView.setDrawMode(CropShape.RETANGULAR);
            activity.cropView.invalidate();
        } catch (Throwable e) {
            e.printStackTrace();
            activity.showErrorDialog(e, true);
        }
    }
}
