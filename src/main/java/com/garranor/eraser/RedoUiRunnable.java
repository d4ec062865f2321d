/*
 * Calls redo on the activity's editorView; RedoTask posts this to the UI thread.
 */
package com.garranor.eraser;

class RedoUiRunnable implements Runnable {
    final RedoTask redoTask;

    RedoUiRunnable(RedoTask redoTask) {
        this.redoTask = redoTask;
    }

    public void run() {
        this.redoTask.activity.editorView.redo();
    }
}
