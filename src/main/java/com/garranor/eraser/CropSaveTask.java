/*
 * Crops the edited image off the UI thread. Back on the UI thread it dismisses the wait dialog,
 * opens RemoveEdegAct and shows an interstitial ad if one is ready. The dialog is created and
 * shown in the constructor, so the task must be built on the UI thread, as onClick does.
 */
package com.garranor.eraser;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.pridevel.cutandpastephotos.photobackgroundchanger.AppUtils;
import com.pridevel.cutandpastephotos.photobackgroundchanger.CreateCutPathAct;
import com.pridevel.cutandpastephotos.photobackgroundchanger.RemoveEdegAct;

public class CropSaveTask extends AsyncTask<Void, Void, Void> {
 
    final Act_Erase activity;
    public CropSaveTask(Act_Erase activity) {
        super();
        this.activity = activity;
        this.activity.progressDialog = new ProgressDialog(activity);
        this.activity.progressDialog.setMessage("Please wait...");
        this.activity.progressDialog.show();

    }

    /**
     * The result goes into AppUtils.croppedBitmap for the next screen to read; the task itself
     * returns nothing.
     */
    protected Void cropInBackground(Void... params) {
        AppUtils.croppedBitmap = this.activity.cropBitmap(CreateCutPathAct.sharedBitmap);
        return null;
    }

    @SuppressLint("UseValueOf")
    protected void finishAndOpen(Void result) {
        super.onPostExecute(result);
        this.activity.progressDialog.dismiss();
       Intent removeIntent = new Intent(this.activity, RemoveEdegAct.class);
        this.activity.startActivity(removeIntent);
        // The ad is shown after the new activity has been started, and only if one has loaded.
        this.activity.showInterstitial();
    }

    @Override
    protected Void doInBackground(Void[] params){
        return cropInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        finishAndOpen(result);
    }
}
