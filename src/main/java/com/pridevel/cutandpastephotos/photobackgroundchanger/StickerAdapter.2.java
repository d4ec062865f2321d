package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.a.a.h_2;

/**
 * Grid adapter for sticker drawables. The position is the index into stickerIds.
 */
public class StickerAdapter extends BaseAdapter {
    final SquarePortraitAct activity;
    Context context;
    private int index;
    private int[] stickerIds;
    SelectionCallback store;
    /**
     * The index and callback are stored here but not read by any code in this adapter.
     */
    public StickerAdapter(SquarePortraitAct act, Context context, int index, int[] stickersIds, SelectionCallback callback) {
        this.activity = act;
        this.context = context;
        this.store = callback;
        this.index = index;
        this.stickerIds = stickersIds;
    }

    @Override
    public int getCount() {
        return this.stickerIds.length;
    }

    @Override
    public Object getItem(int position) {
        // No item object or stable id is given, so callers must work from the position or the view
        // id.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    @SuppressLint("ViewHolder")
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused, which the
        // ViewHolder lint suppression covers.
        View imageLayout = LayoutInflater.from(this.context).inflate(R.layout.stick2_item, parent, false);
        ImageView imgThumb = (ImageView) imageLayout.findViewById(R.id.imgStickerItem);
        // The thumbnail's view id is set to the sticker's resource id, so a click handler can read
        // which sticker was tapped from the view.
        imgThumb.setId(this.stickerIds[position]);
        // Loads the drawable as a bitmap, with a waiting placeholder, into a target that sets it
        // on this thumbnail.
        h_2.b(this.activity.getApplicationContext()).a(Integer.valueOf(this.stickerIds[position])).h().a(R.drawable.a_waiting).a(new StickerImageTarget(this, imgThumb));
        return imageLayout;
    }
}
