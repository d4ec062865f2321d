package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;
import android.widget.TextView;

/**
 * Fills the picker with hair stickers.
 */
class HairCategoryListener implements View.OnClickListener {
    final LandscapeAct activity;

    HairCategoryListener(LandscapeAct landscapeAct) {
        activity = landscapeAct;
    }

    public void onClick(View view) {
        LandscapeAct landscapeAct = activity;
        TextView textView = landscapeAct.titleText;
        StringBuilder sb = new StringBuilder();
        sb.append("Hair");
        textView.setText(sb.toString());
        LandscapeAct landscapeAct2 = activity;
        // A new adapter is built on every click, which replaces the previous category.
        StickerAdapter stickerAdapter = new StickerAdapter(landscapeAct2, R.layout.stick2_item, StickerIds.hair, landscapeAct2);
        landscapeAct2.stickerAdapter = stickerAdapter;
        landscapeAct.pickerGrid.setAdapter(landscapeAct2.stickerAdapter);
    }
}
