/*
 * Background task that downloads a JSON list of apps for the exit screen and fills the static
 * ExitAppsList icon and package lists. It then binds the icons to Slash1Act's adsExitGrid. The
 * fetch runs in doInBackground and the binding runs in onPostExecute on the main thread, so
 * binding always sees the finished lists. fetchApps always returns null, so showApps receives
 * null.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.os.AsyncTask;

import com.moreapps.ads.data.AdsUrls;
import com.moreapps.ads.data.ExitAdsServiceHandler;
import com.moreapps.ads.data.ExitAppsAdapter;
import com.moreapps.ads.data.ExitAppsList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadAppsTask extends AsyncTask<Object, Object, Object> {
    public LoadAppsTask(Slash1Act activity) {
        this.activity = activity;
    }

    JSONArray applications = null;
    final Slash1Act activity;

    protected String fetchApps(String... args) {
        try {
            ExitAdsServiceHandler sh = new ExitAdsServiceHandler();
            JSONObject jObj = sh.fetchJson(SavedImageAct.decodeString(AdsUrls.encodedHost) + AdsUrls.exitAppsPath);
            // Fresh lists are created before the null check, so a failed fetch leaves them empty
            // instead of holding stale entries.
            ExitAppsList.icons = new ArrayList<String>();
            ExitAppsList.packages = new ArrayList<String>();

            if (jObj != null) {
                applications = jObj.getJSONArray("Applications");
                for (int i = 0; i < applications.length(); i++) {
                    JSONObject appjObj = applications.getJSONObject(i);
                    ExitAppsList.icons.add(appjObj.getString("Icon"));
                    ExitAppsList.packages.add(appjObj.getString("Package"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    protected void showApps(String result) {
        try {
            // Unlike the other loader, this method does not look up the grid, so adsExitGrid must
            // already be set on the activity. Any exception thrown here is caught and the grid is
            // left unchanged.
            activity.exitAdapter = new ExitAppsAdapter(activity, R.layout.ads_l1, ExitAppsList.icons, activity);
            activity.adsExitGrid.setAdapter(activity.exitAdapter);
        } catch (Exception exp) {
        }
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
