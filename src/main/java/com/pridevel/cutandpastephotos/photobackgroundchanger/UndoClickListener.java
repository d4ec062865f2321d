/*
 * On click, tells the activity's crop view to swap its paints; nothing else is done here.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

class UndoClickListener implements View.OnClickListener {

    private final CreateCutPathAct activity;

    UndoClickListener(CreateCutPathAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.cropView.swapPaints();
    }
}
