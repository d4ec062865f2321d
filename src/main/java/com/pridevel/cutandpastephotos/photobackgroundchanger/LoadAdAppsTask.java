/*
 * Background task that downloads a JSON list of apps, fills the static AppsList icon and package
 * lists, and binds the icons to the gvAds grid on Slash1Act. doInBackground runs fetchApps off the
 * main thread, and onPostExecute later runs showApps on it, so the lists are filled before the
 * grid reads them. fetchApps always returns null, so showApps receives null and works only from
 * the static lists.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.os.AsyncTask;

import com.moreapps.ads.data.AdsServiceHandler;
import com.moreapps.ads.data.AdsUrls;
import com.moreapps.ads.data.AppsAdapter;
import com.moreapps.ads.data.AppsList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadAdAppsTask extends AsyncTask<Object, Object, Object> {
    public LoadAdAppsTask(Slash1Act activity) {
        this.activity = activity;
    }

    JSONArray applications = null;
    final Slash1Act activity;

    protected String fetchApps(String... args) {
        try {
            // Creating service handler class instance
            AdsServiceHandler sh = new AdsServiceHandler();

            // Making a request to url and getting response
            JSONObject jObj = sh.fetchJson(SavedImageAct.decodeString(AdsUrls.encodedHost) + AdsUrls.appsPath);
            // Both lists are replaced before the response is checked, so a null response leaves
            // them empty rather than holding an earlier load.
            AppsList.icons = new ArrayList<String>();
            AppsList.packages = new ArrayList<String>();

            if (jObj != null) {
                applications = jObj.getJSONArray("Applications");
                // Each element of the Applications array adds its Icon and its Package in order. A
                // missing key throws JSONException, which ends the loop but keeps the entries
                // already added.
                for (int i = 0; i < applications.length(); i++) {
                    JSONObject appjObj = applications.getJSONObject(i);
                    AppsList.icons.add(appjObj.getString("Icon"));
                    AppsList.packages.add(appjObj.getString("Package"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void showApps(String result) {
        activity.adsGrid = activity.findViewById(R.id.gvAds);
        activity.adsAdapter = new AppsAdapter(activity, R.layout.ads_l1, AppsList.icons, activity);
        activity.adsGrid.setAdapter(activity.adsAdapter);
    }

    @Override
    protected Object doInBackground(Object... input) {
        return fetchApps();
    }

    @Override
    protected void onPostExecute(Object obj) {
        showApps((String) obj);
    }

    @Override
    protected void onPreExecute() { }
}
