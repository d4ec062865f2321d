/*
 * Click handler that sets the title text to Cap and replaces optionGrid's adapter with a new
 * StickerAdapter over StickerIds.cap. The same adapter is kept in the activity's stickerAdapter
 * field.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

class CapSelectListener implements View.OnClickListener {
    CapSelectListener(SquarePortraitAct activity) {
        this.activity = activity;
    }

    final SquarePortraitAct activity;

    @Override
    public void onClick(View v) {
        activity.titleText.setText("Cap");
        activity.stickerAdapter = new StickerAdapter(activity, R.layout.stick2_item,
                StickerIds.cap, activity);
        activity.optionGrid.setAdapter(activity.stickerAdapter);
    }
}
