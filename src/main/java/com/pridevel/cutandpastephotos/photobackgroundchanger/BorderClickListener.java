/*
 * Click handler for one saved cut-out thumbnail in EraseImageAdapter. It records the file's
 * absolute path on the LandscapeAct, then asks whether to use or delete it. Both dialog listeners
 * read that path back from the activity, so it must be set before the dialog shows.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.app.AlertDialog;
import android.view.View;

import java.io.File;

class BorderClickListener implements View.OnClickListener {
    final EraseImageAdapter adapter;
    final int position;

    BorderClickListener(EraseImageAdapter eraseImageAdapter, int position) {
        this.adapter = eraseImageAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.activity.outputPath = new File((String) this.adapter.borderPaths.get(this.position)).getAbsolutePath();

        this.adapter.activity.exitDialogBuilder = new AlertDialog.Builder(this.adapter.activity);
        this.adapter.activity.exitDialogBuilder.setMessage("Cut Image : DELETE ? USE");
        this.adapter.activity.exitDialogBuilder.setCancelable(true);

        this.adapter.activity.exitDialogBuilder.setPositiveButton("USE", new UseDialogListener(this ));

        this.adapter.activity.exitDialogBuilder.setNegativeButton("DELETE", new DeleteDialogListener(this ));
        this.adapter.activity.exitDialogBuilder.create().show();
    }
}
