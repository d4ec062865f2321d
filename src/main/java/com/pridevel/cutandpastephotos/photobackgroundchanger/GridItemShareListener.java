/*
 * Opens ShareImageAct for one grid cell, passing the saved path at the cell's position as the
 * intent data, then calls the activity's refreshGrid; the position is fixed when getView creates
 * the listener.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class GridItemShareListener implements View.OnClickListener {
    final int position;
    final SavedImageGridAdapter adapter;
    GridItemShareListener(SavedImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent shareIntent = new Intent().setClass(adapter.activity, ShareImageAct.class);
        Uri uri = Uri.parse(adapter.paths.get(position));
        shareIntent.setData(uri);
        adapter.activity.startActivity(shareIntent);
        adapter.activity.refreshGrid();
    }
}
