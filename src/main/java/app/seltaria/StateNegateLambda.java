/*
 * Zero-argument action on a MutableState. Kind 0 hands the state to SeltaRiaScreen.dismissTooltip,
 * while kinds 1, 2 and any other value flip its Boolean, so true becomes false and false becomes
 * true. It returns Unit in every case.
 */
package app.seltaria;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateNegateLambda implements Function0 {
    public final int kind;
    public final androidx.compose.runtime.MutableState state;
    
    public StateNegateLambda(androidx.compose.runtime.MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }
    
    @Override
    public final Object invoke() {
        androidx.compose.runtime.MutableState stateHolder = this.state;
        switch (this.kind) {
            case 0:
                SeltaRiaScreen.dismissTooltip(stateHolder);
                break;
            case 1:
                // The stored value must be a non-null Boolean; otherwise the cast or the unboxing
                // throws before setValue runs.
                stateHolder.setValue(Boolean.valueOf(!((Boolean)stateHolder.getValue()).booleanValue()));
                break;
            case 2:
                stateHolder.setValue(Boolean.valueOf(!((Boolean)stateHolder.getValue()).booleanValue()));
                break;
            default:
                stateHolder.setValue(Boolean.valueOf(!((Boolean)stateHolder.getValue()).booleanValue()));
                break;
        }
        
        return Unit.INSTANCE;
    }
}
