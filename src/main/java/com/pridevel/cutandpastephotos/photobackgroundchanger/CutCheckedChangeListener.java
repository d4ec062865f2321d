/*
 * Persists the help preference from a checkbox as the inverse of its checked state: checked saves
 * false, unchecked saves true, which DrawModeNavListener reads.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.widget.CompoundButton;

class CutCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final CreateCutPathAct activity;

    CutCheckedChangeListener(CreateCutPathAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        HelpPrefs.setHelpShown(activity, !buttonView.isChecked());
    }
}
