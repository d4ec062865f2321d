// Stand-in for the more-apps ad service: there is no ad server, so no app list is fetched.
package com.moreapps.ads.data;

/**
 * Parts of the app-list addresses; they name no server.
 */
public final class AdsUrls {

    public static final String encodedHost = "";
    public static final String appsPath = "apps";
    public static final String exitAppsPath = "exit_apps";

    private AdsUrls() {
    }
}
