/*
 * Callback that reports a selected item position from an editor list or grid.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

public interface EditorCallback
{
    void onSelected(int position);
}
