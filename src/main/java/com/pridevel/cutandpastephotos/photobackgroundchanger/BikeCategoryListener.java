package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;
import android.widget.TextView;

/**
 * Fills the picker with bike stickers.
 */
class BikeCategoryListener implements View.OnClickListener {
    final LandscapeAct activity;

    BikeCategoryListener(LandscapeAct landscapeAct) {
        activity = landscapeAct;
    }

    public void onClick(View view) {
        LandscapeAct landscapeAct = activity;
        TextView textView = landscapeAct.titleText;
        StringBuilder sb = new StringBuilder();
        sb.append("Bike");
        textView.setText(sb.toString());
        LandscapeAct landscapeAct2 = activity;
        // A new adapter is built on every click, which replaces the previous category.
        StickerAdapter stickerAdapter = new StickerAdapter(landscapeAct2, R.layout.stick2_item, StickerIds.bike, landscapeAct2);
        landscapeAct2.stickerAdapter = stickerAdapter;
        landscapeAct.pickerGrid.setAdapter(landscapeAct2.stickerAdapter);
    }
}
