/*
 * Holds six fixed arrays of seven int values each. SquarePortraitAct's background dialog passes
 * backgroundSetSquare when AppUtils.layoutMode is 1 and backgroundSetPortrait otherwise. The final
 * modifier fixes only the array references, not their elements.
 */
package com.pridevel.cutandpastephotos.photobackgroundchanger;

public class StickerResourceIds {
    public static final int[] backgroundSetExtra = {2130837963, 2130837964, 2130837965, 2130837966, 2130837967, 2130837968, 2130837969};
    public static final int[] backgroundSetPortrait = {2130837956, 2130837957, 2130837958, 2130837959, 2130837960, 2130837961, 2130837962};
    public static final int[] backgroundSetSquare = {2130837949, 2130837950, 2130837951, 2130837952, 2130837953, 2130837954, 2130837955};
    public static final int[] stickerSetD = {2130837622, 2130837623, 2130837624, 2130837625, 2130837626, 2130837627, 2130837628};
    public static final int[] stickerSetE = {2130837615, 2130837616, 2130837617, 2130837618, 2130837619, 2130837620, 2130837621};
    public static final int[] stickerSetF = {2130837608, 2130837609, 2130837610, 2130837611, 2130837612, 2130837613, 2130837614};
}
