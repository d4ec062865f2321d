/*
 * Click handler that sets the title text to Car and gives optionGrid a new StickerAdapter over
 * StickerIds.car. It also keeps that adapter in the activity's stickerAdapter field.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

class CarSelectListener implements View.OnClickListener {
    CarSelectListener(SquarePortraitAct activity) {
        this.activity = activity;
    }

    final SquarePortraitAct activity;

    @Override
    public void onClick(View v) {
        activity.titleText.setText("Car");
        activity.stickerAdapter = new StickerAdapter(activity, R.layout.stick2_item,
                StickerIds.car, activity);
        activity.optionGrid.setAdapter(activity.stickerAdapter);
    }
}
