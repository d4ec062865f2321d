/*
 * Saves or shares a FontAct canvas bitmap off the UI thread. The constructor shows a progress
 * dialog at once, so the task must be created on the UI thread. doInBackground and onPostExecute
 * only forward to storeBitmap and finishSave. finishSave dismisses the dialog, then either
 * finishes the activity or opens a share chooser for the saved file.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;

public class ShareTask extends AsyncTask {
     Bitmap bitmap;
    private boolean share;
    final FontAct activity;


    public ShareTask(FontAct fontAct, Bitmap bitmap, boolean share) {
        activity = fontAct;
        this.bitmap = bitmap;
        this.share = share;
        fontAct.progressDialog = new ProgressDialog(fontAct);
        fontAct.progressDialog.setMessage("Loading..");
        fontAct.progressDialog.show();
    }


    protected Void storeBitmap(Void... params) {
        // The background step stores a reference, read later through AppUtils.resultBitmap, and
        // for a share writes the picture as a PNG at savedPath.
        AppUtils.resultBitmap = this.bitmap;
        if (share) {
            activity.savedPath = activity.saveBitmapToFile(this.bitmap);
        }
        return null;
    }

    protected void finishSave(Void result) {
        super.onPostExecute(result);
        activity.progressDialog.dismiss();
        // The activity finishes when share is false or savedPath is empty. Only a share with a
        // saved path reaches the chooser, and in that case the activity stays open.
        if (activity.savedPath.equals("") || !share) {
            activity.finish();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
        intent.putExtra(Intent.EXTRA_TEXT, "Here is the share content body");
        intent.putExtra(Intent.EXTRA_STREAM, ShareImageAct.getFileUri(activity, new File(activity.savedPath)));
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    protected Object doInBackground(Object... params) {
        // The cast needs the runtime array to be a Void[], which holds because callers run
        // execute(new Void[0]).
        return storeBitmap((Void[]) params);
    }

    protected void onPostExecute(Object result) {
        finishSave((Void) result);
    }
}
