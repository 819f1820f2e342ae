/*
 * Builds two ordinal-to-int tables, one for ItemType and one for PackagingOptions, each giving
 * three listed constants the values 1, 2 and 3 and leaving every other constant at 0.
 */
package app.checkout;

import com.app.tgtg.model.remote.item.response.ItemType;
import com.app.tgtg.model.remote.item.response.PackagingOptions;

public abstract class EnumSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // The array is sized from values(), so every ItemType ordinal has a slot even if it is not
        // listed below.
        int[] iArr = new int[ItemType.values().length];
        // Each assignment is guarded on its own, so a missing constant leaves only its own slot at
        // 0 and the others stay mapped.
        try {
            iArr[ItemType.MANUFACTURER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ItemType.CHARITY.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[ItemType.CATERING.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $EnumSwitchMapping$0 = iArr;
        // The same scheme for PackagingOptions: MAY_APPLY maps to 1, MANDATED to 2 and
        // MUST_BRING_PACKAGING to 3.
        int[] iArr2 = new int[PackagingOptions.values().length];
        try {
            iArr2[PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY.ordinal()] = 1;
        } catch (NoSuchFieldError e4) {
        }
        try {
            iArr2[PackagingOptions.ADDITIONAL_CHARGES_MANDATED.ordinal()] = 2;
        } catch (NoSuchFieldError e5) {
        }
        try {
            iArr2[PackagingOptions.MUST_BRING_PACKAGING.ordinal()] = 3;
        } catch (NoSuchFieldError e6) {
        }
        $EnumSwitchMapping$1 = iArr2;
    }
}
