/*
 * Forwards each tap to zoomOut on the crop view of CreateCutPathAct.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

/**
 * Zooms the crop view out one step.
 */
class WrapClickListener implements View.OnClickListener {

    private final CreateCutPathAct activity;

    WrapClickListener(CreateCutPathAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // cropView is read at click time, not at construction, so it may be assigned later but
        // must be non-null by the first tap.
        activity.cropView.zoomOut();
    }
}
