// Stand-in for the more-apps ad service: there is no ad server, so no app list is fetched.
package com.moreapps.ads.data;

import org.json.JSONObject;

public class AdsServiceHandler {

    /** There is no ad server to ask, so the answer is always null. */
    public JSONObject fetchJson(String url) {
        return null;
    }
}
