/*
 * Wraps an Action as a no-argument Kotlin function: invoke runs the action once and returns Unit.
 * The kind tag picks a switch branch, but every branch does the same thing, so any kind value
 * behaves alike.
 */
package app.ui.compose;

import actions.Action;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionInvoker implements Function0 {
    public final int kind;
    public final Action action;

    public ActionInvoker(Action action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
