package com.pridevel.cutandpastephotos.photobackgroundchanger;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes image files at a bounded size.
 */
public class BitmapScaler {

    /**
     * Decodes the file so that its longer side is at most maxSide, keeping its proportions. A
     * smaller image is scaled up to maxSide only when upscale is set. Gives null for a file that
     * does not decode.
     */
    public static Bitmap decodeScaled(String path, int maxSide, boolean upscale) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        if (side <= 0) {
            return null;
        }
        // Power-of-two subsampling first, so a large photo is never decoded at full size.
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // A 4000 side with maxSide 1000 stops at inSampleSize 4, which decodes to 1000, because 8
        // would give only 500.
        while (side / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        // The decoded side lies between maxSide and twice it, or below maxSide when the file is
        // smaller.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side == maxSide || (side < maxSide && !upscale)) {
            return bitmap;
        }
        // A 1500 x 1000 result with maxSide 1000 scales by 0.667 to 1000 x 667; each side is
        // rounded separately.
        float scale = (float) maxSide / side;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }
}
