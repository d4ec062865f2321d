/*
 * Lets the user mark a crop selection on a canvas, as a freehand outline, a rectangle or a circle,
 * and then move, resize or rotate it. onTouchEvent runs a small state machine over mode (1 doodle,
 * 2 edit, 3 resize with a handle, 4 move), feeding points into PathInfo and changing the static
 * PathInfo bounds. draw rotates the canvas by the selection's step about the bounds centre,
 * strokes the outline with both dashed paints and, in edit modes, draws eight handles. beginPath
 * must run before the first touch or draw, since it creates the PathInfo both use.
 */
package effects.picture.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.pridevel.cutandpastephotos.photobackgroundchanger.R;

import java.util.ArrayList;
import java.util.List;

public class ViewCrop2 
{
	/**
	 * Decoded once, on the first edit-mode draw, and reused; rectangles and circles show them at
	 * handles 0 and 2.
	 */
	private Bitmap leftHandle;
	private Bitmap rightHandle;
	
	/**
	 * Handle 0-7 under the last ACTION_DOWN, clockwise from top-left, or -1; it picks the edges
	 * resizeSelection moves and the turn direction in nudge.
	 */
	private int activeHandle = -1;
	
	/**
	 * Selection that is drawn, edited and hit-tested; for freehand shapes it becomes manualPath
	 * once a closed outline is big enough.
	 */
	private PathInfo pathInfo;
	
	/** The number of paths begun so far. */
	private int shapeCount = 0;
	
	/** The type of shape to draw. */
	private CropShape shapeType = CropShape.MANUAL;
	
	/**
	 * Previous rotated touch point during resize and move; freehand moves translate by the change
	 * from it.
	 */
	private Point dragStart;
	
	/**
	 * Freehand outline being drawn; beginPath replaces it for MANUAL and sets it to null for other
	 * shapes.
	 */
	private PathInfo manualPath = null;
	
	/**
	 * Set when a freehand outline is closed and big enough; setShapeType clears it.
	 */
	private boolean manualClosed = false;
	
	/** The number of initial drag points skipped before points are added to the path. */
	private int pointCount = 0;
	
	/** Touch point rotated into the path's frame. */
	private Point rotatedTouch = null;
	
	/**
	 * Raw, unrotated position of the previous event, or null between gestures; resize and move
	 * offsets are measured from it.
	 */
	private Point lastTouch = null;
	
	/**
	 * Outline width in pixels; it also sizes the dashes, the handles and their padding.
	 */
	private int strokeWidth = 2;
	
	/**
	 * Last point added to a path during the current event, or null; every touch event clears it
	 * first.
	 */
	private PointF lastPoint = null;
	
	/**
	 * 1 doodle, 2 edit, 3 resizing with a handle, 4 moving; starts in doodle.
	 */
	private int mode = 1;
	
	/**
	 * When 0, edit-mode drawing leaves out the handles.
	 */
	int showHandles = 1;
	
	/**
	 * Tests every handle and keeps the last one in range, so where handles overlap on a small
	 * selection the higher index wins.
	 */
	private int findHandle (int x, int y)
	{	
		List rects = getHandleRects (pathInfo);
		
		Rect first = (Rect)rects.get(0);
		
		int h = first.right - first.left;
		
		// With handleHalfSize = 8, a touch counts when it is under 16 pixels from a handle centre.
		double mindist = h * 2;
		
		int result = -1;
		
		for (int i=0; i < rects.size(); i++)
		{		
			Rect r = (Rect)rects.get(i);
			
			double d = CropMath.distance(r.centerX(), r.centerY(), x, y);
		
			if ( d < mindist && d < Double.MAX_VALUE)
			{
				
				result = i;
			}	
		}
		
		return result;
		
	}
	
	/**
	 * Square of side 2 * size centred on (x, y).
	 */
	private Rect squareAt (int x, int y, int size)
	{
		return new Rect(x - size, y - size, x + size, y + size);
	}
	
