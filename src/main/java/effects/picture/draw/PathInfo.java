/*
 * Holds a crop selection as an Android Path with paints, bounds and a hit-test Region. The path,
 * shape type, region and left/top/right/bottom bounds are static, so every constructor call
 * replaces the shared path and type and all instances see the same selection. For rectangles and
 * circles, addPoint sets the bounds between an anchor (minX, minY) and the new point, rebuildPath
 * redraws the outline from them, and updateRegion recomputes the region. For manual shapes, points
 * extend the path with lines and updateRegion copies the path's bounds into the shared bounds.
 */
package effects.picture.draw;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

import java.util.ArrayList;
import java.util.List;

public class PathInfo 
{
	/**
	 * Rebuilt from the shared path by updateRegion; null until then, so contains returns false
	 * before the first update.
	 */
	private static Region region = null;
	
	/**
	 * One RectF per manual point, from the previous point to the new one.
	 */
	private List rectangles = new ArrayList ();
	
	/** Bounds of the current selection, shared by all instances. */
	public static int left;
	
	public static int top;
	
	public static int right;
	
	public static int bottom;
	
	/**
	 * Changed one at a time by incrementStep and decrementStep; ViewCrop2 uses it as a rotation in
	 * degrees.
	 */
	private int stepCount = 0;
	
	/**
	 * Anchor corner for rectangle and circle bounds; setRectBounds and setCircleBounds unbox it,
	 * so it must be set before addPoint for those shapes.
	 */
	private Float minX = null;
	
	private Float minY = null;
	
	private float scaleX = 1;
	
	private float scaleY = 1;
	
	/**
	 * Last point seen, used as the start of each manual segment; ViewCrop2 treats null as no start
	 * yet.
	 */
	private Float startX = null;
	
	private Float startY = null;	
	
	private Paint strokePaint;
	
	private Paint backgroundPaint;
	
	private int minSize;
	
	public static Path path;
			
	/**
	 * Set by each constructor, so the newest instance decides how rebuildPath and updateRegion
	 * treat every instance.
	 */
	private static CropShape shapeType;
	
	/**
	 * Path and shape type go into static fields, replacing those of any earlier instance; paints
	 * and minSize stay per instance.
	 */
	public PathInfo (Path path, 
			Paint strokePaint,
			Paint backgroundPaint,
			int minSize,
			CropShape shapeType)
	{
		
		PathInfo.path = path;
		
		this.strokePaint = strokePaint;
		
		this.backgroundPaint = backgroundPaint;
		
		this.minSize = minSize;
		
		PathInfo.shapeType = shapeType;	
		
	}	
	
	
	/**
	 * Bounds span the anchor and (x, y) in either order: anchor (50, 40) and point (20, 90) give
	 * left 20, top 40, right 50, bottom 90, and rebuildPath fits an oval in that box.
	 */
	private void setCircleBounds (float x, float y)
	{
		PathInfo.left = (int)Math.min (x, minX);
		
		PathInfo.top = (int)Math.min (y, minY);		

		
		PathInfo.right = (int)Math.max (x, minX);

		PathInfo.bottom = (int)Math.max (y, minY);
	
		rebuildPath ();
	}
	
	/**
	 * Same bounds as setCircleBounds; rebuildPath picks the rectangle outline from the shape type.
	 */
	private void setRectBounds (float x, float y)
	{
		PathInfo.left = (int)Math.min (x, minX);
		PathInfo.top = (int)Math.min (y, minY);			

		PathInfo.right = (int)Math.max (x, minX);
		PathInfo.bottom = (int)Math.max (y, minY);	
		
		rebuildPath ();
	}
	
