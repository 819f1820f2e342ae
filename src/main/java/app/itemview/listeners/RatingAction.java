/*
 * Composable body for an item's average rating. Mode 0 draws OrderComponents.RatingsSection and
 * any other mode draws OrderComponents.RatingsBreakdown, both with the captured AverageItemRating
 * and the Composer passed in. The second invoke argument must be a Number but does not reach
 * either call.
 */
package app.itemview.listeners;

import app.compose.snapshot.ComposeUtils;
import androidx.compose.runtime.Composer;

import app.order.ui2.OrderComponents;

import com.app.tgtg.model.remote.item.AverageItemRating;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RatingAction implements Function2 {
    // Picks the branch taken in invoke()
    public final int mode;
    
    public final AverageItemRating rating;
    
    public final int modifiers;


    public RatingAction(AverageItemRating averageItemRating, int modifiers, int mode) {
        this.mode = mode;
        this.rating = averageItemRating;
        this.modifiers = modifiers;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Both branches force bit 0 of modifiers on: modifiers 0 passes changedFlags(1), 8
                // passes changedFlags(9), and 3 stays 3.
                OrderComponents.RatingsSection(this.rating, composer, ComposeUtils.changedFlags(this.modifiers | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                OrderComponents.RatingsBreakdown(this.rating, composer2, ComposeUtils.changedFlags(this.modifiers | 1));
                return Unit.INSTANCE;
        }
    }
}
