package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;
import effects.picture.draw.PathInfo;

class ResetDrawClickListener implements View.OnClickListener {

    private final CreateCutPathAct activity;

    ResetDrawClickListener(CreateCutPathAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // PathInfo.path is static and may be unset before anything has been drawn.
            if (PathInfo.path != null) {
                PathInfo.path.reset();
                PathInfo.updateRegion();
            }
            // Restarts the current shape on the view, which redraws it and ends the selection.
            activity.cropView.setDrawMode(activity.cropView.getDrawMode());
        }catch (Exception e){

        }

    }
}
