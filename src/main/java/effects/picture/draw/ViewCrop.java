/*
 * Shows a bitmap centred in the view under the pan and zoom of a ZoomPanController, draws the crop
 * shape held by a ViewCrop2 on top of it, and draws a magnifier lens around the shape's last
 * point. Each touch goes to the zoom controller first. Unless the controller reports a scale
 * change or ZOOM_EQUAL, the event is moved into image coordinates and passed to the shape, and a
 * move the shape does not consume pans the view. Two Timers schedule InvalidateTask: one every 20
 * ms from construction, and one every 200 ms while a finished shape is being edited; stopTimers
 * cancels both. getBitmapFromPath draws the bitmap, clears everything outside the shape path and
 * copies out a box sized to the shape's rotation.
 */
package effects.picture.draw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pridevel.cutandpastephotos.photobackgroundchanger.ZoomControl;
import com.pridevel.cutandpastephotos.photobackgroundchanger.ZoomPanController;
import com.pridevel.cutandpastephotos.photobackgroundchanger.ZoomState;

import java.util.Timer;

/**
 * Represents a {@link Canvas} that accepts pan, zoom and draw events.
 */
@SuppressLint("WrongCall")
public class ViewCrop extends View {

	// --------------------------------------------
	// Member attributes
	// --------------------------------------------

	/** The controller handling the panning and zooming. */
	private ZoomPanController zoomController;

	/** The listener that notifies changes in the pan and zoom. */
	private ZoomControl zoomControl;

	/** Redraw task manager */
	private Timer redrawTimer;
	/** The bitmap painted by the view. */
	private Bitmap bitmap;

	/** The last touch point in view coordinates. */
	private PointF lastTouch = null;

	/** The image painter/drawer. */
	ViewCrop2 cropShape;

	/**
	 * Rebuilt on every onDraw as a pure translation by the centre offset, so it always matches the
	 * bitmap's current placement.
	 */
	Matrix imageMatrix;

	/**
	 * Milliseconds of the most recent onDraw, written at the start of each frame.
	 */
	long lastFrameTime = System.currentTimeMillis();

	/**
	 * Slower redraw timer that runs while a finished shape is being edited. It is null when not
	 * running, and the null checks in startModeTimer and stopModeTimer keep at most one alive.
	 */
	private Timer modeTimer;

	/**
	 * Constructor that is used when instantiating programmatically.
	 */
	public ViewCrop(Context context) {
		super(context);
		// Each constructor calls initView, so the controller, the shape and the redraw timer exist
		// whichever constructor the framework uses.
		initView();
 	}

	/**
	 * Constructor that is used when instantiating the class from XML.
	 */
	public ViewCrop(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
 	}

