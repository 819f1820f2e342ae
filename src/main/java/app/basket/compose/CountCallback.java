/*
 * No-argument action that reports a count through a Function1. Mode 0, which the two-argument
 * constructor sets, acts as a decrement request: it sends -1 rather than the count, and only when
 * count is positive and the function is non-null. Modes 1 and 2 and any other value send the
 * stored count itself.
 */
package app.basket.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CountCallback implements Function0 {
    // Picks the branch taken in invoke()
    public final int mode;
    public final Function1 function;
    public final int count;

    public CountCallback(int count, int mode, Function1 function1) {
        this.mode = mode;
        this.function = function1;
        this.count = count;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // With count 3 this sends -1; with count 0 or -2 it sends nothing.
                if (this.count > 0) {
                    Function1 function1 = this.function;
                    if (function1 != null) {
                        function1.invoke(-1);
                    }
                }
                return Unit.INSTANCE;
            // Unlike mode 0, there is no null check here, so a null function throws
            // NullPointerException.
            case 1:
                this.function.invoke(Integer.valueOf(this.count));
                return Unit.INSTANCE;
            case 2:
                this.function.invoke(Integer.valueOf(this.count));
                return Unit.INSTANCE;
            default:
                this.function.invoke(Integer.valueOf(this.count));
                return Unit.INSTANCE;
        }
    }

    public CountCallback(int count, Function1 function1) {
        this.mode = 0;
        this.count = count;
        this.function = function1;
    }
}
