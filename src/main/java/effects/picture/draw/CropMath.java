package effects.picture.draw;

/**
 * Simple utility methods.
 */
public class CropMath {

    /** Returns the distance between two points. */
    public static double distance(int p0_x, int p0_y, int p1_x, int p1_y) {

        double dx = (p0_x - p1_x);
        double dy = (p0_y - p1_y);

        // The square root is never negative, so abs has no effect.
        return Math.abs(Math.sqrt((dx * dx) + (dy * dy)));
    }

    /** Returns the positive modulus (always a positive or zero result). */
    public static int positiveMod(int value, int modulo) {
        // Java % keeps the sign of the dividend, so negatives are shifted up: -30 % 360 = -30,
        // plus 360 gives 330.
        int modResult = value % modulo;
        if (modResult < 0) {
            modResult += modulo;
        }
        return modResult;
    }
}
