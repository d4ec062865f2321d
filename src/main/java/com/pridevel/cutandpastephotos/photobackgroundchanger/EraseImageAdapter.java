/*
 * Adapter listing saved cut-out images by file path for a LandscapeAct. Paths are appended with
 * addPath and kept in insertion order. Each cell loads its file through Glide as a bitmap and gets
 * a BorderClickListener bound to its position, which looks the path up again on click.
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

import java.util.ArrayList;

public class EraseImageAdapter extends BaseAdapter {
    final LandscapeAct activity;
    private LayoutInflater inflater;

    /**
     * Raw list of paths that getView and BorderClickListener cast back to String, so only strings
     * may be added; duplicates are kept and show twice.
     */
    ArrayList borderPaths = new ArrayList();

    public EraseImageAdapter(LandscapeAct bgEditorActivity, Context context) {
        this.activity = bgEditorActivity;
        this.inflater = LayoutInflater.from(context);
    }

    void addPath(String stickerFilePath) {
        this.borderPaths.add(stickerFilePath);
    }

    @Override
    public int getCount() {
        return this.borderPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    @SuppressLint({"ViewHolder"})
    public View getView(int position, View view, ViewGroup parent) {
        view = this.inflater.inflate(R.layout.sticker_border_item, parent, false);
        ImageView imageView = view.findViewById(R.id.imgItemBorder);
        imageView.setOnClickListener(new BorderClickListener(this, position));
        Glide.with(this.activity.getApplicationContext()).load((String) this.borderPaths.get(position)).asBitmap().placeholder(R.drawable.a_waiting).into(new BorderImageTarget(this, imageView));
        return view;
    }
}
