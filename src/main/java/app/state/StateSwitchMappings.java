/*
 * Builds a table from ActivationState ordinals to fixed case numbers: Active 1, Captured 2,
 * ActiveParent 3, Inactive 4. A switch can then branch on these numbers instead of ordinals. Any
 * other constant maps to 0.
 */
package app.state;

public abstract class StateSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized by values().length, so every ordinal has a slot, and slots not set below stay 0.
        int[] iArr = new int[ActivationState.values().length];
        try {
            // Each assignment has its own NoSuchFieldError catch, so if one constant is missing at
            // runtime the others are still mapped.
            iArr[ActivationState.Active.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ActivationState.Captured.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ActivationState.ActiveParent.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ActivationState.Inactive.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
