package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;
import android.widget.TextView;

/**
 * Fills the picker with cap stickers.
 */
class CapCategoryListener implements View.OnClickListener {
    final LandscapeAct activity;

    CapCategoryListener(LandscapeAct landscapeAct) {
        activity = landscapeAct;
    }

    public void onClick(View view) {
        LandscapeAct landscapeAct = activity;
        TextView textView = landscapeAct.titleText;
        StringBuilder sb = new StringBuilder();
        sb.append("Cap");
        textView.setText(sb.toString());
        LandscapeAct landscapeAct2 = activity;
        // A new adapter replaces the current category each time.
        StickerAdapter stickerAdapter = new StickerAdapter(landscapeAct2, R.layout.stick2_item, StickerIds.cap, landscapeAct2);
        landscapeAct2.stickerAdapter = stickerAdapter;
        landscapeAct.pickerGrid.setAdapter(landscapeAct2.stickerAdapter);
    }
}
