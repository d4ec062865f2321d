/*
 * Switches the LandscapeAct sticker picker to the sunglasses set. It sets the title, builds a
 * StickerAdapter over StickerIds.sunglasses and sets that adapter on pickerGrid.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

class SunglassesCategoryListener implements View.OnClickListener {
    final LandscapeAct activity;

    SunglassesCategoryListener(LandscapeAct landscapeAct) {
        activity = landscapeAct;
    }

    public void onClick(View view) {
        activity.titleText.setText("Sunglasses");
        activity.stickerAdapter = new StickerAdapter(activity, R.layout.stick2_item, StickerIds.sunglasses, activity);
        activity.pickerGrid.setAdapter(activity.stickerAdapter);
    }
}
