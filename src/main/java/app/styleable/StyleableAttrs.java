/*
 * Holds constant int arrays, one per name, some with no entries. The position of each value inside
 * an array is fixed, so code that reads them by index depends on that order.
 */
package app.styleable;

public abstract class StyleableAttrs {
    public static final int[] emptyAttrs1 = {};
    /**
     * Single-entry arrays such as this one have only index 0.
     */
    public static final int[] layoutGravityAttrs = {16842931};
    public static final int[] minWidthAttrs = {16843071};
    /**
     * Six entries, indexes 0–5. Inserting or reordering a value shifts the index of every later
     * one.
     */
    public static final int[] sixCustomAttrs = {2130968679, 2130968686, 2130968860, 2130969257, 2130969896, 2130970068};
    public static final int[] emptyAttrs2 = {};
    public static final int[] srcAttrs = {16843033, 2130969855, 2130970050, 2130970051};
    public static final int[] thumbAttrs = {16843074, 2130970043, 2130970044, 2130970045};
    public static final int[] textAppearanceAttrs = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] emptyAttrs3 = {};
    public static final int[] emptyAttrs4 = {};
    public static final int[] singleCustomAttr = {2130968634};
    public static final int[] checkMarkAttrs = {16843016, 2130968803, 2130968804, 2130968805};
    public static final int[] buttonAttrs = {16843015, 2130968756, 2130968768, 2130968769};
    public static final int[] emptyAttrs5 = {};
    public static final int[] emptyAttrs6 = {};
    public static final int[] pairedFrameworkAttrs = {16843436, 16843437};
    public static final int[] sixFrameworkAttrs = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] emptyAttrs7 = {};
    public static final int[] emptyAttrs8 = {};
    /**
     * 16843126 appears here and again in entriesAttrs, so the same value can sit at different
     * positions in different arrays: index 0 here, index 1 there.
     */
    public static final int[] popupBackgroundAttrs = {16843126, 16843465, 2130969689};
    public static final int[] twoCustomAttrs = {2130969691, 2130969698};
    public static final int[] emptyAttrs9 = {};
    /**
     * Five entries, so index 4 (2130969734) is the last valid position.
     */
    public static final int[] entriesAttrs = {16842930, 16843126, 16843131, 16843362, 2130969734};
    public static final int[] emptyAttrs10 = {};
    public static final int[] emptyAttrs11 = {};
    public static final int[] emptyAttrs12 = {};
    public static final int[] themeAttrs = {16842752, 16842970, 2130969693, 2130969696, 2130970023};
    public static final int[] backgroundAttrs = {16842964, 2130968688, 2130968689};
    /**
     * 16842960 also appears in sixFrameworkAttrs, at index 1 there and index 0 here.
     */
    public static final int[] idAttrs = {16842960, 16842994, 16842995};
}
