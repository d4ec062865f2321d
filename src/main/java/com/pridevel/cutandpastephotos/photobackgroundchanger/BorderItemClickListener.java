/*
 * Handles a tap on one thumbnail: it looks up the path at this position, stores its absolute form
 * in the activity's pendingPath, and shows a cancelable dialog whose USE and DELETE buttons go to
 * UseCutImageListener and DeleteCutImageListener.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.app.AlertDialog;
import android.view.View;

import java.io.File;

class BorderItemClickListener implements View.OnClickListener {
    final BorderAdapter2 adapter;
    final int position;
    BorderItemClickListener(BorderAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        File file = new File((String) this.adapter.paths.get(this.position));
        // pendingPath must be set before the dialog appears, because both button listeners read
        // the file from it rather than from this position.
        this.adapter.activity.pendingPath = file.getAbsolutePath();
        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.activity);
        this.adapter.activity.exitDialogBuilder = builder;
        builder.setMessage("Cut Image : DELETE ? USE");
        this.adapter.activity.exitDialogBuilder.setCancelable(true);
        this.adapter.activity.exitDialogBuilder.setPositiveButton("USE", new UseCutImageListener(this));
        this.adapter.activity.exitDialogBuilder.setNegativeButton("DELETE", new DeleteCutImageListener(this));
        AlertDialog alert = this.adapter.activity.exitDialogBuilder.create();
        alert.show();
    }
}
