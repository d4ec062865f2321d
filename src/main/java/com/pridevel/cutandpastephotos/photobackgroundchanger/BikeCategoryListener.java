/*
 * Shows the bike sticker set in the LandscapeAct picker. It sets the title and puts a fresh
 * StickerAdapter over StickerIds.bike into both stickerAdapter and pickerGrid.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

class BikeCategoryListener implements View.OnClickListener {
    final LandscapeAct activity;

    BikeCategoryListener(LandscapeAct landscapeAct) {
        activity = landscapeAct;
    }

    public void onClick(View view) {
        activity.titleText.setText("Bike");
        activity.stickerAdapter = new StickerAdapter(activity, R.layout.stick2_item, StickerIds.bike, activity);
        activity.pickerGrid.setAdapter(activity.stickerAdapter);
    }
}
