/*
 * Sends one file to the media scanner. The constructor records the file's absolute path and
 * connects; onMediaScannerConnected starts the scan of that path with the mimeType field, and
 * onScanCompleted disconnects.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

final class MediaScanClient2 implements MediaScannerConnection.MediaScannerConnectionClient {
    private MediaScannerConnection connection;
    private String mimeType;
    private String path;
    final SquarePortraitAct activity;

    public MediaScanClient2(SquarePortraitAct act, Context context, File file, String mimeType) {
        this.activity = act;
        this.path = file.getAbsolutePath();
        // connect() must come after the connection field is assigned, because the scan starts from
        // the connected callback through this.connection.
        this.connection = new MediaScannerConnection(context, this);
        this.connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        this.connection.scanFile(this.path, this.mimeType);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        this.connection.disconnect();
    }
}
