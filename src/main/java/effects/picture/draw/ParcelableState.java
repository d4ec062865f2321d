/*
 * Stores a layer's position, scale, rotation, flip, eraser radius and hue, lightness and
 * saturation values, with defaults set by the no-argument constructor. writeToParcel and the
 * Parcel constructor handle the same ten fields in the same order, so any field added must go into
 * both at the same position. changed is left out of the parcel, so a restored state has it false.
 */
package effects.picture.draw;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableState implements Parcelable {
    public static final Creator CREATOR = new StateCreator();
    private float scaleX;
    private float scaleY;
    private int rotate;
    private int x;
    private boolean flip;
    /**
     * Fraction of the layer's larger dimension that ParcelableLayer uses as eraser size; 0.05 by
     * default.
     */
    private float radiusEraser;
    private float hue;
    private float lightness;
    private float saturation;
    public boolean changed;
    /**
     * x and y are whole pixels, 0 until set; ParcelableLayer truncates its float positions into
     * them.
     */
    private int y;

    public ParcelableState() {
        this.scaleX = 1;
        this.scaleY = 1;
        this.rotate = 0;
        this.flip = false;
        this.radiusEraser = 0.05f;
        this.hue = 180;
        this.lightness = 100;
        this.saturation = 100;
        this.changed = false;
    }

    protected ParcelableState(Parcel in) {
        scaleX = in.readFloat();
        scaleY = in.readFloat();
        rotate = in.readInt();
        x = in.readInt();
        // flip travels as one byte, nonzero meaning true.
        flip = in.readByte() != 0;
        radiusEraser = in.readFloat();
        hue = in.readFloat();
        lightness = in.readFloat();
        saturation = in.readFloat();
        y = in.readInt();
    }

    public float getRadiusEraser() {
        return radiusEraser;
    }

    public void setScaleX(float value) {
        this.scaleX = value;
    }

    public void setX(int value) {
        this.x = value;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleY(float value) {
        this.scaleY = value;
    }

    public void setY(int value) {
        this.y = value;
    }

    public float getScaleY() {
        return scaleY;
    }

    public int getRotate() {
        return this.rotate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(scaleX);
        dest.writeFloat(scaleY);
        dest.writeInt(rotate);
        dest.writeInt(x);
        dest.writeByte((byte)(flip ? 1 : 0));
        dest.writeFloat(radiusEraser);
        dest.writeFloat(hue);
        dest.writeFloat(lightness);
        dest.writeFloat(saturation);
        dest.writeInt(y);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * Inverts flip and returns the new value as 1 or 0.
     */
    public int toggleFlip() {
        flip = !flip;
        return flip ? 1 : 0;
    }

    @Override
    public String toString() {
        // Label reads LayerState and, unlike the parcel, includes changed.
        return "LayerState{" +
                "scaleX=" + scaleX +
                ", scaleY=" + scaleY +
                ", rotate=" + rotate +
                ", x=" + x +
                ", flip=" + flip +
                ", radiusEraser=" + radiusEraser +
                ", hue=" + hue +
                ", lightness=" + lightness +
                ", saturation=" + saturation +
                ", changed=" + changed +
                ", y=" + y +
                '}';
    }
}
