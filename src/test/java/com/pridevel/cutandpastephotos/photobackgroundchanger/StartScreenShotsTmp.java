package com.pridevel.cutandpastephotos.photobackgroundchanger;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class StartScreenShotsTmp {
    static void shot(View screen, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("/tmp/x/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void shots() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Slash1Act act = Robolectric.buildActivity(Slash1Act.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        act.onBackPressed();
        shot(act.getWindow().getDecorView(), "overlay");
        act.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "perm");
        shot(Robolectric.buildActivity(SelectBgAct.class).setup().get().getWindow().getDecorView(), "select");
        File dir = new File(Environment.getExternalStorageDirectory() + "/DCIM/" + act.getString(R.string.dcim_path));
        dir.mkdirs();
        int[] colors = {Color.RED, Color.BLUE, Color.GREEN, Color.MAGENTA};
        for (int i = 0; i < 4; i++) {
            Bitmap b = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
            b.eraseColor(colors[i]);
            try (FileOutputStream out = new FileOutputStream(new File(dir, i + ".jpg"))) { b.compress(Bitmap.CompressFormat.JPEG, 90, out); }
        }
        SavedImageAct saved = Robolectric.buildActivity(SavedImageAct.class).setup().get();
        for (int i = 0; i < 20; i++) { shadowOf(Looper.getMainLooper()).idle(); saved.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw(); Thread.sleep(50); }
        shot(saved.getWindow().getDecorView(), "saved");
        ShareImageAct share = Robolectric.buildActivity(ShareImageAct.class, new Intent().setData(Uri.parse(new File(dir, "1.jpg").getAbsolutePath()))).setup().get();
        shot(share.getWindow().getDecorView(), "share");
    }
}
