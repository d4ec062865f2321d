/*
 * Loads the car sticker set into the picker. It sets the title, then builds a new StickerAdapter
 * over StickerIds.car and swaps it into pickerGrid in place of the old one.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

class CarCategoryListener implements View.OnClickListener {
    final LandscapeAct activity;

    CarCategoryListener(LandscapeAct landscapeAct) {
        activity = landscapeAct;
    }

    public void onClick(View view) {
        activity.titleText.setText("Car");
        activity.stickerAdapter = new StickerAdapter(activity, R.layout.stick2_item, StickerIds.car, activity);
        activity.pickerGrid.setAdapter(activity.stickerAdapter);
    }
}
