/*
 * Opens the font screen FontAct once the activity's enabled flag is set, calling onTouchDown on
 * its listener first; until then a click only shows a toast asking the user to pick an image.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class FontOpenClickListener2 implements View.OnClickListener {
    final SquarePortraitAct activity;

    FontOpenClickListener2(SquarePortraitAct act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        // The panel is hidden even when no image is chosen and the toast shows instead.
        this.activity.editorLayout.setVisibility(View.GONE);
        // The early return stops the toast from showing after the font screen is launched.
        if (this.activity.enabled) {
            this.activity.listener.onTouchDown();
            this.activity.startActivity(new Intent(this.activity,FontAct.class));
            return;
        }
        Toast.makeText(this.activity.getApplicationContext(), "First Select Image From Gallery??", Toast.LENGTH_SHORT).show();
    }
}
