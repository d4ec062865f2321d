/*
 * Runs a cut-out step off the main thread and then opens the eraser screen with its result.
 * onPreExecute shows the activity's progress bar, doInBackground asks the activity for its cropped
 * bitmap, and onPostExecute hides the bar. If the bitmap is null it shows a message dialog;
 * otherwise it places the bitmap in the static CreateCutPathAct.sharedBitmap slot and starts
 * Act_Erase. The activity is held only through a weak reference, so each step first checks that it
 * still exists and is not finishing.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.garranor.eraser.Act_Erase;

import java.lang.ref.WeakReference;

class CutBitmapTask extends AsyncTask<Void, Void, Bitmap> {
    /**
     * Weak, so a running task does not keep a closed activity in memory; get() may return null at
     * any step.
     */
    private WeakReference<CreateCutPathAct> activityRef;

    CutBitmapTask(CreateCutPathAct createCutPathAct) {
        this.activityRef = new WeakReference<>(createCutPathAct);
    }

    /**
     * Runs on the worker thread, so getCroppedBitmap must not touch views. A null result here
     * leads onCutBitmapReady to show the retry message.
     */
    protected Bitmap loadCutBitmap(Void... params) {
        CreateCutPathAct createCutPathAct = this.activityRef.get();
        if (createCutPathAct == null || createCutPathAct.isFinishing()) {
            return null;
        }
        return createCutPathAct.getCroppedBitmap();
    }

    protected void onCutBitmapReady(Bitmap bitmap) {
        CreateCutPathAct createCutPathAct = this.activityRef.get();
        if (createCutPathAct != null && !createCutPathAct.isFinishing()) {
            createCutPathAct.findViewById(R.id.progressBar).setVisibility(View.GONE);
            if (bitmap == null) {
                createCutPathAct.showMessageDialog(createCutPathAct.getString(R.string.notsave1), createCutPathAct.getString(R.string.try1));
                return;
            }
            // The bitmap goes through a static field rather than the Intent, so it must be set
            // before Act_Erase starts.
            CreateCutPathAct.sharedBitmap = bitmap;
            createCutPathAct.invalidateOptionsMenu();
            createCutPathAct.startActivity(new Intent(createCutPathAct, Act_Erase.class));
            super.onPostExecute(bitmap);
        }
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return loadCutBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        onCutBitmapReady(bitmap);
    }

    @Override
    protected void onPreExecute() {
        CreateCutPathAct createCutPathAct = this.activityRef.get();
        if (createCutPathAct != null && !createCutPathAct.isFinishing()) {
            createCutPathAct.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
    }
}
