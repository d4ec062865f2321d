/*
 * Holds one bitmap layer whose position and scale live in a ParcelableState. onTouch routes move
 * events three ways: with an eraser gesture attached they erase around the finger, otherwise
 * handle -1 moves the layer and any other handle resizes a side or corner. startX and startY carry
 * the previous touch point between events. Parcelling keeps only the uri and the state.
 */
package effects.picture.draw;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.MotionEvent;

public class ParcelableLayer implements Parcelable {
    public static final Creator CREATOR = new LayerCreator();
    private Bitmap bitmap;
    private Uri uri;
    private ParcelableState state = null;
    /**
     * Last touch point; null until the first event so ACTION_MOVE can seed it when no ACTION_DOWN
     * was seen.
     */
    private Float startX = null;
    private Float startY = null;
    /**
     * -1 means drag to move; 0 to 7 select the side or corner a resize moves, clockwise from
     * top-left.
     */
    private int handle = -1;
    private EraserEffect gestureHandler = null;
    /**
     * Bounds snapshot from the first resize move; left and top scales measure against its right
     * and bottom edges until ACTION_UP clears it.
     */
    private Rect bounds = null;

    public ParcelableLayer() {
        state = new ParcelableState();
    }

    /**
     * Reads uri then state in the order writeToParcel writes them; the bitmap is not restored.
     */
    protected ParcelableLayer(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        state = in.readParcelable(ParcelableState.class.getClassLoader());
    }

    /**
     * First call only snapshots bounds; later calls apply the delta since the previous event.
     * Left/top handles move the origin and size against the snapshot's far edge: bitmap width 100,
     * x 10, scaleX 1, dragging the left edge +20 gives newX 30 and scale (110 - 30) / 100 = 0.8,
     * so the right edge stays at 110. Right/bottom handles grow the current size: (110 + 20 - 10)
     * / 100 = 1.2.
     */
    private void resizeByTouch(float touchX, float touchY) {
        if (bounds == null) {
            bounds = getBounds();
        } else {
            Rect oldBounds = getBounds();

            float deltaX = touchX - startX;
            float deltaY = touchY - startY;
            float oldX = state.getX();
            float oldY = state.getY();
            float newX = oldX + deltaX;
            float newY = oldY + deltaY;

            float leftScale = (bounds.right - newX) / bitmap.getWidth();
            float topScale = (bounds.bottom - newY) / bitmap.getHeight();
            float rightScale = (oldBounds.right + deltaX - oldX) / bitmap.getWidth();
            float bottomScale = (oldBounds.bottom + deltaY - oldY) / bitmap.getHeight();
            switch (handle) {
                case 0:
                    state.setY((int)newY);
                    state.setScaleY(topScale);
                    state.setX((int)newX);
                    state.setScaleX(leftScale);

                    break;
                case 1:
                    state.setY((int)newY);
                    state.setScaleY(topScale);
                    break;
                case 2:
                    state.setScaleX(rightScale);
                    state.setY((int)newY);
                    state.setScaleY(topScale);
                    break;
                case 3:
                    state.setScaleX(rightScale);
                    break;
                case 4:
                    state.setScaleX(rightScale);
                    state.setScaleY(bottomScale);
                    break;
                case 5:
                    state.setScaleY(bottomScale);
                    break;
                case 6:
                    state.setScaleY(bottomScale);
                    state.setX((int)newX);
                    state.setScaleX(leftScale);
                    break;
                case 7:
                    state.setX((int)newX);
                    state.setScaleX(leftScale);
                    break;
            }

            startX = touchX;
            startY = touchY;
        }
    }

    /**
     * Shifts by the rounded delta since the last event: start 50, touch 53.6 moves x by 4, then
     * 53.6 becomes the start.
     */
    private void moveByTouch(float touchX, float touchY) {
        int oldX = state.getX();
        int newY = state.getY() + Math.round(touchY - startY);

        state.setX(oldX + Math.round(touchX - startX));
        state.setY(newY);

        startX = touchX;
        startY = touchY;
    }

    private void attachGesture() {
        gestureHandler = new EraserEffect();
        gestureHandler.pushUndo(this);
    }

    private void detachGesture() {
        if (gestureHandler != null) {
            gestureHandler.release();
        }
        gestureHandler = null;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setGestureActive(boolean active) {
        if (active) {
            attachGesture();
        } else {
            detachGesture();
        }
    }


    public boolean onTouch(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = touchX;
                startY = touchY;
                if (gestureHandler != null) {
                    gestureHandler.resetStroke();
                }
                break;

            // Ending the gesture drops the handle and resize snapshot so the next drag starts as a
            // move with fresh bounds.
            case MotionEvent.ACTION_UP:
                handle = -1;
                bounds = null;
                if (gestureHandler != null) {
                    gestureHandler.endStroke(this);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (startX == null || startY == null) {
                    startX = touchX;
                    startY = touchY;
                }
                if (gestureHandler == null) {
                    if (handle == -1)
                        moveByTouch(touchX, touchY);
                    else
                        resizeByTouch(touchX, touchY);
                } else {
                    // Eraser size is the larger layer dimension times radiusEraser: bounds 400 x
                    // 200 with 0.05 give max(20, 10) = 20.
                    gestureHandler.erase(this, touchX, touchY, (int)Math.max(getBounds().width() * state.getRadiusEraser(), getBounds().height() * state.getRadiusEraser()));
                }
                break;
        }
        return true;
    }

    public ParcelableState getState() {
        return state;
    }

    /**
     * New rect each call from the state origin and scaled bitmap size, right and bottom truncated
     * to ints; needs a bitmap set.
     */
    public Rect getBounds() {
        return new Rect(
                state.getX(),
                state.getY(),
                (int)(state.getX() + bitmap.getWidth() * state.getScaleX()),
                (int)(state.getY() + bitmap.getHeight() * state.getScaleY()));
    }

    public EraserEffect getGestureHandler() {
        return gestureHandler;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeParcelable(state, flags);

    }
}
