package app.ui5

import android.view.animation.Animation

// One function object shared by several lambdas; [kind] selects the body that runs.
public class SwitchFunction1(val kind: Int) : Function1<Any?, Any?> {
    /**
     * Each kind casts obj to the type it expects, so a value of another type throws
     * ClassCastException. Kinds that only cast return Unit.
     */
    override fun invoke(obj: Any?): Any? {
        return when (kind) {
            // These kinds only check that the value is an Animation.
            22, 23, 28 -> {
                obj as Animation
                Unit
            }
            // The other kinds are in SwitchFunction1Kinds.kt, which is not built.
            else -> throw IllegalArgumentException("SwitchFunction1 has no kind $kind")
        }
    }
}
