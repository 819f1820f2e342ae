/*
 * Launches a coroutine in the captured scope that runs an IndexStepper over the given state and
 * index, and returns Unit so it can serve as a no-argument callback.
 */
package app.account;

import coroutines.CoroutineLauncher;
import app.state.slots.ComposeStateKey;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchAction implements Function0 {
    public final int type;
    public final CoroutineScope scope;
    public final ComposeStateKey state;
    /**
     * Handed unchanged to a new IndexStepper on every invoke, so each call starts a separate
     * coroutine.
     */
    public final int index;

    public LaunchAction(CoroutineScope coroutineScope, ComposeStateKey composeStateKey, int i, int i2) {
        this.type = i2;
        this.scope = coroutineScope;
        this.state = composeStateKey;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Type 0 passes 0 as the stepper's second argument, and every other type passes 1.
        switch (this.type) {
            case 0: {
                IndexStepper stepper = new IndexStepper(this.index, 0, null, this.state);
                CoroutineLauncher.launch(this.scope, null, null, stepper, 3);
                break;
            }
            default: {
                IndexStepper stepper = new IndexStepper(this.index, 1, null, this.state);
                CoroutineLauncher.launch(this.scope, null, null, stepper, 3);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
