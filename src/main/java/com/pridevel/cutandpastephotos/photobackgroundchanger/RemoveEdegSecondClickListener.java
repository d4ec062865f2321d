/*
 * Click handler that closes the activity's editor through closeEditor, whichever view was clicked.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

class RemoveEdegSecondClickListener implements View.OnClickListener {

    final RemoveEdegAct activity;

    RemoveEdegSecondClickListener(RemoveEdegAct a) { activity = a; }

    @Override
    public void onClick(View v) {
        activity.closeEditor();
    }

}
