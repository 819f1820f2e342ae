package app.basket.ui;

import rating.RatingViewState;

/** Ordinal lookup of {@link RatingViewState} for when-expressions over it. */
public abstract class ViewStateMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Entries are numbered from 1; constants not listed, or missing at runtime, remain 0.
        int[] iArr = new int[RatingViewState.values().length];
        try {
            iArr[RatingViewState.ViewStateRating.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[RatingViewState.ViewStateFeedback.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[RatingViewState.ViewStateThankYou.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = iArr;
    }
}