	/**
	 * Half-size is a fifteenth of the smaller side, capped at 8 * strokeWidth and at least 4 *
	 * strokeWidth. Example: strokeWidth 2 on a 300x150 selection gives min(20, 10) = 10, then
	 * min(16, 10) = 10 and max(8, 10) = 10.
	 */
	private List getHandleRects (PathInfo path)
	{
		int width = path.right-path.left;
		
		int height = path.bottom-path.top;
		
		int fromSize = Math.min(width/15, height/15);
		
		int capped = Math.min(strokeWidth*8, fromSize);
		
		int handleHalfSize = Math.max(strokeWidth*4, capped);
		
		List list = new ArrayList();
		
		list.add(squareAt(path.left, path.top, handleHalfSize)); //0
		
		list.add(squareAt ((path.right+path.left)/2, path.top, handleHalfSize));
		
		list.add(squareAt (path.right, path.top, handleHalfSize)); //2
		
		list.add(squareAt (path.right, (path.top+path.bottom)/2, handleHalfSize));
		
		list.add (squareAt (path.right, path.bottom, handleHalfSize));//4
		
		list.add (squareAt ((path.right+path.left)/2, path.bottom, handleHalfSize));
		
		list.add (squareAt (path.left, path.bottom, handleHalfSize)); //6
		
		list.add (squareAt (path.left, (path.top+path.bottom)/2, handleHalfSize));		
		
		return list;		
		
	}
	
	/**
	 * Freehand drags feed manualPath; rectangles and circles feed pathInfo, which resizes the box.
	 */
	private void onDrag (float x, float y)
	{			
			if (getShapeType() == CropShape.MANUAL)
			{
				addPoint (manualPath, x, y);
			}
			else
			{
				addPoint (pathInfo, x, y);
			}
	}
	
	/**
	 * Moves the edges tied to activeHandle by the raw change since lastTouch; for rectangles and
	 * circles, handles 0 and 2 change no edge here, since they turn the selection through nudge.
	 */
	private void resizeSelection (float rotatedX, float rotatedY, float currentX, float currentY)
	{
		int dx = (int)(currentX - lastTouch.x);
			
		int dy = (int)(currentY - lastTouch.y);
		
		int left = PathInfo.left;
		
		int right = PathInfo.right;
		
		int top = PathInfo.top;
		
		int bottom = PathInfo.bottom;

		switch (activeHandle)
		{
			case 0:
				
				if (pathInfo.getShapeType() == CropShape.RETANGULAR || pathInfo.getShapeType() == CropShape.CIRCLE)
				{ }
				else
				{					
					pathInfo.left += dx;
					pathInfo.top += dy;
				}
				
				break;
			case 1:
				pathInfo.top += dy;
				break;
			case 2:
				if (pathInfo.getShapeType() == CropShape.RETANGULAR || pathInfo.getShapeType() == CropShape.CIRCLE)
				{ }
				else
				{					
					pathInfo.right += dx;
					pathInfo.top += dy;
				}
				
				break;
			case 3:
				pathInfo.right += dx;
				break;
			case 4:
				pathInfo.right += dx;
				pathInfo.bottom += dy;
				break;
			case 5:
				pathInfo.bottom += dy;
				break;
			case 6:
				pathInfo.left += dx;
				pathInfo.bottom += dy;
				break;
			case 7:
				pathInfo.left += dx;
				break;
		}
				
		// An axis that would fall under 10 pixels keeps both old edges: left 95 with right 100
		// fails because 105 > 100, while width exactly 10 passes.
		if (PathInfo.left+10 > PathInfo.right)
		{
			PathInfo.left = left;
			PathInfo.right = right;
		}
		
		if (PathInfo.top+10 > PathInfo.bottom)
		{
			PathInfo.top = top;
			PathInfo.bottom = bottom;
		}
		
		
		if (shapeType == CropShape.MANUAL)
		{
			float pathWidth = PathInfo.right-PathInfo.left;
			
			float pathHeight = PathInfo.bottom-PathInfo.top;
			
			// A 100-wide path that grows to 120 gives widthChange = -20, so scaleX = 1 + 20/100. The
			// path is scaled about the origin and then shifted back to the new top-left corner.
			int widthChange = (right-left) - (int)pathWidth;
			
			int heightChange = (bottom-top) - (int)pathHeight;
			
			float scaleX = 1 - ((float)widthChange / (right-left));
			
			float scaleY = 1 - ((float)heightChange / (bottom-top));
			
			pathInfo.scale (scaleX, scaleY);
		}
		
		
		// Rectangles and circles are redrawn from the new bounds; a freehand path only has its
		// region refreshed.
		PathInfo.rebuildPath();
		
	}	
	
	/**
	 * Sets start and anchor at (x, y), restarts the skip count and clears the old outline before
	 * the first moveTo.
	 */
	private void startManualPath (float x, float y, PathInfo info)
	{		
		setPathStart (x, y, info);
		
		pointCount = 0;
		
		info.getPath().reset();
		
		info.getPath().moveTo(x, y);		
	}
	
