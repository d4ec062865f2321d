/*
 * Click handler that opens this app's store listing through a market URI built from its own
 * package name. If no installed app can handle that URI, it shows a long toast instead.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class RateAppPlayListener implements View.OnClickListener {
    RateAppPlayListener(Slash1Act activity) {
        this.activity = activity;
    }

    final Slash1Act activity;

    @Override
    public void onClick(View v) {
        try {
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                activity.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity,
                        "You don't have Google Play installed",
                        Toast.LENGTH_LONG).show();
            }

        } catch (Exception exp) { }
    }
}
