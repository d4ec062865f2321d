// Stand-in for the more-apps ad service: there is no ad server, so no app list is fetched.
package com.moreapps.ads.data;

import android.content.Context;

import com.promo.apps.ads.OnAppLinkClickListener;

import java.util.List;

/**
 * The exit screen's icon grid: as AppsAdapter, with the exit list's packages.
 */
public class ExitAppsAdapter extends AppsAdapter {

    public ExitAppsAdapter(Context context, int layoutId, List<String> icons, OnAppLinkClickListener listener) {
        super(context, icons, ExitAppsList.packages, listener);
    }
}
