/*
 * Asks the media scanner to index one file. The constructor connects, the connected callback
 * requests a scan of the stored path, and the completion callback disconnects, so each instance
 * handles exactly one file.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

final class MediaScanConnector implements MediaScannerConnection.MediaScannerConnectionClient {
    private String filePath;
    private String mimeType;
    private MediaScannerConnection connection;
    final LandscapeAct activity;

    public MediaScanConnector(LandscapeAct bgEditorActivity, Context ctx, File mediaFile, String mime) {
        this.activity = bgEditorActivity;
        this.filePath = mediaFile.getAbsolutePath();
        // Connecting in the constructor means creating the object is enough to start the scan.
        this.connection = new MediaScannerConnection(ctx, this);
        this.connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        this.connection.scanFile(this.filePath, this.mimeType);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        this.connection.disconnect();
    }
}
