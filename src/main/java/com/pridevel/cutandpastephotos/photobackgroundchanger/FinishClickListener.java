/*
 * Click handler that finishes Slash1Act, removing that screen so the one beneath it returns.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    FinishClickListener(Slash1Act activity) {
        this.activity = activity;
    }

    final Slash1Act activity;

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
