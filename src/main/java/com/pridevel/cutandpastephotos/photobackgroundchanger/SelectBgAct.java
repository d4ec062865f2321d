/*
 * Three buttons share one click handler. It writes the chosen layout number and default frame into
 * AppUtils's static fields, and only then starts the editor, so those values are in place when the
 * editor opens.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Chooses the shape of the picture to paste on: square and portrait open SquarePortraitAct,
 * landscape opens LandscapeAct. The choice is handed on through AppUtils.
 */
public class SelectBgAct extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_bg_act);
        findViewById(R.id.select_bg_square).setOnClickListener(this);
        findViewById(R.id.select_bg_portrait).setOnClickListener(this);
        findViewById(R.id.select_bg_landscape).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // SquarePortraitAct is the default; only the landscape branch replaces it.
        Class<?> editor = SquarePortraitAct.class;
        if (v.getId() == R.id.select_bg_square) {
            // Layout numbers run 1 for square, 2 for portrait and 3 for landscape, each paired
            // with its own frame.
            AppUtils.layoutMode = 1;
            AppUtils.frameResource = R.drawable.big_frame_01;
        } else if (v.getId() == R.id.select_bg_portrait) {
            AppUtils.layoutMode = 2;
            AppUtils.frameResource = R.drawable.big_frame_08;
        } else {
            AppUtils.layoutMode = 3;
            AppUtils.frameResource = R.drawable.big_frame_15;
            editor = LandscapeAct.class;
        }
        startActivity(new Intent(this, editor));
    }
}
