/*
 * Switches the LandscapeAct sticker picker to the hair set. It sets the title, builds a
 * StickerAdapter over StickerIds.hair and sets that adapter on pickerGrid, replacing the previous
 * one.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

class HairCategoryListener implements View.OnClickListener {
    final LandscapeAct activity;

    HairCategoryListener(LandscapeAct landscapeAct) {
        activity = landscapeAct;
    }

    public void onClick(View view) {
        activity.titleText.setText("Hair");
        activity.stickerAdapter = new StickerAdapter(activity, R.layout.stick2_item, StickerIds.hair, activity);
        activity.pickerGrid.setAdapter(activity.stickerAdapter);
    }
}
