/*
 * Maps each NpsViewState ordinal to branch numbers 1 to 3 (rating, feedback, thank-you) for
 * switches over the enum. Unmapped ordinals stay 0.
 */
package app.basket.ui;

import nps.NpsViewState;

/** Ordinal lookup of {@link NpsViewState} for when-expressions over it. */
public abstract class ViewStateMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[NpsViewState.values().length];
        // The catch skips a constant that is absent at run time and leaves 0, rather than breaking
        // initialisation.
        try {
            iArr[NpsViewState.ViewStateRating.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[NpsViewState.ViewStateFeedback.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[NpsViewState.ViewStateThankYou.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = iArr;
    }
}
