/*
 * Builds no-argument callbacks that each write one constant into a shared MutableState, with the
 * constant chosen by the index given at construction. One class covers three kinds of state:
 * Boolean flags, an ErrorType, and a selection holder. The field uses the raw MutableState type,
 * so nothing checks at compile time that an index is paired with a state of matching type.
 * Invoking returns Unit and has no other effect.
 */
package app.orderview.surprisebag;

import androidx.compose.runtime.MutableState;

import app.orderview.selection.DefaultSelection;
import app.orderview.selection.PrimarySelection;
import app.orderview.selection.SecondarySelection;
import app.ui.invitation.ErrorType;

import com.app.tgtg.feature.orderview.surprisebag.SurpriseBagOrderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Callbacks that write a fixed value into a Compose state, chosen by index.
public final class SurpriseBagStateLambda implements Function0 {
    /**
     * Not a state value despite its name: it is the case selector fixed at construction. Values
     * above 28 or below 0 fall to the default and write false.
     */
    public final int initialState;
    /**
     * Each invoke replaces the current value unconditionally; no case reads it first.
     */
    public final MutableState targetState;

    public SurpriseBagStateLambda(MutableState mutableState, int index) {
        this.initialState = index;
        this.targetState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Case groups: 0, 3–12, 16–18, 20, 25–28 and the default write false; 13–15, 19 and 21
        // write true; 1 and 2 write ErrorType.NONE; 22–24 write a selection object.
        switch (this.initialState) {
            case 0: {
                int companionId = SurpriseBagOrderActivity.COMPANION_ID;
                // Index 0 writes false, the same as most cases; the index only matters for which
                // state the caller attaches.
                this.targetState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 1: {
                int companionId = SurpriseBagOrderActivity.COMPANION_ID;
                // Writes ErrorType.NONE rather than a Boolean, so the state paired with index 1
                // must hold ErrorType values.
                this.targetState.setValue(ErrorType.NONE);
                return Unit.INSTANCE;
            }
            case 2: {
                int companionId = SurpriseBagOrderActivity.COMPANION_ID;
                // Identical to case 1, a second index that resets an ErrorType state to NONE.
                this.targetState.setValue(ErrorType.NONE);
                return Unit.INSTANCE;
            }
            case 3: {
                int companionId = SurpriseBagOrderActivity.COMPANION_ID;
                // Cases 3 to 12 all write false and differ only by index.
                this.targetState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 4: {
                int companionId = SurpriseBagOrderActivity.COMPANION_ID;
                this.targetState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 5: {
                int companionId = SurpriseBagOrderActivity.COMPANION_ID;
                this.targetState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 6: {
                int companionId = SurpriseBagOrderActivity.COMPANION_ID;
                this.targetState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 7: {
                int companionId = SurpriseBagOrderActivity.COMPANION_ID;
                this.targetState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 8: {
                int companionId = SurpriseBagOrderActivity.COMPANION_ID;
                this.targetState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 9: {
                int companionId = SurpriseBagOrderActivity.COMPANION_ID;
                this.targetState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 10: {
                int companionId = SurpriseBagOrderActivity.COMPANION_ID;
                this.targetState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 11: {
                int companionId = SurpriseBagOrderActivity.COMPANION_ID;
                this.targetState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 12: {
                int companionId = SurpriseBagOrderActivity.COMPANION_ID;
                this.targetState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 13: {
                int companionId = SurpriseBagOrderActivity.COMPANION_ID;
                // Cases 13 to 15 are the only ones among 0–16 that write true.
                this.targetState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 14: {
                int companionId = SurpriseBagOrderActivity.COMPANION_ID;
                this.targetState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 15: {
                int companionId = SurpriseBagOrderActivity.COMPANION_ID;
                this.targetState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 16: {
                int companionId = SurpriseBagOrderActivity.COMPANION_ID;
                // Case 16 returns to writing false, closing the first run of indices.
                this.targetState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 17:
                // From case 17 on, each case writes its constant the same way as the blocks above.
                this.targetState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                this.targetState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                // Case 19 writes true, one of the two true writers after 16; the other is 21.
                this.targetState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 20:
                this.targetState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                // Case 21 writes true; for example, new SurpriseBagStateLambda(state, 21).invoke()
                // leaves state holding Boolean.TRUE.
                this.targetState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 22:
                // Cases 22–24 write selection singletons; for example, index 22 leaves the state
                // holding PrimarySelection.INSTANCE, so that state must accept those objects.
                this.targetState.setValue(PrimarySelection.INSTANCE);
                return Unit.INSTANCE;
            case 23:
                this.targetState.setValue(SecondarySelection.INSTANCE);
                return Unit.INSTANCE;
            case 24:
                // Index 24 writes DefaultSelection.INSTANCE, the third of the three selection
                // values.
                this.targetState.setValue(DefaultSelection.INSTANCE);
                return Unit.INSTANCE;
            case 25:
                // Cases 25 to 28 write false again, like the default.
                this.targetState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                this.targetState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 27:
                this.targetState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                this.targetState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                // Index 29 and any other unlisted value write false, so an out-of-range index does
                // not throw.
                this.targetState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
