/*
 * Click handler that calls zoomIn on the activity's crop view, one step per tap.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

/**
 * Zooms the crop view in one step.
 */
class OpenClickListener implements View.OnClickListener {

    private final CreateCutPathAct activity;

    OpenClickListener(CreateCutPathAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cropView.zoomIn();
    }
}
