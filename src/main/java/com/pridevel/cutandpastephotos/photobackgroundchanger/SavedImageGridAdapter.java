/*
 * Feeds the saved-images grid from a list of file path strings. Paths are appended with addPath
 * and counted by getCount. For each position, getView inflates a cell, attaches a share click
 * listener bound to that position, and has Glide load the path as a bitmap into the cell through
 * GridImageTarget, with a placeholder shown in the meantime.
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

public class SavedImageGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    ArrayList<String> paths = new ArrayList<String>();

    final SavedImageAct activity;

    public SavedImageGridAdapter(SavedImageAct a, Context context) {
        activity = a;
        inflater = LayoutInflater.from(context);
    }

    void addPath(String path) { paths.add(path); }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The convertView argument is ignored, so a new cell is inflated on every call; the lint
        // suppression above covers this.
        View theView = inflater.inflate(R.layout.img_grid_item, viewGroup, false);
        ImageView imgItemBorder = theView.findViewById(R.id.imgItemBorder);
        imgItemBorder.setOnClickListener(new GridItemShareListener(this, i));
        Glide.with(activity.getApplicationContext())
                .load(paths.get(i))
                .asBitmap()
                .placeholder(R.drawable.a_waiting)
                .into(new GridImageTarget(this, imgItemBorder));
        return theView;
    }

}
