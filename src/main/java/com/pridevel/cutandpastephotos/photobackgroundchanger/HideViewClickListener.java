/*
 * Click handler that makes Slash1Act's adsLayout invisible. Unlike GONE, INVISIBLE keeps the
 * layout's space on screen.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {
    HideViewClickListener(Slash1Act activity) {
        this.activity = activity;
    }

    final Slash1Act activity;

    @Override
    public void onClick(View v) {
        activity.adsLayout.setVisibility(View.INVISIBLE);
    }
}
