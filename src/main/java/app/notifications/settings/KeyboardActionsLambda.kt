package app.notifications.settings

import compose.layout.modifiers.p_2
import app.state.j_2
import kotlin.Unit
import kotlin.jvm.functions.Function1
import y0.N_2

/** Keyboard action that passes the captured [j_2] to [p_2.i], whatever the [index]. */
class KeyboardActionsLambda(val focusManager: j_2, val index: Int) : Function1<N_2, Unit> {
    /**
     * The scope argument is not read.
     */
    override fun invoke(scope: N_2): Unit {
        p_2.i(focusManager)
        return Unit
    }
}
