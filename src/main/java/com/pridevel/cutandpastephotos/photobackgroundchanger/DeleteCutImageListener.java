/*
 * Handles the DELETE button from BorderItemClickListener's dialog: it deletes the file at the
 * activity's pendingPath, notifies the media system, confirms with a toast, and closes this dialog
 * and eraseDialog.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

class DeleteCutImageListener implements DialogInterface.OnClickListener {
    final BorderItemClickListener owner;

    DeleteCutImageListener(BorderItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Only a regular file is deleted; if the path is missing, both dialogs still close,
            // with no broadcast or toast.
            if (new File(this.owner.adapter.activity.pendingPath).isFile()) {
                boolean deleted = new File(this.owner.adapter.activity.pendingPath).delete();
                // API 19 and above get a scan broadcast for this one file; older versions get a
                // broadcast that rescans all external storage.
                if (Build.VERSION.SDK_INT > 18) {
                    this.owner.adapter.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(this.owner.adapter.activity.pendingPath))));
                }
                if (Build.VERSION.SDK_INT < 19) {
                    this.owner.adapter.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                }
                if (deleted) Toast.makeText(this.owner.adapter.activity, "Creation deleted.", Toast.LENGTH_SHORT).show();
            }
            dialog.cancel();
            this.owner.adapter.activity.eraseDialog.cancel();
        } catch (Exception e) {
        }
    }
}