	public PointF lastPoint ()
	{
		return this.lastPoint;		
	}
	
	/**
	 * A first point with no start only records it and returns.
	 */
	private void addPoint (PathInfo info, float x, float y)
	{
				
		if (info != null && (info.getStartX() == null || info.getStartY() == null))
		{
			setPathStart (x,y, info);	
			
			return;
		}
		
		// The first four moves only raise pointCount; from the fifth on each point goes to the
		// path and becomes lastPoint. The start always moves to the newest point, so each freehand
		// segment begins at the previous event.
		if (pointCount > 3)
		{
			info.addPoint(x, y);
			
			this.lastPoint = new PointF (x, y);
		}
		else 
		{
			pointCount++;
		}					
		
		info.setStartX(x);			
		info.setStartY(y);			
	}
	
	
	private void setPathStart (float x, float y, PathInfo info)
	{
		if (info != null)
		{
			info.setStartX(x);			
			info.setStartY(y);			
			info.setMinX(x);
			info.setMinY(y);
		}
	}
	
	/**
	 * Both paints use dashes 2 * strokeWidth on and off, and the white one is offset by one dash,
	 * so together they draw alternating black and white segments. shapeCount is passed as the
	 * PathInfo minSize.
	 */
	private PathInfo createPathInfo ()
	{
		Paint strokePaint = new Paint();
		
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Style.STROKE);
		strokePaint.setColor(Color.BLACK);
		strokePaint.setStrokeWidth(strokeWidth);
		
		float [] dashArray = new float [] { strokeWidth * 2, strokeWidth * 2 };
		
		strokePaint.setPathEffect( new DashPathEffect(dashArray, 0.0f));
		
		Paint backgroundPaint = new Paint();
		
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setStyle(Style.STROKE);
		backgroundPaint.setColor(Color.WHITE);
		backgroundPaint.setStrokeWidth(strokeWidth);
		
