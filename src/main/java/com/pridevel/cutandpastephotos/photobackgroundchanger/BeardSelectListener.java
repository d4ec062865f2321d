/*
 * Click handler that sets the title text to Beard and replaces optionGrid's adapter with a new
 * StickerAdapter over StickerIds.beard. The adapter is also stored in the activity's
 * stickerAdapter field.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

class BeardSelectListener implements View.OnClickListener {
    BeardSelectListener(SquarePortraitAct activity) {
        this.activity = activity;
    }

    final SquarePortraitAct activity;

    @Override
    public void onClick(View v) {
        activity.titleText.setText("Beard");
        activity.stickerAdapter = new StickerAdapter(activity, R.layout.stick2_item,
                StickerIds.beard, activity);
        activity.optionGrid.setAdapter(activity.stickerAdapter);
    }
}
