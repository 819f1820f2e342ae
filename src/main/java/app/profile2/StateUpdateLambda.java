/*
 * Packs many small actions on one Compose mutable state into a single no-argument callback chosen
 * by the variant. Most variants set a boolean flag to false or true, and two step a YearMonth. The
 * rest read the state to build a wrapper, run a stored supplier, or return the held value. The
 * held type must match the variant, since each branch casts it.
 */
package app.profile2;

import androidx.compose.runtime.MutableState;

import com.app.tgtg.feature.tabdiscover.discoveritems.DiscoverFavoritesPromoItemView;

import contentslot.ContentSlot;

import filtercallback.FilterCallbackState;

import filterstate.FilterState;

import j$.time.YearMonth;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateUpdateLambda implements Function0 {
    public final int variant;
    public final MutableState state;

    public StateUpdateLambda(MutableState mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                return new FilterState((Function1) this.state.getValue());
            case 3:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                // Steps the held month back by one; a January value becomes December of the
                // previous year. The next branch moves forward in the same way.
                this.state.setValue(((YearMonth) this.state.getValue()).minusMonths(1L));
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(((YearMonth) this.state.getValue()).plusMonths(1L));
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                return new FilterCallbackState((Function1) this.state.getValue());
            case 11:
                // Calls the stored supplier on every invoke and returns its result cast to
                // ContentSlot.
                return (ContentSlot) ((Function0) this.state.getValue()).invoke();
            case 12:
                int defaultValue = DiscoverFavoritesPromoItemView.DEFAULT_VALUE;
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                // Returns null instead of reading when no state was supplied.
                return this.state != null ? (List) this.state.getValue() : null;
            default:
                // Returns the held boolean as it is, boxed and unchanged.
                Object value = this.state.getValue();
                Boolean bool = (Boolean) value;
                bool.booleanValue();
                return bool;
        }
    }
}
