/*
 * Asks the media scanner to index one saved file and then runs by itself through callbacks: the
 * constructor connects, onMediaScannerConnected starts the scan of the stored path, and
 * onScanCompleted disconnects.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

    final class MediaScanClient
            implements MediaScannerConnection.MediaScannerConnectionClient {
        private MediaScannerConnection connection;

        private String filePath;

        private String mimeType;

        final RemoveEdegAct activity;

        public MediaScanClient(RemoveEdegAct activity, Context context, File file, String mimeType) {
            this.activity = activity;
            filePath = file.getAbsolutePath();
            // The connection has to be assigned before connect(), because onMediaScannerConnected
            // calls scanFile on it.
            connection = new MediaScannerConnection(context, this);
            connection.connect();
        }

        public void onMediaScannerConnected() {
            connection.scanFile(filePath, mimeType);
        }

        public void onScanCompleted(String path, Uri uri) {
            connection.disconnect();
        }
    }
