/*
 * Click handler that opens AppUtils.webUrl in a viewing app, but only when
 * AppUtils.isNetworkAvailable reports a connection. With no connection it shows a short toast and
 * starts nothing.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class RateAppWebListener implements View.OnClickListener {
    RateAppWebListener(Slash1Act activity) {
        this.activity = activity;
    }

    final Slash1Act activity;

    @Override
    public void onClick(View v) {
        try {
            if (AppUtils.isNetworkAvailable(activity.getApplicationContext())) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.webUrl));
                try {
                    // ActivityNotFoundException means no installed app can view that URL; a long
                    // toast is shown in its place. Any other exception falls through to the outer
                    // catch, where it is dropped.
                    activity.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity,
                            "You don't have Google Play installed OR Internet connection",
                            Toast.LENGTH_LONG).show();
                }

            } else {
                Toast.makeText(activity.getApplicationContext(), "Please check your data connection...",
                        Toast.LENGTH_SHORT).show();
            }

        } catch (Exception exp) { }
    }
}
