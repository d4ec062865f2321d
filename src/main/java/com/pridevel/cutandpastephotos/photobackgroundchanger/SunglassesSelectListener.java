/*
 * Click handler that sets the title text to Sunglasses and replaces optionGrid's adapter with a
 * new StickerAdapter over StickerIds.sunglasses. It also keeps that adapter in the activity's
 * stickerAdapter field.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

class SunglassesSelectListener implements View.OnClickListener {
    SunglassesSelectListener(SquarePortraitAct activity) {
        this.activity = activity;
    }

    final SquarePortraitAct activity;

    @Override
    public void onClick(View v) {
        activity.titleText.setText("Sunglasses");
        activity.stickerAdapter = new StickerAdapter(activity, R.layout.stick2_item,
                StickerIds.sunglasses, activity);
        activity.optionGrid.setAdapter(activity.stickerAdapter);
    }
}
