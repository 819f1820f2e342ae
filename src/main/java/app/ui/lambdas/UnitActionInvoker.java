/*
 * Binds a ViewState to a one-argument callback so it can run later with no arguments; invoke
 * passes the stored value and returns Unit.
 */
package app.ui.lambdas;

import model.ViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class UnitActionInvoker implements Function0 {
    public final int id;
    public final Function1 action;
    public final ViewState value;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches do the same thing, so the id does not change the outcome; the action runs
        // once per call.
        switch (this.id) {
            case 0:
                this.action.invoke(this.value);
                return Unit.INSTANCE;
            default:
                this.action.invoke(this.value);
                return Unit.INSTANCE;
        }
    }

    public UnitActionInvoker(Function1 function1, ViewState viewState, int i) {
        this.id = i;
        this.action = function1;
        this.value = viewState;
    }
}
