/*
 * No-argument action whose mode comes from the constructor's argument order: (Function1,
 * MutableState) gives mode 0 and (MutableState, Function1) gives mode 1, so the two orders are not
 * interchangeable. Mode 0 flips a TranslationState held in the state and reports the new value to
 * the callback. Mode 1 reads a Boolean state and, when it is false, calls the callback with 0.
 */
package app.itemview.listeners;

import androidx.compose.runtime.MutableState;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TranslationToggleAction implements Function0 {
    // Picks the branch taken in invoke()
    public final int mode;
    public final MutableState state;
    public final Function1 callback;

    public TranslationToggleAction(MutableState mutableState, Function1 function1) {
        this.mode = 1;
        this.state = mutableState;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                MutableState mutableState = this.state;
                // Ordinal 0 (TRANSLATED) flips to TRANSLATE, and ordinal 1 (TRANSLATE) keeps the
                // preset TRANSLATED. A null state value throws NullPointerException here.
                int ordinal = ((TranslationState) mutableState.getValue()).ordinal();
                TranslationState translationState = TranslationState.TRANSLATED;
                if (ordinal == 0) {
                    translationState = TranslationState.TRANSLATE;
                } else if (ordinal != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                mutableState.setValue(translationState);
                // The callback receives the value read back after setValue, and it is not
                // null-checked in this mode.
                this.callback.invoke((TranslationState) mutableState.getValue());
                return Unit.INSTANCE;
            default:
                MutableState mutableState2 = this.state;
                // The state must hold a non-null Boolean; when it is true, nothing happens.
                if (!((Boolean) mutableState2.getValue()).booleanValue()) {
                    Function1 function1 = this.callback;
                    if (function1 != null) {
                        function1.invoke(0);
                    }
                }
                return Unit.INSTANCE;
        }
    }

    public TranslationToggleAction(Function1 function1, MutableState mutableState) {
        this.mode = 0;
        this.callback = function1;
        this.state = mutableState;
    }
}