	public ViewCrop(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	@SuppressLint("NewApi")
	public ViewCrop(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView();
	}

	// --------------------------------------------
	// Public methods
	// --------------------------------------------

	public boolean isReady() {
		// cropShape is created in initView, so this delegation has a target from construction on.
		return this.cropShape.isReady();
	}

	public void stopTimers() {
		// Cancels the mode timer first, then the redraw timer, and nulls both. A second call does
		// nothing. No shown method recreates the 20 ms timer, so periodic redraws end here for
		// good.
		stopModeTimer();
		if (redrawTimer != null) {
			redrawTimer.cancel();
			redrawTimer = null;
		}
	}

	public void zoomIn() {
		this.zoomController.zoomIn();
		// Edge state is recomputed after the scale change so the pan limits match the new scale,
		// then the view repaints.
		this.updateZoomBounds();
		this.invalidate();
	}

	public void zoomOut() {
		this.zoomController.zoomOut();
		this.updateZoomBounds();
		this.invalidate();
	}

	public void swapPaints() {
		this.cropShape.swapPaints();
	}

	/** Returns the bitmap that results from the applied path. */
	public Bitmap getBitmapFromPath() {
		// Without a bitmap there is nothing to crop, and centerOffset below would dereference the
		// null bitmap.
		if (bitmap == null) {
			return null;
		}

		PathInfo pathInfo = cropShape.getPathInfo();
		Rect bounds = cropShape.getBounds();
		// Offset at which onDraw places the bitmap inside the shape's coordinate space.
		// Subtracting it turns a shape coordinate into a bitmap pixel coordinate.
		Point centerOffset = centerOffset(getMeasuredWidth(),
				getMeasuredHeight());
		int srcWidth = bounds.width();
		int srcHeight = bounds.height();

		// The four box corners are rotated about this centre by the negated step, so their
		// differences give the size of the turned box.
		int centerX = (PathInfo.right + PathInfo.left) / 2;
		int centerY = (PathInfo.bottom + PathInfo.top) / 2;

		Point topLeft = PointRotator.rotatePoint(new Point(centerX, centerY),
				new Point(PathInfo.left, PathInfo.top),
				Math.toRadians(-pathInfo.getStep()));
		Point topRight = PointRotator.rotatePoint(new Point(centerX, centerY),
				new Point(PathInfo.right, PathInfo.top),
				Math.toRadians(-pathInfo.getStep()));
		Point bottomRight = PointRotator.rotatePoint(
				new Point(centerX, centerY),
				new Point(PathInfo.right, PathInfo.bottom),
				Math.toRadians(-pathInfo.getStep()));
		Point bottomLeft = PointRotator.rotatePoint(new Point(centerX, centerY),
				new Point(PathInfo.left, PathInfo.bottom),
				Math.toRadians(-pathInfo.getStep()));

		// Folds any step into 0..359, so -30 becomes 330 and falls into the last quadrant test
		// below.
		int rotation = CropMath.positiveMod(pathInfo.getStep(), 360);
		int rotatedHeight = PathInfo.bottom - PathInfo.top;
		int rotatedWidth = PathInfo.right - PathInfo.left;

		// Each quadrant picks the rotated corners whose differences give the rotated box size.
		// Rotations of exactly 0 and 180 keep the unrotated width and height.
		if (rotation > 0 && rotation < 90) {
			rotatedWidth = topRight.x - bottomLeft.x;
			rotatedHeight = bottomRight.y - topLeft.y;
		} else if (rotation == 90 || rotation == 270) {
			// At a quarter turn width and height simply swap. A 200 by 100 box at 90 or 270 yields
			// a 100 by 200 result.
			rotatedWidth = PathInfo.bottom - PathInfo.top;
			rotatedHeight = PathInfo.right - PathInfo.left;
		} else if (rotation > 90 && rotation < 180) {
			rotatedWidth = topLeft.x - bottomRight.x;
			rotatedHeight = topRight.y - bottomLeft.y;
		} else if (rotation > 180 && rotation < 270) {
			rotatedWidth = bottomLeft.x - topRight.x;
			rotatedHeight = topLeft.y - bottomRight.y;
		} else if (rotation > 270 && rotation < 360) {
			rotatedWidth = bottomRight.x - topLeft.x;
			rotatedHeight = bottomLeft.y - topRight.y;
		}

		// Bounds' top-left in bitmap pixels. rect1 is the bounds' centre, and rect2 is the
		// top-left of a rotatedWidth by rotatedHeight box around that centre. For example, left
		// 300, width 200, offset 100 and rotatedWidth 120 give originX 200, rect1X 300 and rect2X
		// 240.
		int originX = bounds.left - centerOffset.x;
		int originY = bounds.top - centerOffset.y;

		int rect1X = originX + bounds.width() / 2;
		int rect1Y = originY + bounds.height() / 2;

		int rect2X = rect1X - rotatedWidth / 2;
		int rect2Y = rect1Y - rotatedHeight / 2;

		// Half the bounds' size; used below as the rotation pivot once the bounds are moved to the
		// origin.
		int x = bounds.width() / 2;
		int y = bounds.height() / 2;

		// Same size as the source. The bitmap is drawn shifted by -rect2, so the crop box's
		// top-left lands at (0,0).
		final Bitmap work = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(work);
		final Matrix matrix = new Matrix();
		matrix.postTranslate(-rect2X, -rect2Y);
		canvas.drawBitmap(bitmap, matrix, null);

		Path outerPath = new Path(cropShape.getPath());
		{
			Matrix outerTranslateMatrix = new Matrix();
			// The two translations add up to (-bounds.left, -bounds.top): the centre offset
			// cancels inside rect1 - x. The bounds' top-left therefore moves to the origin.
			outerTranslateMatrix.preTranslate(-centerOffset.x, -centerOffset.y);
			outerTranslateMatrix
					.preTranslate(-(rect1X - x), -(rect1Y - y));
			outerPath.transform(outerTranslateMatrix);
		}

		Path outerPathRotated = new Path(cropShape.getPath());
		{
			Matrix outerTranslateRotatedMatrix = new Matrix();
			// Pre-concatenation applies the later-listed translations to points first, so the path
			// is moved to the origin and then turned by rotation degrees about (x, y), the middle
			// of the moved bounds.
			outerTranslateRotatedMatrix.preRotate(rotation, x, y);
			outerTranslateRotatedMatrix.preTranslate(-centerOffset.x,
					-centerOffset.y);
			outerTranslateRotatedMatrix
					.preTranslate(-(rect1X - x), -(rect1Y - y));
			outerPathRotated.transform(outerTranslateRotatedMatrix);
		}

		RectF pathBounds = new RectF();
		RectF rotatedBounds = new RectF();
		outerPath.computeBounds(pathBounds, true);
		// rotatedBounds is needed below to shift the clearing path so the turned shape starts at
		// the work bitmap's origin.
		outerPathRotated.computeBounds(rotatedBounds, true);

		// The inverse fill clears everything outside the path
		Path specialPath = new Path(cropShape.getPath());
		// With inverse winding the filled area is everything outside the path's outline.
		specialPath.setFillType(Path.FillType.INVERSE_WINDING);

		Paint p = new Paint();
		// CLEAR sets every pixel it covers to fully transparent instead of painting a colour.
		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

		// Same move-then-rotate transform as outerPathRotated. The extra post-translation then
		// moves the turned path's bounding box to (0,0), over the region copied into the result.
		Matrix clearMatrix = new Matrix();
		clearMatrix.preRotate(rotation, x, y);
		clearMatrix.preTranslate(-centerOffset.x, -centerOffset.y);
		clearMatrix.preTranslate(-(rect1X - x), -(rect1Y - y));

		clearMatrix.postTranslate(-rotatedBounds.left, -rotatedBounds.top);
		specialPath.transform(clearMatrix);
		canvas.drawPath(specialPath, p);

		// The result is sized to the rotated box, so any pixel of work past rotatedWidth or
		// rotatedHeight is dropped.
		Bitmap result = Bitmap.createBitmap(rotatedWidth, rotatedHeight,
				Bitmap.Config.ARGB_8888);
		Canvas canvasResult = new Canvas(result);
		// Copies only the top-left rotatedWidth by rotatedHeight region of the work bitmap.
		canvasResult.drawBitmap(work, 0, 0, null);

		return result;

	}

	public Bitmap getBmp() {
		return bitmap;
	}

	public CropShape getDrawMode() {
		// Null only when no shape exists.
		return cropShape != null ? cropShape.getShapeType() : null;
	}

	// --------------------------------------------
	// Overridden public methods
	// --------------------------------------------

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Stamped before the null checks, so frames that draw nothing still update it.
		lastFrameTime = System.currentTimeMillis();
		if (zoomController != null && bitmap != null) {
			// save and restore keep the pan and zoom transform away from the magnifier, which is
			// drawn afterwards in plain view coordinates.
			canvas.save();
			PointF offset = zoomController.computeOffset();
			canvas.translate(offset.x, offset.y);
			canvas.scale(zoomController.getScale(), zoomController.getScale());
			// Sets the zoom origin to the view's centre on every frame.
			zoomController.setOrigin(getMeasuredWidth() / 2,
					getMeasuredHeight() / 2);

			imageMatrix = new Matrix();
			Point centerOffset = centerOffset(canvas.getWidth(),
					canvas.getHeight());
			// Centres the unscaled bitmap in the canvas. With a 1080 wide canvas and an 800 wide
			// bitmap it starts at x = 140.
			imageMatrix.setTranslate(centerOffset.x, centerOffset.y);
			canvas.drawBitmap(bitmap, imageMatrix, null);
			if (cropShape != null) {
				// The shape is drawn under the same transform as the bitmap, so its path shares
				// the centred bitmap's coordinate space.
				cropShape.draw(canvas, getContext());
			}

			canvas.restore();
			drawMagnifier(canvas, offset, centerOffset);
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP) {
			// Clears the pan anchor on lift before anything else, so the next drag starts fresh.
			lastTouch = null;
		}

		// The controller sees every event first. A scale change repaints without passing the event
		// on, and ZOOM_EQUAL ends handling here.
		ZoomState zstate = zoomController.handleTouch(event);
		if (zstate == ZoomState.ZOOM_LESS || zstate == ZoomState.ZOOM_MORE) {
			// Update the edge state whenever the scale changes.
			this.updateZoomBounds();
			this.invalidate();
		} else if (zstate != ZoomState.ZOOM_EQUAL) {
			// Raw view coordinates are kept because panning needs deltas in screen pixels, not
			// image pixels.
			float x = event.getX();
			float y = event.getY();
			PointF p = toImageCoords(event.getX(), event.getY());
			// Rewrites the event itself into image space: with offset.x 100 and scale 2, a touch
			// at x 500 becomes 200.
			event.setLocation(p.x, p.y);

			if (!cropShape.onTouchEvent(event, zoomController.getScale())) {
				/*
				 * The image is also moved when the user moves the drawing
				 * handle, so we disable the panning when the shape is drawing.
				 */
				if (action == MotionEvent.ACTION_MOVE) {
					// The first unconsumed move only records an anchor. Later moves pan by the
					// screen delta, but only when zoomed. Moving from x 300 to 320 pans 20 pixels
					// right.
					if (lastTouch == null) {
						lastTouch = new PointF(x, y);
					} else if (zoomController.getScale() != 1) {
						zoomController.panHorizontal((int) (x - lastTouch.x));
						zoomController.panVertical((int) (y - lastTouch.y));
						lastTouch = new PointF(x, y);
					}
				}
			}
			this.invalidate();


			// Lifting while editing starts the slow redraw timer, and touching down while editing
			// stops it.
			if (action == MotionEvent.ACTION_UP && cropShape.isEditing()) {
				startModeTimer();
			} else if (action == MotionEvent.ACTION_DOWN && cropShape.isEditing()) {
				stopModeTimer();
			}
		}
		// Returning true for every event keeps the rest of each gesture coming to this view.
		return true;
	}

