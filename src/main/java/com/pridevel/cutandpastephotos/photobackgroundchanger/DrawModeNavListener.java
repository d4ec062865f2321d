/*
 * Sets the crop view's draw mode from bottom navigation: the manual item picks manual drawing and
 * every other item picks the rectangular shape.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.MenuItem;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import effects.picture.draw.CropShape;

class DrawModeNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    private final CreateCutPathAct activity;

    DrawModeNavListener(CreateCutPathAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.manual){

            // The video dialog opens only when entering manual mode from another mode while help
            // is still enabled, so reselecting manual does not reopen it.
            if (activity.cropView.getDrawMode() != CropShape.MANUAL) {
                if (HelpPrefs.isHelpShown(activity)) {
                    activity.showVideoDialog(true);
                }
            }
            activity.cropView.setDrawMode(CropShape.MANUAL);
        }
        else
            activity.cropView.setDrawMode(CropShape.RETANGULAR);

        return true;
    }
}