		float [] dashArrayBack = new float [] { strokeWidth*2, strokeWidth*2 };
		backgroundPaint.setPathEffect( new DashPathEffect(dashArrayBack, strokeWidth*2));
		
		
		return new PathInfo (new Path(), strokePaint, backgroundPaint, shapeCount, shapeType);
		
	}
	
	/**
	 * The canvas is turned by the step, in degrees, about the bounds centre and turned back at the
	 * end using the same bounds, so nothing in between may change them. In doodle mode a freehand
	 * shape shows manualPath; otherwise pathInfo is shown.
	 */
	public void draw (Canvas canvas, Context context)
	{			
		canvas.rotate(pathInfo.getStep(), (PathInfo.right + PathInfo.left) / 2, (PathInfo.bottom + PathInfo.top) / 2);
		
		if (manualPath != null 
				&& manualPath.getPath() != null 
				&& getShapeType() == CropShape.MANUAL
				&& mode == 1 //DOODLE_MODE
			)
		{
			canvas.drawPath(manualPath.getPath(), manualPath.getStrokePaint());
			canvas.drawPath(manualPath.getPath(), manualPath.getBackgroundPaint());
		}		
		else if (pathInfo.getPath() != null)
		{			
					
			// Handles show in any non-doodle mode, for freehand shapes only once closed, and never
			// when showHandles is 0.
			if ( (getShapeType() != CropShape.MANUAL || (getShapeType() == CropShape.MANUAL && manualClosed)) && mode != 1 && showHandles != 0)//EDIT_MODE
			{				
				Paint p = new Paint();
				p.setStyle(Style.FILL);
				p.setColor(Color.BLACK);
				
				Paint border = new Paint();
				border.setStyle(Style.STROKE);
				border.setColor(Color.WHITE);
				border.setStrokeWidth(strokeWidth * 1.5f);	
				
				List rects = getHandleRects (pathInfo);
				
				if (leftHandle == null) leftHandle = BitmapFactory.decodeResource(context.getResources(), R.drawable.rleft_btn);
				
				if (rightHandle == null) rightHandle = BitmapFactory.decodeResource(context.getResources(), R.drawable.rright_btn);
				
				int padding = strokeWidth*5;
				
				for (int i=0; i < rects.size(); i++)
				{
					Rect r = (Rect)rects.get(i);
					
					if (pathInfo.getShapeType() == CropShape.RETANGULAR || pathInfo.getShapeType() == CropShape.CIRCLE)
					{						
						if (i == 0) 
							canvas.drawBitmap(leftHandle, new Rect(0, 0, leftHandle.getWidth(), leftHandle.getHeight()), 
								new Rect(r.left - padding, r.top - padding, r.right + padding, r.bottom + padding), null);
						else if (i == 2) 
							canvas.drawBitmap(rightHandle, new Rect(0, 0, rightHandle.getWidth(), rightHandle.getHeight()), 
									new Rect(r.left - padding, r.top - padding, r.right + padding, r.bottom + padding), null);
						else
						{
							canvas.drawRect(r, p);
							canvas.drawRect(r, border);
						}
					}
					else
					{				
						canvas.drawRect(r, p);
						canvas.drawRect(r, border);
					}
				}
			}
			
			// The white dashed pass goes over the black one with its dashes offset.
			canvas.drawPath(pathInfo.getPath(), pathInfo.getStrokePaint());
			canvas.drawPath(pathInfo.getPath(), pathInfo.getBackgroundPaint());
		}
		
		canvas.rotate(-pathInfo.getStep(), (PathInfo.right + PathInfo.left) / 2, (PathInfo.bottom + PathInfo.top) / 2);
	}
	
	/**
	 * Touch and draw branches follow the new type at once, while PathInfo's shared type changes
	 * only when beginPath builds a new PathInfo.
	 */
	public void setShapeType (CropShape shape)
	{		
		this.shapeType = shape;
		
		manualClosed = false;
	}
	
	public void setStrokeWidth (Integer value)
	{		
		this.strokeWidth = value;
	}
	
	/**
	 * Handle 0 lowers the step and handle 2 raises it, one degree per call, for rectangles and
	 * circles only; true means the step changed and a redraw is due.
	 */
	public boolean nudge ()
	{
		if (activeHandle == 0 && shapeType != CropShape.MANUAL)
		{
			pathInfo.decrementStep();
			
			return true;
		}
		else if (activeHandle == 2 && shapeType != CropShape.MANUAL)
		{
			pathInfo.incrementStep();
			
			return true;
		}	
		
		return false;
	}
	
	/**
	 * Outside doodle mode the touch is rotated about the bounds centre by the step, in radians,
	 * undoing the canvas rotation draw applies, so hit tests and drags work in path coordinates;
	 * lastTouch keeps raw coordinates.
	 */
	public boolean onTouchEvent (MotionEvent event, float scale)
	{
		float x = event.getX();
		
		float y = event.getY();	
		
		lastPoint = null;
		
		if (mode != 1)
		{
			rotatedTouch = PointRotator.rotatePoint(new Point ((PathInfo.right+PathInfo.left)/2,  (PathInfo.bottom + PathInfo.top)/2), 
					new Point ((int)x, (int)y),
					Math.toRadians(pathInfo.getStep()));
			
			x = rotatedTouch.x;
			y = rotatedTouch.y;
		}	
		
		PathInfo selectedPath = pathInfo;
		
		// Freehand shapes send touches to the outline in progress when there is one.
		if (getShapeType() == CropShape.MANUAL && manualPath != null) selectedPath = manualPath;
		
		switch (event.getAction()) 
		{
		case MotionEvent.ACTION_DOWN:
			
			if (mode == 1) //DOODLE MODE
			{
				startManualPath( x,  y, selectedPath);
			}
			else if (mode == 2)	//EDIT MODE
			{				
				int px = (int)x;
				
				int py = (int)y;
				
				activeHandle = findHandle (px, py);
				
				// A handle wins over the selection's interior, so a touch on an edge handle
				// resizes rather than moves.
				if (activeHandle != -1)
				{
					mode = 3;	//RESIZE_MODE
					
					dragStart = new Point (px, py);					
				}
				else if (selectedPath.contains(px, py))
				{
					mode = 4;	//MOVE_MODE
									
					dragStart = new Point (px, py);					
				}	
				else if (selectedPath != null && selectedPath.getShapeType() == CropShape.MANUAL)
				{
					if (manualClosed && pathInfo.contains(x, y))
					{
						mode = 4;
						
						dragStart = new Point (px, py);							
					} 
					else 
					{					
						// beginPath goes back to doodle mode with a new manualPath, so the rest of
						// this gesture draws a new outline.
						beginPath();
						startManualPath(x, y, manualPath);
						lastPoint = new PointF(x, y);						
					}
				}			
			}			
			
			// Stored raw, unrotated, as the base for the next move's offsets.
			lastTouch = new Point ((int)event.getX(), (int)event.getY());
			
			return true;

		case MotionEvent.ACTION_UP:
			
			// Closing a freehand outline always returns to edit mode; only one over 10 pixels each
			// way replaces pathInfo and counts as closed. For rectangles and circles manualPath is
			// null, so doodle mode lasts until finishEditing.
			if (mode == 1)
			{
				if (manualPath != null)
				{
					manualPath.getPath().close();
					
					PathInfo.updateRegion();
					
					if (manualPath.isBigEnough())
					{
						mode = 2;
						
						pathInfo = manualPath;
						
						manualClosed = true;
					}
					else
					{
						mode = 2;
					}
				}
			}			
			else if (mode == 3)
			{
				mode = 2;
			}
			else if (mode == 4)
			{
				mode = 2;
			}
			
			lastTouch = null;
			
			activeHandle = -1;
			
			break;		

		case MotionEvent.ACTION_MOVE:
			
			// A move with no lastTouch only records the position.
			if (lastTouch != null)
			{
				if (mode == 1)
				{
					onDrag (x, y);		
				}				
				else if (mode == 3)
				{										
					resizeSelection (x, y, event.getX(), event.getY());
					
					dragStart.x = (int)x;
					dragStart.y = (int)y;
				}
				else if (mode == 4)
				{
					// When the freehand outline is too small, the move applies to pathInfo.
					if (manualPath != null && !manualPath.isBigEnough())
					{
						selectedPath = pathInfo;
					}
					
					// Bounds move by the raw event change, truncated to int by the compound
					// assignment, while a freehand path is translated by the rotated change from
					// dragStart; rebuildPath then redraws rectangles and circles at the new
					// bounds.
					double x1 = event.getX() - lastTouch.x;
					double y1 = event.getY() - lastTouch.y;
					
					pathInfo.left += x1;
					pathInfo.right += x1;
					pathInfo.top += y1;
					pathInfo.bottom += y1;
					
					int xDif = (int)(x - dragStart.x);
					int yDif = (int)(y - dragStart.y);
										
					if (shapeType == CropShape.MANUAL)
					{
						selectedPath.translate(xDif, yDif);
					}	
					
					PathInfo.rebuildPath();
					
					dragStart.x = (int)x;
					dragStart.y = (int)y;
				}
				else
					return false;

				lastTouch = new Point ((int)event.getX(), (int)event.getY());
			}
			else
			{
				lastTouch = new Point ((int)event.getX(), (int)event.getY());
			}
			break;
		}
		
		return true;
	}

	public CropShape getShapeType() 
	{
		
		return shapeType;
	}
	
	public void swapPaints ()
	{
		if (pathInfo != null)
		{
			pathInfo.swapPaints();
		}
	}
	
	public PathInfo getPathInfo ()
	{
		return this.pathInfo;
	}
	
	public Path getPath ()
	{
		return this.pathInfo.getPath();
	}
	
	public Rect getBounds ()
	{
		return this.pathInfo.getBounds();
	}
	
	/**
	 * Enters edit mode with no closing check; ACTION_UP needs a manualPath to leave doodle mode,
	 * so rectangles and circles leave it here.
	 */
	public void finishEditing ()
	{
		mode = 2;
		
		PathInfo.rebuildPath();		
	}
	
	/**
	 * Rectangles and circles are always ready. A freehand selection is ready when the latest
	 * outline is too small but one was closed earlier, or when it is big enough, closed, and
	 * pathInfo is big enough too.
	 */
	public boolean isReady () 
	{
		boolean r = false;
		
		if (shapeType != CropShape.MANUAL) r = true;
		else if (manualPath == null) r = false;
		else if (!manualPath.isBigEnough()) r = manualClosed;
		else if (manualClosed && pathInfo.isBigEnough()) r = true;
		
		return r;
	}
	
	public boolean isEditing ()
	{
		return mode != 1;// DOODLE MODE
	}
	
	/**
	 * Each call counts a new shape and returns to doodle mode. For freehand shapes a fresh outline
	 * is made while pathInfo keeps the last closed one; other shapes replace pathInfo and drop
	 * manualPath.
	 */
	public void beginPath ()
	{
		shapeCount++;
		
		mode = 1; //DOODLE MODE
		
		if (getShapeType() == CropShape.MANUAL)
		{
			manualPath = createPathInfo();
			
			// Until a path is closed, the one being drawn gives draw its rotation.
			if (pathInfo == null) pathInfo = manualPath;
		}
		else
		{
			pathInfo = createPathInfo();
			manualPath = null;
		}		
	}
}
