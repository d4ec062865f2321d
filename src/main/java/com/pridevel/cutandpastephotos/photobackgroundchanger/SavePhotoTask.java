/*
 * Saves the current picture off the UI thread and then passes it on. onPreExecute shows a progress
 * dialog, stored on the activity, that an outside touch cannot dismiss. doInBackground stores the
 * path returned by saveImageToDcim in pendingName. onPostExecute dismisses the dialog, then either
 * reports a failure or scans the file, opens ShareImageAct with that path and shows an
 * interstitial.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;

public class SavePhotoTask extends AsyncTask<Void, Void, Void> {

    final SquarePortraitAct activity;

    public SavePhotoTask(SquarePortraitAct act) {
        this.activity = act;
    }

    @Override
    protected Void doInBackground(Void... ignored) {
        try {
            if (false) {
                throw (InterruptedException) null;
            }
            activity.pendingName = activity.saveImageToDcim();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void ignored) {
        if ((activity.progressDialog != null) && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        // An empty pendingName counts as a failed save; a non-empty one is taken as the saved
        // file's path.
        if (activity.pendingName.equals("")) {
            Toast.makeText(activity, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
        } else {
            new MediaScanClient2(activity, activity.getApplicationContext(), new File(activity.pendingName), "0");
            Intent intent = new Intent().setClass(activity, ShareImageAct.class);
            // The plain file path is parsed as the intent's data URI, so ShareImageAct receives a
            // URI with no scheme.
            intent.setData(Uri.parse(activity.pendingName));
            activity.startActivity(intent);
            activity.showInterstitial();
        }
        super.onPostExecute(ignored);
    }

    @Override
    protected void onPreExecute() {
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("Please wait ...");
        activity.progressDialog.setCanceledOnTouchOutside(false);
        activity.progressDialog.show();
        super.onPreExecute();
    }
}
