/*
 * Value-style event recording two carousel counts, with equals, hashCode and toString all based on
 * the pair initialVisibleCount and seenCount.
 */
package app.events;

import app.ui.wrappers.StringFormatter;

public final class IngredientsCarouselViewed implements AePreCaptureController {
    public final int initialVisibleCount;

    public final int seenCount;

    public IngredientsCarouselViewed(int initialVisibleCount, int seenCount) {
        this.initialVisibleCount = initialVisibleCount;
        this.seenCount = seenCount;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof IngredientsCarouselViewed) {
            IngredientsCarouselViewed ingredientsCarouselViewed = (IngredientsCarouselViewed) object;
            // Compares initialVisibleCount first and returns early on a mismatch, so seenCount
            // decides only when the first counts agree.
            if (initialVisibleCount != ingredientsCarouselViewed.initialVisibleCount) {
                return false;
            }
            return seenCount == ingredientsCarouselViewed.seenCount;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines both counts with the usual 31 multiplier; for example 3 and 5 give 3 * 31 + 5 =
        // 98, while 5 and 3 give 158, so the order of the counts matters.
        return initialVisibleCount * 31 + seenCount;
    }

    @Override
    public final String toString() {
        // Hands the two counts and the three literal pieces to StringFormatter.concatInts, which
        // assembles the text.
        return StringFormatter.concatInts(initialVisibleCount, seenCount, "IngredientsCarouselViewed(initialVisibleCount=", ", seenCount=", ")");
    }
}
