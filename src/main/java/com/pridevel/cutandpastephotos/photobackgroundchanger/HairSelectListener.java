/*
 * Click handler that sets the title text to Hair and replaces optionGrid's adapter with a new
 * StickerAdapter over StickerIds.hair. That adapter is also stored in the activity's
 * stickerAdapter field.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

class HairSelectListener implements View.OnClickListener {
    HairSelectListener(SquarePortraitAct activity) {
        this.activity = activity;
    }

    final SquarePortraitAct activity;

    @Override
    public void onClick(View v) {
        activity.titleText.setText("Hair");
        activity.stickerAdapter = new StickerAdapter(activity, R.layout.stick2_item,
                StickerIds.hair, activity);
        activity.optionGrid.setAdapter(activity.stickerAdapter);
    }
}
