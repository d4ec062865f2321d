package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CutPathShotTmp extends CutPathTest {
    static void save(View v, String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/cutgen/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    @Test
    public void shot() throws Exception {
        CreateCutPathAct a = start(new Intent().setData(IMAGE));
        save(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "dialog");
        click(latest(), DialogInterface.BUTTON_POSITIVE);
        a.findViewById(R.id.btnWrap).setVisibility(View.VISIBLE);
        idle();
        save(a.getWindow().getDecorView(), "screen");
        HelpPrefs.setHelpShown(a, false);
        a.findViewById(R.id.manual).performClick();
        drawSquare(a.cropView, 60, 60, 100);
        idle();
        save(a.getWindow().getDecorView(), "manual");
    }
}
