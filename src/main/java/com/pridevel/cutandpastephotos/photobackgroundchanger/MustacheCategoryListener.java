/*
 * Switches the LandscapeAct sticker picker to the mustache set. It sets the title, builds a
 * StickerAdapter over StickerIds.mustache and sets that adapter on pickerGrid.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

class MustacheCategoryListener implements View.OnClickListener {
    final LandscapeAct activity;

    MustacheCategoryListener(LandscapeAct landscapeAct) {
        activity = landscapeAct;
    }

    public void onClick(View view) {
        activity.titleText.setText("Mustache");
        activity.stickerAdapter = new StickerAdapter(activity, R.layout.stick2_item, StickerIds.mustache, activity);
        activity.pickerGrid.setAdapter(activity.stickerAdapter);
    }
}
