// Stand-in for the more-apps ad service: there is no ad server, so no app list is fetched.
package com.moreapps.ads.data;

import java.util.ArrayList;

/**
 * The fetched exit-screen app list: icon addresses and package names, one pair per index.
 */
public final class ExitAppsList {

    public static ArrayList<String> icons;
    public static ArrayList<String> packages;

    private ExitAppsList() {
    }
}
