/*
 * Calls undo on the activity's editorView; UndoTask posts this to the UI thread.
 */
package com.garranor.eraser;

class UndoUiRunnable implements Runnable {
    final UndoTask undoTask;

    UndoUiRunnable(UndoTask undoTask) {
        this.undoTask = undoTask;
    }

    public void run() {
        this.undoTask.activity.editorView.undo();
    }
}
