/*
 * Click handler that starts SavedImageAct only when Slash1Act's checkStoragePermission returns
 * true. Otherwise nothing is launched, and any exception from the check or the launch is dropped.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.Intent;
import android.view.View;

class OpenSavedImageListener implements View.OnClickListener {
    OpenSavedImageListener(Slash1Act activity) {
        this.activity = activity;
    }

    final Slash1Act activity;

    @Override
    public void onClick(View v) {
        try {
            if (activity.checkStoragePermission()) {
                Intent intent = new Intent(activity.getApplicationContext(), SavedImageAct.class);
                activity.startActivity(intent);
            }

        } catch (Exception exp) { }
    }
}
