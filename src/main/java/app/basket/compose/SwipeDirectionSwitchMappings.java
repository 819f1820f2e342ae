/*
 * Maps each SwipeToDismissBoxValue ordinal to a case number: StartToEnd is 1, EndToStart is 2 and
 * Settled is 3.
 */
package app.basket.compose;

import androidx.compose.material3.SwipeToDismissBoxValue;

public abstract class SwipeDirectionSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Each store has its own try, so a constant absent at run time throws NoSuchFieldError and
        // leaves only its own slot at 0.
        int[] iArr = new int[SwipeToDismissBoxValue.values().length];
        try {
            iArr[SwipeToDismissBoxValue.StartToEnd.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[SwipeToDismissBoxValue.EndToStart.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[SwipeToDismissBoxValue.Settled.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
