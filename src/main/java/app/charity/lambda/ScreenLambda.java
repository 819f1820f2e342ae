/*
 * Composable lambda that replays a charity screen call with captured states, four actions, a flag
 * and an item list. Kind 0, set by the eight-argument constructor, calls CharityScreen with the
 * captured changed, with bit 0 set, run through updateChangedFlags. Kind 1, set by the
 * nine-argument constructor, calls CharityScreenDefaults with updateChangedFlags(1) and adds the
 * captured changed as a further argument.
 */
package app.charity.lambda;

import java.util.List;

import androidx.compose.runtime.Composer;
import app.compose.snapshot.ComposeUtils;
import app.charity.ui.AppLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenLambda implements Function2 {
    public final int kind;
    public final InitialStates states;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final boolean flag;
    public final List items;
    public final int changed;

    /**
     * Builds kind 0, whose changed becomes the flags of the CharityScreen call.
     */
    public ScreenLambda(InitialStates states, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, boolean flag, List items, int changed) {
        kind = 0;
        this.states = states;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.flag = flag;
        this.items = items;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // With a captured changed of 8, 8 | 1 gives 9 before conversion.
                    int i = ComposeUtils.updateChangedFlags(this.changed | 1);
                    AppLog.CharityScreen(states, this.firstAction, secondAction, thirdAction, fourthAction, flag, items, composer, i);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Kind 1 passes the constant 1 to updateChangedFlags rather than any captured
                    // flags.
                    int i = ComposeUtils.updateChangedFlags(1);
                    AppLog.CharityScreenDefaults(states, this.firstAction, secondAction, thirdAction, fourthAction, flag, items, composer, i, this.changed);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Builds kind 1; its last parameter becomes changed, which CharityScreenDefaults receives
     * after the converted flags.
     */
    public ScreenLambda(InitialStates states, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, boolean flag, List items, int i, int changed) {
        kind = 1;
        this.states = states;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.flag = flag;
        this.items = items;
        this.changed = changed;
    }
}
