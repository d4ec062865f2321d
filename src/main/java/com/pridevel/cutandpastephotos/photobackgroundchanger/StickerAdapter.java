/*
 * Works in two modes chosen by the constructor. With context set, getView delegates to
 * getBackgroundView; with context null, it inflates stick1_item cells that each carry a
 * StickerItemClickListener. Both modes load each drawable id through Glide as a bitmap into a
 * custom target and set that id as the image view's id.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Grid adapter for sticker thumbnails, one cell per resource id in stickerIds. Built with a
 * context, it is the background grid, whose cells have no click of their own.
 */
public class StickerAdapter extends BaseAdapter
{
    Activity activity;
    Context context;
    EditorCallback callback;
    private int[] stickerIds;
    private int itemLayout;

    /**
     * Leaves context null, which selects the clickable sticker cells in getView.
     */
    public StickerAdapter(Activity activity, int itemLayout, int[] stickerIds, EditorCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.itemLayout = itemLayout;
        this.stickerIds = stickerIds;
    }

    /**
     * The background grid's adapter. The item layout and callback are stored here but not read for
     * its cells.
     */
    public StickerAdapter(SquarePortraitAct act, Context context, int itemLayout, int[] stickerIds, EditorCallback callback) {
        this.activity = act;
        this.context = context;
        this.callback = callback;
        this.itemLayout = itemLayout;
        this.stickerIds = stickerIds;
    }

    @Override
    public int getCount() {
        // One cell per entry in the id array.
        return this.stickerIds.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    @SuppressLint({"ViewHolder"})
    public View getView(int i, View view, ViewGroup parent) {
        ImageView contentView;
        // Only the SquarePortraitAct constructor sets context, so a non-null context selects the
        // background layout.
        if (this.context != null) {
            return getBackgroundView(i, parent);
        }
        // Inflation uses the activity because context is null in this mode, and the recycled view
        // is discarded.
        view = LayoutInflater.from(this.activity).inflate(R.layout.stick1_item, parent, false);

        contentView = view.findViewById(R.id.imgStickerItem);
        // The view id carries the drawable id, and the click listener receives this same view.
        contentView.setId(this.stickerIds[i]);
        Glide.with(this.activity.getApplicationContext()).load(Integer.valueOf(this.stickerIds[i])).asBitmap().placeholder(R.drawable.a_waiting).into(new RemoveEdegImageTarget(this, contentView));

        contentView.setOnClickListener(new StickerItemClickListener(this, contentView));

        return view;
    }

    private View getBackgroundView(int position, ViewGroup parent) {
        View imageLayout = LayoutInflater.from(this.context).inflate(R.layout.stick2_item, parent, false);
        ImageView imgThumb = imageLayout.findViewById(R.id.imgStickerItem);
        imgThumb.setId(this.stickerIds[position]);
        // Background cells use StickerImageTarget and get no click listener, unlike the sticker
        // cells.
        Glide.with(this.activity.getApplicationContext()).load(Integer.valueOf(this.stickerIds[position])).asBitmap().placeholder(R.drawable.a_waiting).into(new StickerImageTarget(this, imgThumb));
        return imageLayout;
    }
}
