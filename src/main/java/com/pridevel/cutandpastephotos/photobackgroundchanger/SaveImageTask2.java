/*
 * Saves the current bitmap on a background thread while a modal progress dialog covers the screen.
 * The constructor shows the dialog, doInBackground records the current bitmap as the saved one and
 * writes it through saveBitmapToFile, and onPostExecute dismisses the dialog and, when no action
 * is pending, has the media scanner index the file and returns to Slash1Act.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;

public class SaveImageTask2 extends AsyncTask<Void, Void, Void> {

    final RemoveEdegAct activity;

    public SaveImageTask2(RemoveEdegAct a, Bitmap b, boolean isShare) {
        activity = a;
        activity.progressDialog = new ProgressDialog(a);
        activity.progressDialog.setMessage("Please wait...save to sd card");
        // A dialog that cannot be cancelled keeps the user on this screen until the write has
        // finished.
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.setCanceledOnTouchOutside(false);
        activity.progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            AppUtils.savedBitmap = AppUtils.currentBitmap;
            activity.savedPath = activity.saveBitmapToFile(AppUtils.currentBitmap);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        activity.progressDialog.dismiss();
        if (activity.pendingAction.equals("")) {
            new MediaScanClient(activity, activity.getApplicationContext(),
                    new File(activity.savedPath), "0");
            Intent homeIntent = new Intent(activity, Slash1Act.class);
            // CLEAR_TOP together with SINGLE_TOP reuses a running Slash1Act and drops the
            // activities above it instead of stacking a new copy.
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(homeIntent);
            activity.finish();
        }
    }

}
