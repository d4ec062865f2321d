/*
 * Sets the drawable from StickerResourceIds.stickerSetF at the tapped position on photoView, then
 * closes pickerDialog if it is showing. The position must fall within that array.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.view.View;
import android.widget.AdapterView;

class StickerPickListener implements AdapterView.OnItemClickListener {
    final LandscapeAct activity;

    StickerPickListener(LandscapeAct landscapeAct) {
        activity = landscapeAct;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        activity.photoView.setImageResource(StickerResourceIds.stickerSetF[i]);
        if (activity.pickerDialog.isShowing()) {
            activity.pickerDialog.dismiss();
        }
    }
}
