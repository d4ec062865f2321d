/*
 * Click handler that sets the title text to Bike and gives optionGrid a new StickerAdapter over
 * StickerIds.bike. It also stores that adapter in the activity's stickerAdapter field.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

class BikeSelectListener implements View.OnClickListener {
    BikeSelectListener(SquarePortraitAct activity) {
        this.activity = activity;
    }

    final SquarePortraitAct activity;

    @Override
    public void onClick(View v) {
        activity.titleText.setText("Bike");
        activity.stickerAdapter = new StickerAdapter(activity, R.layout.stick2_item,
                StickerIds.bike, activity);
        activity.optionGrid.setAdapter(activity.stickerAdapter);
    }
}
