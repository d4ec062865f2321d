// Stand-in for the more-apps ad service: there is no ad server, so no app list is fetched.
package com.moreapps.ads.data;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.promo.apps.ads.OnAppLinkClickListener;

import java.util.List;

/**
 * Grid of app icons, one plain ImageView each (the layout id is not used); a tap hands the
 * app's store link to the listener.
 */
public class AppsAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> icons;
    private final List<String> packages;
    private final OnAppLinkClickListener listener;

    public AppsAdapter(Context context, int layoutId, List<String> icons, OnAppLinkClickListener listener) {
        this(context, icons, AppsList.packages, listener);
    }

    AppsAdapter(Context context, List<String> icons, List<String> packages, OnAppLinkClickListener listener) {
        this.context = context;
        this.icons = icons;
        this.packages = packages;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return icons.size();
    }

    @Override
    public Object getItem(int position) {
        return icons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView image = convertView != null ? (ImageView) convertView : new ImageView(context);
        Glide.with(context).load(icons.get(position)).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLinkClicked("market://details?id=" + packages.get(position));
            }
        });
        return image;
    }
}
