/*
 * Bundles a coroutine scope, two mutable Compose states and an InitialStates value into a
 * no-argument callback that restores those states through BasketUiHelpers.restoreInitialStates.
 */
package app.profile2;

import app.basket.ui2.BasketUiHelpers;
import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ComposeActionLambda implements Function0 {
    public final int variant;
    public final MutableState firstState;
    public final MutableState secondState;
    public final CoroutineScope scope;
    public final InitialStates initialStates;

    public ComposeActionLambda(InitialStates initialStates, CoroutineScope coroutineScope, MutableState mutableState, MutableState otherMutableState, int i) {
        this.variant = i;
        this.firstState = mutableState;
        this.secondState = otherMutableState;
        this.scope = coroutineScope;
        this.initialStates = initialStates;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches make the same restore call, so the variant does not change behaviour. The
        // helper takes scope, first state, second state, then initial states, an order that
        // differs from the constructor's.
        switch (this.variant) {
            case 0:
                BasketUiHelpers.restoreInitialStates(this.scope, this.firstState, this.secondState, this.initialStates);
                return Unit.INSTANCE;
            default:
                BasketUiHelpers.restoreInitialStates(this.scope, this.firstState, this.secondState, this.initialStates);
                return Unit.INSTANCE;
        }
    }
}