	/**
	 * Clips the path to its own bounding box to form the region. For manual shapes the shared
	 * bounds are then reset to the path bounds, truncated to int, so handles and drag offsets
	 * follow the drawn outline.
	 */
	public static void updateRegion ()
	{
		RectF bounds = new RectF ();
		
		PathInfo.path.computeBounds(bounds, true);
	
		region = new Region ();
		
	    region.setPath(PathInfo.path, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
    	
	    if (shapeType == CropShape.MANUAL)
	    {
	    	PathInfo.left = (int)bounds.left;
	    	
	    	PathInfo.right = (int)bounds.right;
	    	
	    	PathInfo.top = (int)bounds.top;
	    	
	    	PathInfo.bottom = (int)bounds.bottom;
	    }
	    
	}
	
	/**
	 * Rectangles become a closed loop clockwise from the top-left and circles an oval inscribed in
	 * the bounds; a manual path is left as drawn, and in every case the region is recomputed.
	 */
	public static void rebuildPath () 
	{
		if (PathInfo.shapeType == CropShape.RETANGULAR)
		{			
			PathInfo.path.reset();
						
			PathInfo.path.moveTo(PathInfo.left, PathInfo.top);
			
			PathInfo.path.lineTo(PathInfo.right, PathInfo.top);
			
			PathInfo.path.lineTo(PathInfo.right, PathInfo.bottom);
			
			PathInfo.path.lineTo(PathInfo.left, PathInfo.bottom);
			
			PathInfo.path.close();		
		}
		else if (PathInfo.shapeType == CropShape.CIRCLE)
		{
			RectF rect = new RectF ( PathInfo.left, PathInfo.top, PathInfo.right, PathInfo.bottom);
			
			PathInfo.path.reset();
			
			PathInfo.path.addOval(rect, Path.Direction.CW) ;
		}
		
		PathInfo.updateRegion ();
		
	}		
	
	
	public Path getPath ()
	{
		return PathInfo.path;
	}
	
	/**
	 * A manual point extends the path with a line to (x, y); other shapes resize the box between
	 * the anchor and the point.
	 */
	public void addPoint (float x, float y)
	{
		if (shapeType == CropShape.MANUAL)
		{
			rectangles.add(new RectF (startX, startY, x, y));
			
	    	if (rectangles.size() == 0)
	    	{
	    		path.moveTo(startX, startY);
	    	}
	    	else
	    	{
	    		path.lineTo(x, y);
	    	}
		}
		else if (shapeType == CropShape.RETANGULAR)
    	{
    		setRectBounds (x, y);
    	}
		else if (shapeType == CropShape.CIRCLE)
    	{
    		setCircleBounds (x, y);
    	}	
		
		updateRegion ();
	}
	
	public void setTop (int value)
	{
		PathInfo.top = value;
	}
	
	/**
	 * Shifts the shared path in place; for manual shapes updateRegion then moves the shared bounds
	 * with it.
	 */
	public void translate (int x, int y)
	{		
		Matrix m = new Matrix();
		
		m.postTranslate(x, y);
		
		path.transform(m);
		
		updateRegion ();
	}
	
	public void setMinX (Float value)
	{
		this.minX = value;
	}
	
	public CropShape getShapeType ()
	{
		return PathInfo.shapeType;
	}
	
	public void setLeft (int value)
	{
		PathInfo.left = value;
	}
	
	public void setMinY (Float value)
	{
		this.minY = value;
	}
	
	/**
	 * Coordinates are truncated to int before the region test.
	 */
	public boolean  contains (float x, float y)
	{		
		boolean result = false;
		
		if (region != null) 
		{
			result = region.contains((int)x, (int)y);
		}
		
		return result;
	}
	
	public Paint getStrokePaint ()
	{
		return this.strokePaint;
	}
	
	/**
	 * Scaling about the origin also moves the path, so the old top-left is kept and the path is
	 * shifted back to it. Example: left 100 scaled by 1.2 becomes 120, so the path moves by -20.
	 * The shift relies on updateRegion refreshing the bounds, which it does only for manual
	 * shapes.
	 */
	public void scale (float sx, float sy) 
	{		
		Matrix m = new Matrix ();
		
		System.out.println("PathInfo.recreateManualPathScale sx " + scaleX + " ; sy " + scaleY);
		
		int left = PathInfo.left;
		
		int top = PathInfo.top;		
		
		m.postScale (sx, sy);
		
		path.transform(m);
		
		this.updateRegion();
		
		this.translate(left - PathInfo.left, top - PathInfo.top);
		
	}
	
	public void setRight (int value)
	{
		PathInfo.right = value;
	}
	
	public void setStartX (Float value)
	{
		this.startX = value;
	}

	public Paint getBackgroundPaint() 
	{
		return backgroundPaint;
	}
	
	public void setBottom (int value)
	{
		PathInfo.bottom = value;
	}
	
	public void setStartY (Float value)
	{
		this.startY = value;
	}
	
	public void decrementStep ()
	{
		stepCount--;
	}
	
	public int getStep ()
	{
		return stepCount;
	}
	
	public void incrementStep ()
	{
		stepCount++;
	}
	
	public Float getStartX ()
	{
		return startX;
	}
	
	public Float getStartY ()
	{
		return startY;
	}
	
	/**
	 * Both sides of the rounded path bounds must exceed 10 pixels; an empty path gives 0 and
	 * fails.
	 */
	public boolean isBigEnough () 
	{	
		return this.getBounds().width() > 10 && this.getBounds().height() > 10;
	}
	
	/**
	 * Bounds are rounded to the nearest ints, unlike updateRegion, which truncates.
	 */
	public Rect getBounds ()
	{
		RectF rf = new RectF ();
		
		this.path.computeBounds(rf, false);
		
		Rect r = new Rect ();
		
		rf.round(r);
		
		return r;
	}
	
	/**
	 * Exchanges only the colors; width, style and dash pattern stay with each paint.
	 */
	public void swapPaints ()
	{
		int temp = strokePaint.getColor();
		
		strokePaint.setColor(backgroundPaint.getColor());
		
		backgroundPaint.setColor(temp);
	}

	
}
