/*
 * Opens the activity's background dialog once its enabled flag is set, calling onTouchDown on its
 * listener first; until then a click only shows a toast asking for an image from the gallery.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;
import android.widget.Toast;

class ProcessImageClickListener2 implements View.OnClickListener {
    final SquarePortraitAct activity;

    ProcessImageClickListener2(SquarePortraitAct act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.enabled) {
            this.activity.listener.onTouchDown();
            this.activity.showBackgroundDialog();
            return ;
        }
        Toast.makeText(this.activity.getApplicationContext(), "First Select Image From Gallery??", Toast.LENGTH_SHORT).show();
    }
}
