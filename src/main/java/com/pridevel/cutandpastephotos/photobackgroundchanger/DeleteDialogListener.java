/*
 * DELETE button handler for the cut-out dialog from BorderClickListener. It deletes the file at
 * the activity's outputPath, asks the media scanner to refresh the gallery, shows a toast when
 * deletion succeeds and closes both this dialog and the erase dialog.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

class DeleteDialogListener implements DialogInterface.OnClickListener {
    final BorderClickListener parent;

    DeleteDialogListener(BorderClickListener borderClickListener) {
        this.parent = borderClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if (new File(this.parent.adapter.activity.outputPath).isFile()) {
                boolean deleted = new File(this.parent.adapter.activity.outputPath).delete();
                // API 19 and up scan the single file, while older releases broadcast a mounted
                // event for all of external storage; exactly one branch runs at any SDK level.
                if (Build.VERSION.SDK_INT > 18) {
                    this.parent.adapter.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(this.parent.adapter.activity.outputPath))));
                }
                if (Build.VERSION.SDK_INT < 19) {
                    this.parent.adapter.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                }
                if (deleted) Toast.makeText(this.parent.adapter.activity, "Creation deleted.", Toast.LENGTH_SHORT).show();
            }
            // Both dialogs close whether or not the path was a file, but an exception earlier,
            // such as a null outputPath, skips closing them.
            dialog.cancel();
            this.parent.adapter.activity.eraseDialog.cancel();
        } catch (Exception e) {
        }
    }
}
