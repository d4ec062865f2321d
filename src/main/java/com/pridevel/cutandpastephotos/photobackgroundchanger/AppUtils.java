package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Values that the screens hand on to each other, and the network checks they share.
 */
public class AppUtils {
    public static String webUrl = "https://play.google.com/store/search?q=pub:Pridevel";
    public static String cropFileName = "CropImage.jpg";
    public static int screenWidth;
    public static int screenHeight;
    // 1 square, 2 portrait, 3 landscape; chosen in SelectBgAct.
    public static int layoutMode = 1;
    public static int frameResource = R.drawable.big_frame_01;
    /**
     * Static bitmaps belong to the process, not a screen. Each keeps its pixels until it is
     * replaced or set to null.
     */
    public static Bitmap croppedBitmap;
    public static Bitmap currentBitmap;
    public static Bitmap savedBitmap;
    public static Bitmap cutBitmap;
    // What the text screen exports; the editors add it as a sticker once.
    public static boolean textSaved;
    public static Bitmap resultBitmap;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No service or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean shouldShowAds(Context context) {
        // Ads are asked for only while a network is connected.
        return isNetworkAvailable(context);
    }
}
