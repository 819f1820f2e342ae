/*
 * Maps each PackagingOptions ordinal to a case number from 1 to 7, in the order the stores appear
 * below, so a switch can branch on the number. Any constant not listed keeps 0.
 */
package app.itemview.listeners;

import com.app.tgtg.model.remote.item.response.PackagingOptions;

public abstract class PackagingSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized by values(), so every ordinal is a valid index. Each store has its
        // own try, so a constant removed at run time throws NoSuchFieldError and leaves only that
        // slot at 0 while the rest still fill.
        int[] iArr = new int[PackagingOptions.values().length];
        try {
            iArr[PackagingOptions.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[PackagingOptions.CANT_BRING_ANYTHING.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[PackagingOptions.BAG_ALLOWED.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[PackagingOptions.MUST_BRING_BAG.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[PackagingOptions.MUST_BRING_PACKAGING.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[PackagingOptions.ADDITIONAL_CHARGES_MANDATED.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
