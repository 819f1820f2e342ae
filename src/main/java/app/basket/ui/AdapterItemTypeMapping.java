/*
 * Builds a lookup from each AdapterItemType ordinal to a small branch number, 1 to 5, so that
 * switches over the enum can branch on a plain int. Ordinals not listed keep the default 0.
 */
package app.basket.ui;

import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType;

/** Ordinal lookup of {@link AdapterItemType} for when-expressions over it. */
public abstract class AdapterItemTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[AdapterItemType.values().length];
        // Each assignment is guarded, so a constant missing at run time leaves its slot at 0
        // instead of failing class initialisation.
        try {
            iArr[AdapterItemType.SMALL_CARDS_CAROUSEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[AdapterItemType.ITEM_CARDS_CAROUSEL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[AdapterItemType.HIGHLIGHTED_ITEM_CARDS_CAROUSEL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[AdapterItemType.ITEM_CARDS_CAROUSEL_V2.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[AdapterItemType.HERO_CAROUSEL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = iArr;
    }
}
