/*
 * Zero-argument callback that runs a wrapped action and returns Unit. Its kind code affects only
 * how a null action is handled. Kinds 13, 14, 22 and 26 skip the call when the action is null.
 * Every other kind, including values above 28 and negatives, invokes the action directly, so a
 * null action there throws NullPointerException.
 */
package app.ui.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegatingCallback implements Function0 {
    /**
     * Selects the branch in invoke. No kind changes what is called, only whether a null action is
     * tolerated.
     */
    public final int kind;
    /**
     * The callback run on each invocation. It may be null safely only for the guarded kinds.
     */
    public final Function0 action;

    /**
     * The action is stored as given; a null is accepted here and matters only once invoke runs.
     */
    public DelegatingCallback(int i, Function0 function0) {
        this.kind = i;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // For example, kind 5 with a null action fails on the call, while kind 14 with a null
        // action simply returns Unit.
        switch (this.kind) {
            case 0:
                this.action.invoke();
                // The result is always Unit; whatever the wrapped action returns is discarded.
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                this.action.invoke();
                return Unit.INSTANCE;
            case 4:
                this.action.invoke();
                return Unit.INSTANCE;
            case 5:
                this.action.invoke();
                return Unit.INSTANCE;
            case 6:
                this.action.invoke();
                return Unit.INSTANCE;
            case 7:
                this.action.invoke();
                return Unit.INSTANCE;
            case 8:
                this.action.invoke();
                return Unit.INSTANCE;
            case 9:
                this.action.invoke();
                return Unit.INSTANCE;
            case 10:
                this.action.invoke();
                return Unit.INSTANCE;
            case 11:
                this.action.invoke();
                return Unit.INSTANCE;
            case 12:
                this.action.invoke();
                return Unit.INSTANCE;
            case 13:
                // In this null-tolerant branch, an absent action makes the call a no-op.
                Function0 function0 = this.action;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 14:
                Function0 function02 = this.action;
                if (function02 != null) {
                    function02.invoke();
                }
                return Unit.INSTANCE;
            case 15:
                this.action.invoke();
                return Unit.INSTANCE;
            case 16:
                this.action.invoke();
                return Unit.INSTANCE;
            case 17:
                this.action.invoke();
                return Unit.INSTANCE;
            case 18:
                this.action.invoke();
                return Unit.INSTANCE;
            case 19:
                this.action.invoke();
                return Unit.INSTANCE;
            case 20:
                this.action.invoke();
                return Unit.INSTANCE;
            case 21:
                this.action.invoke();
                return Unit.INSTANCE;
            case 22:
                Function0 function03 = this.action;
                if (function03 != null) {
                    function03.invoke();
                }
                return Unit.INSTANCE;
            case 23:
                this.action.invoke();
                return Unit.INSTANCE;
            case 24:
                this.action.invoke();
                return Unit.INSTANCE;
            case 25:
                this.action.invoke();
                return Unit.INSTANCE;
            case 26:
                Function0 function04 = this.action;
                if (function04 != null) {
                    function04.invoke();
                }
                return Unit.INSTANCE;
            case 27:
                this.action.invoke();
                return Unit.INSTANCE;
            case 28:
                this.action.invoke();
                return Unit.INSTANCE;
            // Any kind outside 0 to 28 lands here and behaves like the unguarded cases.
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
