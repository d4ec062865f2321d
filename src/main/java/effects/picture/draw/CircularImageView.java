/*
 * Draws a white filled circle centred in the view, with its radius scaled from a factor that
 * setRadius stores before requesting a redraw.
 */
package effects.picture.draw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircularImageView extends View {

    /**
     * Default factor 0.5 makes the radius five times half the width.
     */
    private float radius = 0.5f;

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressLint("NewApi")
    public CircularImageView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // Radius is (width / 2) * (radius * 10) with integer halving first: width 200 and factor
        // 0.1 give 100 * 1 = 100, a circle filling the width.
        canvas.drawCircle(canvas.getWidth() / 2.0f, canvas.getHeight() / 2.0f, canvas.getWidth() / 2 * (radius*10), paint);

    }

    public void setRadius(float radius){
        this.radius = radius;
        invalidate();
    }

}