	public void setDrawMode(CropShape shape) {

		cropShape.setShapeType(shape);
		// Switching mode always starts a fresh path and stops the editing timer.
		cropShape.beginPath();
		stopModeTimer();

		// Rectangles and circles start as a box over the middle half of the bitmap. An 800 wide
		// bitmap gives pixels 200 to 600.
		if (shape == CropShape.RETANGULAR || shape == CropShape.CIRCLE) {
			if (bitmap != null) {
				Point centerOffset = centerOffset(getMeasuredWidth(),
						getMeasuredHeight());

				int left = (int) (bitmap.getWidth() * 0.25f);
				int right = (int) (bitmap.getWidth() * 0.75f);
				int top = (int) (bitmap.getHeight() * 0.25f);
				int bottom = (int) (bitmap.getHeight() * 0.75f);
				// Each edge becomes (centerOffset + edge - offset) / scale, the same mapping as
				// toImageCoords. With offset 140, edge 200, pan 0 and scale 1 the left edge is
				// 340. The int casts truncate at each step.
				left = (int) (centerOffset.x / zoomController.getScale() + left
						/ zoomController.getScale());
				right = (int) (centerOffset.x / zoomController.getScale() + right
						/ zoomController.getScale());
				top = (int) (centerOffset.y / zoomController.getScale() + top
						/ zoomController.getScale());
				bottom = (int) (centerOffset.y / zoomController.getScale() + bottom
						/ zoomController.getScale());

				PointF offset = zoomController.computeOffset();

				cropShape.getPathInfo().setLeft((int) (left - offset.x / zoomController.getScale()));
				cropShape.getPathInfo().setRight((int) (right - offset.x / zoomController.getScale()));
				cropShape.getPathInfo().setTop((int) (top - offset.y / zoomController.getScale()));
				cropShape.getPathInfo().setBottom((int) (bottom - offset.y
						/ zoomController.getScale()));
				// The preset box is finished right away and put into editing with the slow redraw
				// timer. Without a bitmap only the path reset happens.
				cropShape.finishEditing();
				startModeTimer();
			}
		}
		this.invalidate();
	}

