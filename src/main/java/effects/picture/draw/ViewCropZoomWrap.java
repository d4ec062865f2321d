/*
 * Shows one ParcelableLayer's bitmap, scaled to fit the view less padding and centred over a tiled
 * transparency drawable. While a finger is down it also draws a magnifier lens of the layer around
 * the touch. Touches are mapped into bitmap coordinates by the same scale and offsets onDraw uses,
 * then forwarded to the layer. On lift, the layer's EraserEffect undo and redo flags go to the
 * listener. setImageBitmap must run before touches or sizing: getScale and onTouchEvent
 * dereference the layer without a check.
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
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.pridevel.cutandpastephotos.photobackgroundchanger.R;

/**
 * A view that displays a single layer over a transparency background and
 * shows a magnified circle around the touched point.
 */
public class ViewCropZoomWrap extends View {

	/**
	 * Told of undo and redo availability only when a finger lifts.
	 */
	private OnSelectionChangedListener eraserListener;

	/**
	 * Padding in dp, converted by dpToPx and subtracted once from each full dimension in getScale.
	 */
	private int padding = 6;

	long lastFrameTime = System.currentTimeMillis();

	private ParcelableLayer layer = null;

	/**
	 * View coordinates of the current touch, used to choose the lens side.
	 */
	private PointF lastTouch = null;

	/**
	 * Bitmap coordinates of the current touch, where the lens centres. Both touch fields are null
	 * between gestures.
	 */
	private PointF touchPoint = null;

	/**
	 * Loaded on first use. Its bounds are fixed to the view size at that moment.
	 */
	private BitmapDrawable transparencyDrawable = null;

	// --------------------------------------------
	// Constructors
	// --------------------------------------------

	/**
	 * Constructor that is used when instantiating programmatically.
	 */
	public ViewCropZoomWrap(Context context) {
		super(context);
		initView();

	}

	/**
	 * Constructor that is used when instantiating the class from XML.
	 */
	public ViewCropZoomWrap(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();

	}

	public ViewCropZoomWrap(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();

	}

	@SuppressLint("NewApi")
	public ViewCropZoomWrap(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView();

	}

	private Point centerOffset(double deviceWidth, double deviceHeight) {
		double imageWidth = layer.getBitmap().getWidth();
		double imageHeight = layer.getBitmap().getHeight();
		int xOffset = (int) ((deviceWidth - imageWidth) / 2);
		int yOffset = (int) ((deviceHeight - imageHeight) / 2);
		return new Point(xOffset, yOffset);

	}

	private void initView() {

	}

	// --------------------------------------------
	// Private rendering methods
	// --------------------------------------------

	/**
	 * Draws a magnified circle around the touched point.
	 */

	private void drawCropCircle(Canvas canvas) {
		if (touchPoint != null && layer != null && layer.getBitmap() != null) {

			// The lens shows the layer at 2.5 times the on-screen fit scale.
			float scale = getScale() * 2.5f;
			Point centerOffset = centerOffset(canvas.getWidth(),
					canvas.getHeight());

			Bitmap bitmap = layer.getBitmap();
			// A touch in the top-left area (left half of the width, top 40% of the height) moves
			// the lens to the right edge.
			boolean left2right = lastTouch.x < canvas.getWidth() * 0.5
					&& lastTouch.y < canvas.getHeight() * 0.4;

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

			Matrix matrix = new Matrix();

			// Maps the bitmap point under the finger to the lens centre: move it to the origin,
			// scale, then shift to (x + minDimen, y + minDimen). A touch at (100, 50) thus lands
			// exactly at the lens centre.
			matrix.postTranslate(-touchPoint.x, -touchPoint.y);

			matrix.postScale(scale, scale);

			matrix.postTranslate(x, y);
			matrix.postTranslate(minDimen, minDimen);

			BitmapDrawable drawable = getTransparencyDrawable();
			// The checkerboard is drawn first with the same matrix, so transparent layer pixels in
			// the lens show the pattern.
			BitmapShader shader = new BitmapShader(drawable.getBitmap(),
					Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

			Paint paint = new Paint();
			paint.setShader(shader);
			paint.getShader().setLocalMatrix(matrix);
			canvas.drawCircle(x + minDimen, y + minDimen, minDimen, paint);

			// Layer image over the transparency background
			shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
					Shader.TileMode.CLAMP);
			paint = new Paint();
			paint.setShader(shader);
			paint.getShader().setLocalMatrix(matrix);
			canvas.drawCircle(x + minDimen, y + minDimen, minDimen, paint);

			// Center

			Paint strokePaint = new Paint();
			strokePaint.setStyle(Paint.Style.FILL);
			strokePaint.setColor(Color.BLACK);

			canvas.drawCircle(x + minDimen, y + minDimen, strokeWidth,
					strokePaint);

			// Guide Outline
			Paint lightStorkePaint = new Paint();
			lightStorkePaint.setStyle(Paint.Style.STROKE);
			lightStorkePaint.setStrokeWidth(innerStrokeWidth);
			lightStorkePaint.setColor(Color.WHITE);

			canvas.drawCircle(x + minDimen, y + minDimen, innerStrokeWidth,
					lightStorkePaint);

			// Outer circle
			Paint p2 = new Paint();
			p2.setStyle(Paint.Style.STROKE);
			p2.setColor(Color.BLACK);
			p2.setAntiAlias(true);
			p2.setDither(true);
			p2.setStrokeWidth(DensityUtil.dpToPx(getResources(), 10));
			canvas.drawCircle(x + minDimen, y + minDimen, minDimen, p2);

		}
	}

