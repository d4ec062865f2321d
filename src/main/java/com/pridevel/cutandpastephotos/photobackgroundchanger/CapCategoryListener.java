/*
 * Loads the cap sticker set into the picker. It sets the title, then builds a new StickerAdapter
 * over StickerIds.cap and swaps it into pickerGrid in place of the old one.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

class CapCategoryListener implements View.OnClickListener {
    final LandscapeAct activity;

    CapCategoryListener(LandscapeAct landscapeAct) {
        activity = landscapeAct;
    }

    public void onClick(View view) {
        activity.titleText.setText("Cap");
        activity.stickerAdapter = new StickerAdapter(activity, R.layout.stick2_item, StickerIds.cap, activity);
        activity.pickerGrid.setAdapter(activity.stickerAdapter);
    }
}
