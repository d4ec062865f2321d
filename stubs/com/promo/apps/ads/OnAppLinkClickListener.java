// Stand-in for the promo-apps ad library: serves no ad.
package com.promo.apps.ads;

public interface OnAppLinkClickListener {

    /** Called with the store link of the app whose icon was tapped. */
    void onLinkClicked(String link);
}