	private int offsetX(float scale) {
		if (layer == null || layer.getBitmap() == null)
			return 0;
		// Left edge that centres the scaled bitmap. A 1080 wide view with an 800 wide bitmap at
		// scale 1.3 gives 540 - 520 = 20. Without a layer the offset is 0.
		return getMeasuredWidth() / 2 - (int) (scale * layer.getBitmap().getWidth())
				/ 2;
	}

	private int offsetY(float scale) {
		if (layer == null || layer.getBitmap() == null)
			return 0;
		return getMeasuredHeight() / 2 - (int) (scale * layer.getBitmap().getHeight())
				/ 2;
	}

	private float getScale() {
		// The smaller ratio makes the whole bitmap fit. For a 1080 by 1600 view with 18 px of
		// padding and an 800 by 1200 bitmap, the ratios are 1.3275 and 1.318, so 1.318 wins.
		return Math.min((getMeasuredWidth() - dpToPx(padding))
				/ (float) layer.getBitmap().getWidth(),
				(getMeasuredHeight() - dpToPx(padding))
						/ (float) layer.getBitmap().getHeight());
	}

	private BitmapDrawable getTransparencyDrawable() {
		if (transparencyDrawable == null) {
			// The cast requires the resource to be a bitmap drawable. Repeat tiling fills the
			// bounds with the pattern.
			transparencyDrawable = (BitmapDrawable) getResources().getDrawable(
					R.drawable.background_remover_bg);
			transparencyDrawable.setTileModeXY(Shader.TileMode.REPEAT,
					Shader.TileMode.REPEAT);
			transparencyDrawable.setBounds(new Rect(0, 0, getMeasuredWidth(),
					getMeasuredHeight()));

		}

		return transparencyDrawable;
	}

	// --------------------------------------------
	// Public methods and event listeners
	// --------------------------------------------

	/**
	 * Converts dp to real pixels, according to the screen density.
	 * 
	 * @param dp
	 *            A number of density-independent pixels.
	 * @return The equivalent number of real pixels.
	 */
	public int dpToPx(float dp) {
		return (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
						getResources().getDisplayMetrics());
	}

	/**
	 * Returns a reference to the currently selected layer.
	 * 
	 * @return A reference to the currently selected layer or null if no
	 *         selection exists.
	 */
	public ParcelableLayer getSelectedLayer() {
		return layer;
	}

	// --------------------------------------------
	// Overridden public methods
	// --------------------------------------------

	/**
	 * Renders the view. Normally called by the Android framework.
	 * 
	 * @param canvas
	 *            The canvas on which to draw.
	 */
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		lastFrameTime = System.currentTimeMillis();
		super.onDraw(canvas);

		if (layer != null) {
			canvas.save();
			float scale = getScale();

			// The background is drawn before the translate and scale, so it covers the view in
			// plain view coordinates.
			getTransparencyDrawable().draw(canvas);
			canvas.translate(offsetX(scale), offsetY(scale));
			canvas.scale(scale, scale);

			// The translate and scale above place the bitmap, so the identity matrix is enough
			// here.
			canvas.drawBitmap(layer.getBitmap(), new Matrix(), null);
			canvas.restore();

			// The lens is drawn after restore, on top of everything, in view coordinates.
			drawCropCircle(canvas);
		}

	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float scale = getScale();

		// Inverse of the onDraw transform: subtract the centring offset, then divide by the fit
		// scale.
		float x = (event.getX() - offsetX(scale)) / scale;
		float y = (event.getY() - offsetY(scale)) / scale;

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchPoint = new PointF(x, y);
			lastTouch = new PointF(event.getX(), event.getY());
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			touchPoint = new PointF(x, y);
			lastTouch = new PointF(event.getX(), event.getY());
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			touchPoint = null;
			lastTouch = null;
		}
		// The event itself now carries bitmap coordinates, which is what the layer receives.
		event.setLocation(x, y);

		layer.onTouch(event);

		// Undo and redo state is reported once per gesture, after the layer has handled the lift.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			ParcelableLayer selected = getSelectedLayer();
			if (selected != null) {
				EraserEffect eraser = selected.getGestureHandler();
				if (eraserListener != null && event != null) {
					eraserListener.onSelectionChanged(eraser.canUndo(),
							eraser.canRedo());
				}
			}
		}

		// Repaints on every event so the lens follows the finger. Returning true keeps the gesture
		// coming here.
		invalidate();
		return true;
	}

	public void setEraserFragment(OnSelectionChangedListener l) {
		this.eraserListener = l;

	}

	/**
	 * Loads the given bitmap as a single layer in the image.
	 */
	public void setImageBitmap(Bitmap bitmap) {
		// Each call replaces the previous layer with a new one.
		layer = new ParcelableLayer();
		for (int x = 0; x < bitmap.getWidth(); x++) {

			// The loops set the one-pixel border of the given bitmap to 0, which is fully
			// transparent. This writes into the caller's bitmap, so it must be mutable, or
			// setPixel throws.
			bitmap.setPixel(x, 0, 0);

			bitmap.setPixel(x, bitmap.getHeight() - 1, 0);

		}

		for (int y = 0; y < bitmap.getHeight(); y++) {

			bitmap.setPixel(0, y, 0);
			bitmap.setPixel(bitmap.getWidth() - 1, y, 0);
		}

		layer.setBitmap(bitmap);

		// Turns on gesture handling, so the forwarded touches take effect on the layer.
		layer.setGestureActive(true);
	}
}
