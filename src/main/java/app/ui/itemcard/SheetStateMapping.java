/*
 * Maps each SheetValue ordinal to a case number (Hidden 1, HalfExpanded 2, Expanded 3) for the
 * switch in SheetValue.getFraction; any unmapped ordinal stays 0 and reaches its default.
 */
package app.ui.itemcard;

public abstract class SheetStateMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[SheetValue.values().length];
        // Each assignment is guarded, so a constant missing at run time leaves its slot 0 instead
        // of failing class initialization.
        try {
            mapping[SheetValue.Hidden.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SheetValue.HalfExpanded.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SheetValue.Expanded.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
