/*
 * Click handler that starts SelectBgAct only when Slash1Act's checkStoragePermission returns true.
 * When it returns false nothing opens, and exceptions from either step are dropped.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.Intent;
import android.view.View;

class OpenSelectBgListener implements View.OnClickListener {
    OpenSelectBgListener(Slash1Act activity) {
        this.activity = activity;
    }

    final Slash1Act activity;

    @Override
    public void onClick(View v) {
        try {
            if (activity.checkStoragePermission()) {
                Intent intent = new Intent(activity, SelectBgAct.class);
                activity.startActivity(intent);
            }

        } catch (Exception exp) { }
    }
}
