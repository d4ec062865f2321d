/*
 * Click handler that sets the title text to Mustache and replaces optionGrid's adapter with a new
 * StickerAdapter over StickerIds.mustache. The adapter is also saved in the activity's
 * stickerAdapter field.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;

class MustacheSelectListener implements View.OnClickListener {
    MustacheSelectListener(SquarePortraitAct activity) {
        this.activity = activity;
    }

    final SquarePortraitAct activity;

    @Override
    public void onClick(View v) {
        activity.titleText.setText("Mustache");
        activity.stickerAdapter = new StickerAdapter(activity, R.layout.stick2_item,
                StickerIds.mustache, activity);
        activity.optionGrid.setAdapter(activity.stickerAdapter);
    }
}
