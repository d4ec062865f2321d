/*
 * Switches the LandscapeAct sticker picker to the tattoo set. It sets the title, builds a
 * StickerAdapter over StickerIds.tattoo and sets that adapter on pickerGrid.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

class TattooCategoryListener implements View.OnClickListener {
    final LandscapeAct activity;

    TattooCategoryListener(LandscapeAct landscapeAct) {
        activity = landscapeAct;
    }

    public void onClick(View view) {
        activity.titleText.setText("Tattoo");
        activity.stickerAdapter = new StickerAdapter(activity, R.layout.stick2_item, StickerIds.tattoo, activity);
        activity.pickerGrid.setAdapter(activity.stickerAdapter);
    }
}
