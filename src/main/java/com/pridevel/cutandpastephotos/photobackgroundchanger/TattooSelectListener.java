/*
 * Click handler that sets the title text to Tattoo and gives optionGrid a new StickerAdapter over
 * StickerIds.tattoo. That adapter is also stored in the activity's stickerAdapter field.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

class TattooSelectListener implements View.OnClickListener {
    TattooSelectListener(SquarePortraitAct activity) {
        this.activity = activity;
    }

    final SquarePortraitAct activity;

    @Override
    public void onClick(View v) {
        activity.titleText.setText("Tattoo");
        activity.stickerAdapter = new StickerAdapter(activity, R.layout.stick2_item,
                StickerIds.tattoo, activity);
        activity.optionGrid.setAdapter(activity.stickerAdapter);
    }
}
