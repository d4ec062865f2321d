/*
 * Builds an output file in the background and then hands it on. doInBackground asks
 * CreateCutPathAct for the file and stores any Throwable in a field. onPostExecute dismisses the
 * progress dialog, then shows an error dialog or passes the file's Uri on. If the activity was
 * started for a result, the Uri is returned as its result; otherwise it opens RemoveEdegAct. Both
 * the activity and the dialog are held weakly, and nothing runs if the activity is gone or
 * finishing.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.lang.ref.WeakReference;

class OutputFileTask extends AsyncTask<Void, Void, File> {
    /**
     * Written on the worker thread and read in onPostExecute. AsyncTask orders these two steps, so
     * the value set in the background is seen on the main thread.
     */
    private Throwable error;
    private WeakReference<CreateCutPathAct> screenRef;
    private WeakReference<ProgressDialog> progressRef;

    OutputFileTask(CreateCutPathAct createCutPathAct, ProgressDialog progressDialog) {
        this.screenRef = new WeakReference<>(createCutPathAct);
        this.progressRef = new WeakReference<>(progressDialog);
    }

    /**
     * Any failure, including an Error, is caught and recorded rather than crashing the worker. The
     * method then returns null, and onOutputFileReady reads the error field first.
     */
    protected File generateOutputFile(Void... params) {
        try {
            CreateCutPathAct createCutPathAct = this.screenRef.get();
            if (createCutPathAct == null || createCutPathAct.isFinishing()) {
                return null;
            }
            return createCutPathAct.getOutputFile();
        } catch (Throwable th) {
            this.error = th;
            th.printStackTrace();
            return null;
        }
    }

    protected void onOutputFileReady(File file) {
        CreateCutPathAct createCutPathAct = this.screenRef.get();
        if (createCutPathAct != null && !createCutPathAct.isFinishing()) {
            ProgressDialog progressDialog = this.progressRef.get();
            if (progressDialog != null && progressDialog.isShowing()) {
                // Dismiss can throw IllegalArgumentException when the dialog's window is no longer
                // attached, so it is caught and only logged.
                try {
                    progressDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            if (this.error != null) {
                createCutPathAct.showErrorDialog(this.error, false);
            } else {
                // A null file with no recorded error happens when the activity was missing or
                // finishing in the background. In that case the dialog is already gone and the
                // screen stays as it is.
                if (file == null) {
                    return;
                }
                // getCallingActivity is non-null only when this screen was started with
                // startActivityForResult, so the caller receives the file Uri instead of a new
                // screen.
                if (createCutPathAct.getCallingActivity() != null) {
                    Intent intent = new Intent();
                    intent.setData(Uri.fromFile(file));
                    createCutPathAct.setResult(Activity.RESULT_OK, intent);
                    createCutPathAct.finish();
                } else {
                    Intent intent = new Intent(createCutPathAct, RemoveEdegAct.class);
                    intent.setData(Uri.fromFile(file));
                    createCutPathAct.startActivity(intent);
                    createCutPathAct.finish();
                }
            }
            super.onPostExecute(file);
        }
    }

    @Override
    protected File doInBackground(Void... params) {
        return generateOutputFile(params);
    }

    @Override
    protected void onPostExecute(File file) {
        onOutputFileReady(file);
    }
}
