/*
 * No-argument action that sets a Boolean MutableState and runs a Function0, with the order and the
 * value picked by the mode. Modes 0, 3, 4 and every unlisted mode set the state first, so a
 * callback that reads the state already sees the new value. Modes 1 and 2 run the callback first,
 * so it sees the old value, and a throwing callback leaves the state unchanged.
 */
package app.itemview.listeners;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BooleanSetterAction implements Function0 {
    // Picks the branch taken in invoke()
    public final int mode;
    public final Function0 callback;
    public final MutableState state;

    public BooleanSetterAction(Function0 function0, MutableState mutableState, int mode) {
        this.mode = mode;
        this.callback = function0;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Modes 0 and 2 and the default set TRUE; modes 1, 3 and 4 set FALSE.
        switch (this.mode) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                this.callback.invoke();
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke();
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke();
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.FALSE);
                this.callback.invoke();
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.FALSE);
                this.callback.invoke();
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.TRUE);
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
