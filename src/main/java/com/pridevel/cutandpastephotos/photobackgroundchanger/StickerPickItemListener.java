/*
 * Grid item handler that shows the clicked sticker in photoView and then closes optionDialog if it
 * is open. It picks from stickerSetD when AppUtils.layoutMode is 1 and from stickerSetE otherwise.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;
import android.widget.AdapterView;

class StickerPickItemListener implements AdapterView.OnItemClickListener {
    StickerPickItemListener(SquarePortraitAct activity) {
        this.activity = activity;
    }

    final SquarePortraitAct activity;

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position,
        long id) {

        // position indexes the chosen array directly, so the grid must not offer more items than
        // that array holds.
        if (AppUtils.layoutMode == 1) {
            activity.photoView.setImageResource(StickerResourceIds.stickerSetD[position]);
        } else {
            activity.photoView.setImageResource(StickerResourceIds.stickerSetE[position]);
        }

        if (activity.optionDialog.isShowing()) {
            activity.optionDialog.dismiss();
        }

    }
}
