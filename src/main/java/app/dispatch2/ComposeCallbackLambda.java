/*
 * Holds a string or rating payload, two ints and a boolean. When Compose calls it with a Composer
 * and an Integer, it renders one of three composables, picked by kind.
 */
package app.dispatch2;

import androidx.compose.runtime.Composer;
import app.compose.snapshot.ComposeUtils;
import app.savings.ui.MoneySavedScreensKt;
import app.order.ui2.OrderComponents;
import app.account.AccountLinker;
import com.app.tgtg.model.remote.item.AverageItemRating;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeCallbackLambda implements Function2 {
    // Selects which composable this lambda renders.
    public final int kind;
    /**
     * In case 0 and the default case, firstInt seeds the changed flags and secondInt is a trailing
     * argument; in case 1, both are passed as leading arguments.
     */
    public final int firstInt;
    public final int secondInt;
    public final Object payload;
    public final boolean enabled;

    /**
     * Fixes kind 1, the SavedAmountRow case, so payload is cast to String at invoke.
     */
    public ComposeCallbackLambda(int firstInt, int secondInt, String payload, boolean enabled, int unused) {
        this.kind = 1;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.payload = payload;
        this.enabled = enabled;
    }

    public ComposeCallbackLambda(Object payload, boolean enabled, int firstInt, int secondInt, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.enabled = enabled;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.kind) {
            case 0:
                {
                    String payload = (String) this.payload;
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    // firstInt | 1 sets the lowest bit: 6 becomes 7, while 7 stays 7.
                    int changed = ComposeUtils.updateChangedFlags(firstInt | 1);
                    AccountLinker.AccountLink(payload, this.enabled, composer, changed, this.secondInt);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    String payload = (String) this.payload;
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    // Unlike the other two cases, this constant does not depend on firstInt,
                    // because firstInt is passed to the target as data.
                    int changed = ComposeUtils.updateChangedFlags(49);
                    MoneySavedScreensKt.SavedAmountRow(this.firstInt, this.secondInt, payload, this.enabled, composer, changed);
                    return Unit.INSTANCE;
                }
            // Any kind other than 0 or 1 lands here and casts payload to AverageItemRating, so a
            // String payload would throw ClassCastException.
            default:
                {
                    AverageItemRating payload = (AverageItemRating) this.payload;
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = ComposeUtils.updateChangedFlags(firstInt | 1);
                    OrderComponents.RatingDetails(payload, this.enabled, composer, changed, this.secondInt);
                    return Unit.INSTANCE;
                }
        }
    }
}
