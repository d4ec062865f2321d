/*
 * Scales dp by the display density, for example 12 dp at density 2.0 gives 24 px.
 */
package effects.picture.draw;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Converts density-independent pixels to real pixels.
 */
public class DensityUtil {

	public static int dpToPx(Resources resources, int dp) {
		// The cast truncates, so 3 dp at density 1.33 gives 3, not 4.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				resources.getDisplayMetrics());
	}
}
