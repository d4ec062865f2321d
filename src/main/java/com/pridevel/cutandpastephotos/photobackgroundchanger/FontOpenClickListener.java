/*
 * Click handler that hides the tool panel and, when the LandscapeAct is active, signals a
 * touch-down to its operation listener and opens FontAct; otherwise the toast asks the user to
 * pick an image first.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class FontOpenClickListener implements View.OnClickListener {
    final LandscapeAct activity;

    FontOpenClickListener(LandscapeAct bgEditorActivity) {
        this.activity = bgEditorActivity;
    }

    @Override
    public void onClick(View v) {
        // The panel hides even on the toast path.
        this.activity.toolPanel.setVisibility(View.GONE);
        if (this.activity.isActive) {
            this.activity.operationListener.onTouchDown();
            this.activity.startActivity(new Intent(this.activity, FontAct.class));
            return;
        }
        Toast.makeText(this.activity.getApplicationContext(), "First Select Image From Gallery??", Toast.LENGTH_SHORT).show();
    }
}