	/**
	 * Sets the image bitmap. It will replace any previous bitmap.
	 * 
	 * @param bitmap
	 *            The new image bitmap to display.
	 */
	public void setImageBitmap(Bitmap bitmap) {
		// Only stores the reference. Nothing here invalidates or updates zoom bounds, so the new
		// image appears on the next redraw.
		this.bitmap = bitmap;

	}

	/**
	 * Sets the event listener for zoom and pan events.
	 * 
	 * @param listener
	 *            The listener to notify.
	 */
	public void setZoomControl(ZoomControl listener) {
		this.zoomControl = listener;
		// The constructors build the controller while this field is still null, so a listener set
		// later is forwarded to it here.
		if (this.zoomController != null) {
			this.zoomController.setListener(listener);
		}
	}

	// --------------------------------------------
	// Private methods and event listeners
	// --------------------------------------------
	private Point centerOffset(double deviceWidth, double deviceHeight) {
		// Needs a non-null bitmap. A 1080 wide view and an 800 wide image give x offset 140. An
		// image larger than the view gives a negative offset.
		double imageWidth = bitmap.getWidth();
		double imageHeight = bitmap.getHeight();
		int xOffset = (int) ((deviceWidth - imageWidth) / 2);
		int yOffset = (int) ((deviceHeight - imageHeight) / 2);
		return new Point(xOffset, yOffset);

	}

