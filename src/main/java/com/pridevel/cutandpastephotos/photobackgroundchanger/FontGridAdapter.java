/*
 * Fills a grid with 15 font samples, one cell per font asset, each drawn in its own typeface on
 * white. getView ignores convertView, so it inflates a new text3_item and loads the Typeface from
 * assets for every position. It stores the position as the TextView's id. getItem returns null and
 * getItemId returns 0, so any item is told apart only by its position. FontItemClickListener maps
 * positions to the same file names.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class FontGridAdapter extends BaseAdapter {
    final FontAct activity;

    FontGridAdapter(FontAct fontAct) {
        activity = fontAct;
    }

    public int getCount() {
        // The count is fixed, so positions 0 to 14 must each have a matching bike_font_<pos> asset
        // with the extension chosen in getView.
        return 15;
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    public View getView(int pos, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.text3_item, null);
        TextView textView = view.findViewById(R.id.txtGallery);
        // font files differ in extension depending on their index
        Typeface fonts = (pos == 0 || pos == 3 || pos == 4 || pos == 5 || pos == 6 || pos == 9 || pos == 10) ? Typeface.createFromAsset(activity.getAssets(), "assets_fonts/bike_font_" + pos + ".ttf")
                : pos == 14 ? Typeface.createFromAsset(activity.getAssets(), "assets_fonts/bike_font_" + pos + ".otf")
                : Typeface.createFromAsset(activity.getAssets(), "assets_fonts/bike_font_" + pos + ".TTF");

        textView.setTypeface(fonts);
        textView.setBackgroundColor(Color.parseColor("#ffffff"));
        textView.setId(pos);
        return view;
    }
}
