/*
 * Applies the font at the tapped grid position to previewText. It builds the asset name with the
 * same position-to-extension rule as FontGridAdapter: position 14 loads bike_font_14.otf, position
 * 3 loads bike_font_3.ttf, and position 1 loads bike_font_1.TTF. The two rules must be changed
 * together.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

class FontItemClickListener implements AdapterView.OnItemClickListener {
    final FontAct activity;

    FontItemClickListener(FontAct fontAct) {
        activity = fontAct;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        // font files differ in extension depending on their index
        Typeface fonts = (pos == 0 || pos == 3 || pos == 4 || pos == 5 || pos == 6 || pos == 9 || pos == 10) ? Typeface.createFromAsset(activity.getAssets(), "assets_fonts/bike_font_" + pos + ".ttf")
                : pos == 14 ? Typeface.createFromAsset(activity.getAssets(), "assets_fonts/bike_font_" + pos + ".otf")
                : Typeface.createFromAsset(activity.getAssets(), "assets_fonts/bike_font_" + pos + ".TTF");

        activity.previewText.setTypeface(fonts);
    }
}
