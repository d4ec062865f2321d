/*
 * Saves the LandscapeAct's composed image in the background. A progress dialog shows first, the
 * activity's saveImage runs off the UI thread and stores its path in cropPath, then on the UI
 * thread an empty path gives an error toast while any other path is queued for media scanning,
 * opened in ShareImageAct and followed by an interstitial.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;

public class SaveImageTask extends AsyncTask {
    final LandscapeAct activity;

    public SaveImageTask(LandscapeAct bgEditorActivity) {
        this.activity = bgEditorActivity;
    }

    /**
     * The path goes into the activity's cropPath field, not the task result, so showResult reads
     * it from there.
     */
    protected Void saveImage(Void... params) {
        try {
            if (false) {
                throw (InterruptedException) null;
            }
            activity.cropPath = this.activity.saveImage();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void showResult(Void v) {
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
        // An empty string marks failure; cropPath must be non-null here or equals throws.
        if (this.activity.cropPath.equals("")) {
            Toast.makeText(this.activity, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
        } else {
            // No reference is kept; the scanner's connection callbacks finish the scan after this
            // method returns.
            new MediaScanConnector(this.activity, this.activity.getApplicationContext(), new File(this.activity.cropPath), "0");
            Intent intent = new Intent().setClass(this.activity, ShareImageAct.class);
            intent.setData(Uri.parse(this.activity.cropPath));
            this.activity.startActivity(intent);
            this.activity.showInterstitial();
        }
        super.onPostExecute(v);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return saveImage((Void[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        showResult((Void) o);
    }

    @Override
    protected void onPreExecute() {
        // The dialog is stored on the activity so showResult can dismiss it, and outside taps do
        // not close it.
        this.activity.progressDialog = new ProgressDialog(activity);
        this.activity.progressDialog.setMessage("Please wait ...");
        this.activity.progressDialog.setCanceledOnTouchOutside(false);
        this.activity.progressDialog.show();
        super.onPreExecute();
    }
}