	private PointF toImageCoords(float x, float y) {
		float scale = zoomController.getScale();
		PointF offset = zoomController.computeOffset();
		// Undoes the canvas pan and scale, but not the centre offset, which yields the shape's
		// coordinate space.
		return new PointF((x - offset.x) / scale,
				(y - offset.y) / scale);
	}

	/** Draws a magnified circle around the last point of the shape. */
	private void drawMagnifier(Canvas canvas, PointF offset, Point centerOffset) {
		// Nothing is drawn until the shape has a last point.
		PointF p = cropShape.lastPoint();
		if (p != null) {

			// When the point is in the upper-left area (left 40% of the width, top half of the
			// height), the lens moves to the right edge.
			boolean left2right = p.x < canvas.getWidth() * 0.4
					&& p.y < canvas.getHeight() * 0.5;

			// Lens radius: 0.35 of half the smaller side, so a 1080 by 1920 canvas gives 189.
			int minDimen = (int) (0.35f * (Math.min(canvas.getWidth(),
					canvas.getHeight())) / 2);

			int padding = DensityUtil.dpToPx(getResources(), 10);
			int strokeWidth = DensityUtil.dpToPx(getResources(), 5);
			int innerStrokeWidth = DensityUtil.dpToPx(getResources(), 2);
			int x = padding;

			int y = DensityUtil.dpToPx(getResources(), 10);
			if (left2right) {
				x = canvas.getWidth() - x - minDimen * 2;
			}

			BitmapShader s = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
					Shader.TileMode.CLAMP);

			Matrix m = new Matrix();

			// The translation brings bitmap pixel p - centerOffset to the lens centre (x +
			// minDimen, y + minDimen). The scale about that centre then enlarges it to 2.5 times
			// the zoom.
			float origX = centerOffset.x - p.x;
			float origY = centerOffset.y - p.y;

			Paint p1 = new Paint();
			p1.setShader(s);

			float scale = zoomController.getScale() * 2.5f;

			m.postTranslate((int) (origX + minDimen + x),
					(int) (origY + minDimen + y));
 
			m.postScale(scale, scale, x+minDimen,
					y+minDimen);

			p1.getShader().setLocalMatrix(m);
			canvas.drawCircle(x+minDimen, y+minDimen, minDimen,
					p1);

			// Center
			Paint strokePaint = new Paint();
			strokePaint.setStyle(Paint.Style.FILL);
			strokePaint.setColor(Color.BLACK);

			// A black 5 dp dot, then a white 2 dp ring, mark the exact point. The 10 dp black ring
			// then frames the lens.
			canvas.drawCircle(x+minDimen, y+minDimen, strokeWidth,
					strokePaint);

			// Guide Outline
			Paint lightStorkePaint = new Paint();
			lightStorkePaint.setStyle(Paint.Style.STROKE);
			lightStorkePaint.setStrokeWidth(innerStrokeWidth);
			lightStorkePaint.setColor(Color.WHITE);

			canvas.drawCircle(x+minDimen, y+minDimen, innerStrokeWidth,
					lightStorkePaint);

			// Outer circle
			Paint p2 = new Paint();
			p2.setStyle(Paint.Style.STROKE);
			p2.setColor(Color.BLACK);
			p2.setAntiAlias(true);
			p2.setDither(true);
			p2.setStrokeWidth(DensityUtil.dpToPx(getResources(), 10));
			canvas.drawCircle(x+minDimen, y+minDimen, minDimen,
					p2);
		}
	}

	private void initView() {
		zoomController = new ZoomPanController();
		// A minimum scale of 1 stops zooming out below the unscaled image.
		zoomController.setMinScale(1f);
		zoomController.setListener(zoomControl);
		cropShape = new ViewCrop2();
		cropShape.beginPath();
		cropShape.setStrokeWidth(DensityUtil.dpToPx(getResources(), 1));
		// Periodic redraw of the view.
		redrawTimer = new Timer();
		// First run is immediate, then every 20 ms. Timer tasks run on the Timer's own background
		// thread.
		redrawTimer.schedule(new InvalidateTask(this), 0, 20);

	}

	private void startModeTimer() {
		if (modeTimer == null) {
			modeTimer = new Timer();
			// Every 200 ms, ten times slower than the main redraw timer.
			modeTimer.schedule(new InvalidateTask(this), 0, 200);
		}
	}

	private void stopModeTimer() {
		if (modeTimer != null) {
			modeTimer.cancel();
			modeTimer = null;
		}
	}

	private void updateZoomBounds() {
		// Without a bitmap there is no image rectangle to bound, so this does nothing. Otherwise
		// it passes the bitmap's full pixel rectangle and the view's measured size.
		if (this.zoomController != null && bitmap != null) {
			RectF rect = new RectF(0, 0, this.bitmap.getWidth(),
					this.bitmap.getHeight());
			this.zoomController.updateEdgeState(rect, this.getMeasuredWidth(),
					this.getMeasuredHeight());
		}
	}

}
