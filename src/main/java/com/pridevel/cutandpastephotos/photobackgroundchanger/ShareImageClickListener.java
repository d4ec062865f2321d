/*
 * Click handler that shares the image at ShareImageAct's filePath through the system chooser. It
 * turns the file into a Uri with ShareImageAct.getFileUri and sends it as EXTRA_STREAM with an
 * image MIME type.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class ShareImageClickListener implements View.OnClickListener {
    ShareImageClickListener(ShareImageAct activity) {
        this.activity = activity;
    }

    final ShareImageAct activity;

    @Override
    public void onClick(View v) {
        try {
            Uri uriToImage = ShareImageAct.getFileUri(activity.getApplicationContext(),
                    new File(activity.filePath));
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uriToImage);
            Intent chooserIntent = Intent.createChooser(shareIntent, "Share");
            // The chooser is started with FLAG_ACTIVITY_NEW_TASK. Any exception is dropped, for
            // example a null filePath making new File throw.
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(chooserIntent);
        } catch (Exception exp) { }
    }
}
