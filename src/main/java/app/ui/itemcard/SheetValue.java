/*
 * Three sheet positions, each turned into a float by getFraction: Hidden returns a settable
 * collapsed fraction, or 0 when unset, HalfExpanded returns 0.42 and Expanded returns 1. The
 * switch goes through SheetStateMapping, so an unmapped constant throws
 * NoWhenBranchMatchedException.
 */
package app.ui.itemcard;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import kotlin.NoWhenBranchMatchedException;

public enum SheetValue {
    Hidden,
    HalfExpanded,
    Expanded;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Mutable state on a constant, so it is shared by every user of that constant; getFraction
     * reads it only for Hidden.
     */
    private Float collapsedSheetFraction;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private SheetValue() {}

    public final float getFraction() {
        switch (SheetStateMapping.$EnumSwitchMapping$0[ordinal()]) {
            case 1:
                Float f = collapsedSheetFraction;
                return f != null ? f.floatValue() : 0.0f;
            case 2:
                return 0.42f;
            case 3:
                return 1.0f;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final void setCollapsedSheetFraction(Float f) {
        this.collapsedSheetFraction = f;
    }
}
