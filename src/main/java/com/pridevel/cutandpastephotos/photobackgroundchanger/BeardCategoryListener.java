/*
 * Switches the LandscapeAct sticker picker to the beard set. It retitles the screen, builds a new
 * StickerAdapter over StickerIds.beard and sets it on pickerGrid, replacing the previous adapter.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

class BeardCategoryListener implements View.OnClickListener {
    final LandscapeAct activity;

    BeardCategoryListener(LandscapeAct landscapeAct) {
        activity = landscapeAct;
    }

    public void onClick(View view) {
        activity.titleText.setText("Beard");
        activity.stickerAdapter = new StickerAdapter(activity, R.layout.stick2_item, StickerIds.beard, activity);
        activity.pickerGrid.setAdapter(activity.stickerAdapter);
    }
}
