/*
 * Nine category arrays of sticker drawable ids, each holding exactly two entries, so only indexes
 * 0 and 1 are valid in any of them.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

/**
 * The sticker drawables of each picker category.
 */
public class StickerIds {
    /**
     * final fixes only the array reference. Its elements can still be reassigned, and any such
     * change is seen by every reader of the shared static array.
     */
    public static final int[] beard = {R.drawable.sticker_beard_1, R.drawable.sticker_beard_2};
    public static final int[] cap = {R.drawable.sticker_cap_1, R.drawable.sticker_cap_2};
    public static final int[] hair = {R.drawable.sticker_hair_1, R.drawable.sticker_hair_2};
    public static final int[] mustache = {R.drawable.sticker_mustache_1, R.drawable.sticker_mustache_2};
    public static final int[] sunglasses = {R.drawable.sticker_sunglasses_1, R.drawable.sticker_sunglasses_2};
    public static final int[] tattoo = {R.drawable.sticker_tattoo_1, R.drawable.sticker_tattoo_2};
    public static final int[] bike = {R.drawable.sticker_bike_1, R.drawable.sticker_bike_2};
    public static final int[] car = {R.drawable.sticker_car_1, R.drawable.sticker_car_2};
    public static final int[] generalStickers = {R.drawable.sticker_general_1, R.drawable.sticker_general_2};
}
