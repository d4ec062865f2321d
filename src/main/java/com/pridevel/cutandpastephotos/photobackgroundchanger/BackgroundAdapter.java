/*
 * Grid adapter that shows one thumbnail per drawable resource id, loading each through Glide with
 * a waiting placeholder while it decodes. Each cell's image view takes its resource id as view id,
 * so the cell itself identifies the drawable it shows.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class BackgroundAdapter extends BaseAdapter {
    final LandscapeAct activity;
    Context context;
    EditorCallback callback;
    private int itemLayout;
    private int[] stickerIds;

    public BackgroundAdapter(LandscapeAct bgEditorActivity, Context context, int itemLayout, int[] stickerIds, EditorCallback callback) {
        this.activity = bgEditorActivity;
        this.context = context;
        this.callback = callback;
        this.itemLayout = itemLayout;
        this.stickerIds = stickerIds;
    }

    @Override
    public int getCount() {
        // The count follows the id array, one cell per entry.
        return this.stickerIds.length;
    }

    @Override
    public Object getItem(int position) {
        // There are no item objects or stable ids, so callers must work from the position or the
        // view id.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    @SuppressLint({"ViewHolder"})
    public View getView(int position, View v, ViewGroup parent) {
        // A fresh stick2_item cell is inflated on every call and the recycled view is ignored, so
        // each shown cell costs one inflation.
        v = LayoutInflater.from(this.context).inflate(R.layout.stick2_item, parent, false);
        View imgItem = v.findViewById(R.id.imgStickerItem);
        imgItem.setId(this.stickerIds[position]);
        Glide.with(this.activity.getApplicationContext()).load(Integer.valueOf(this.stickerIds[position])).placeholder(R.drawable.a_waiting_land).into((ImageView) imgItem);
        return v;
    }
}
