package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.a.a.h_2;

/**
 * Grid adapter for sticker thumbnails, one cell per resource id in stickerIds.
 */
public class StickerAdapter extends BaseAdapter
{
    Activity activity;
    EditorCallback callback;
    private int[] stickerIds;
    private int spanCount;

    public StickerAdapter(Activity activity, int spanCount, int[] iStickerIds, EditorCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.spanCount = spanCount;
        this.stickerIds = iStickerIds;
    }

    @Override
    public int getCount() {
        return this.stickerIds.length;
    }

    @Override
    public Object getItem(int i) {
        // Items carry no model object; each cell is keyed by its resource id.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    @SuppressLint({"ViewHolder"})
    public View getView(int i, View view, ViewGroup parent) {
        View contentView;
        // Inflates a new view for every call and never reuses the convertView passed in; the lint
        // warning is suppressed for this.
        view = LayoutInflater.from(this.activity).inflate(R.layout.stick1_item, parent, false);

        contentView = view.findViewById(R.id.imgStickerItem);
        // The image view's id is set to the sticker's resource id, so the click listener can read
        // which sticker was picked.
        contentView.setId(this.stickerIds[i]);
        // The load result goes to a custom target rather than straight into the view, with a
        // waiting drawable shown until it arrives.
        h_2.b(this.activity.getApplicationContext()).a(Integer.valueOf(this.stickerIds[i])).h().a(R.drawable.a_waiting).a(new RemoveEdegImageTarget(this,(ImageView) contentView));

        contentView.setOnClickListener(new StickerItemClickListener(this,(ImageView) contentView));

        return view;
    }
}
