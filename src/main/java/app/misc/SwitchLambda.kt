package app.misc

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import app.coroutine2.ContentState
import app.coroutine2.ErrorState
import app.coroutine2.SharedState
import app.coroutine2.ItemLoaded

// Several single-argument lambdas sharing one class; opcode selects the body.
class SwitchLambda(val opcode: Int) : Function1<Any?, Any?> {
    // region Anonymous Lambdas
    override fun invoke(p1: Any?): Any? {
        // opcode picks the body, and p1 is cast to the type that body expects, so a mismatched
        // argument throws ClassCastException.
        when (opcode) {
            // The entering side waits 400 ms, the length of the exit tween, so it starts as the
            // exit ends.
            11 -> return fadeIn(tween(400, 400)) togetherWith fadeOut(tween(400))
            // Any other ContentState subtype throws.
            12 -> return when (p1 as ContentState) {
                is SharedState -> "loading"
                is ItemLoaded -> "loaded"
                is ErrorState -> "error"
                else -> throw NoWhenBranchMatchedException()
            }
            // The other opcodes are in SwitchLambdaKinds.kt, which is not built.
            else -> throw IllegalArgumentException("SwitchLambda has no opcode $opcode")
        }
    }
    // endregion
}
