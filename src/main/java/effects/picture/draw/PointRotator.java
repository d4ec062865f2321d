/*
 * Rotates an integer point about a pivot by an angle in radians, truncating the result toward
 * zero.
 */
package effects.picture.draw;

import android.graphics.Point;

public class PointRotator 
{
	public static Point rotatePoint (Point pivot, Point point, double angle)
	{
		int x = point.x;
		
		int y = point.y;
		
		int xPivot = pivot.x;
		
		int yPivot = pivot.y;
		
		double angleRadians = angle;
				
		double cos = Math.cos(angleRadians);
		
		double sin = Math.sin(angleRadians);
		
		// Example: pivot (0,0), point (10,0) and angle π/2 give (0, -10).
		double tX = cos * (x-xPivot) + sin * (y-yPivot) + xPivot;
		
		double tY = cos * (y-yPivot) - sin * (x-xPivot) + yPivot;
		
		return new Point ((int)tX, (int)tY);
	}
}
