package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the gallery pick only when the storage permission check passes; the picked image comes
 * back to Slash1Act.onActivityResult with request 1008.
 */
class StartCutClickListener implements View.OnClickListener {
    StartCutClickListener(Slash1Act activity) {
        this.activity = activity;
    }

    final Slash1Act activity;

    @Override
    public void onClick(View v) {
        // An exception from the permission check or from starting the picker is caught and
        // dropped, so the tap then does nothing.
        try {
            if (activity.checkStoragePermission()) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // 1008 must stay equal to the request code Slash1Act.onActivityResult handles.
                activity.startActivityForResult(intent, 1008);
            }

        } catch (Exception exp) { }
    }
}
