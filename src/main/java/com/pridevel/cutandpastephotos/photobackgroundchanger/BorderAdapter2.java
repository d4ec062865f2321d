/*
 * Shows a list of image thumbnails built from file paths kept in a plain list. Paths are added
 * through addPath, and getCount reports how many there are. For each position, getView inflates a
 * new item layout and attaches a click listener that carries the position. It then asks Glide to
 * decode that file into a bitmap and hand it to a BorderImageTarget2.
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

public class BorderAdapter2 extends BaseAdapter {
    final SquarePortraitAct activity;
    private LayoutInflater inflater;
    /**
     * Untyped list of path strings; getView and BorderItemClickListener cast entries back to
     * String, so only strings may be added.
     */
    ArrayList paths = new ArrayList();

    public BorderAdapter2(SquarePortraitAct act, Context context) {
        this.activity = act;
        this.inflater = LayoutInflater.from(context);
    }

    void addPath(String path) {
        this.paths.add(path);
    }

    @Override
    public int getCount() {
        return this.paths.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("ViewHolder")
    public View getView(int position, View convertView, ViewGroup parent) {
        View imageLayout = this.inflater.inflate(R.layout.sticker_border_item, parent, false);
        ImageView imageView = imageLayout.findViewById(R.id.imgItemBorder);
        imageView.setOnClickListener(new BorderItemClickListener(this, position));
        Glide.with(this.activity.getApplicationContext()).load((String) this.paths.get(position)).asBitmap().placeholder(R.drawable.a_waiting).into(new BorderImageTarget2(this, imageView));
        return imageLayout;
    }
}
