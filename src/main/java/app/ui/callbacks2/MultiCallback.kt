package app.ui.callbacks2

import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import app.coroutines.ActionSuspendLambda
import effects.DisposableResult
import androidx.compose.foundation.interaction.MutableInteractionSource
import app.checkout.ui.CheckoutBottomSheet
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

/**
 * kind picks the branch in invoke, and first, second and the invoke argument are cast to the types
 * that branch expects. A mismatch throws ClassCastException.
 */
class MultiCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            6 -> {
                val scope = first as CoroutineScope
                val router = second as CheckoutBottomSheet
                val segments = value as List<*>
                // The work runs on the given scope, so it ends when that scope is cancelled.
                CoroutineLauncher.launch(
                    scope, null, null, ActionSuspendLambda(router, segments, null, 17), 3
                )
                Unit
            }

            11 -> {
                val state = first as MutableState<Any?>
                val drawBlock = second as MutableInteractionSource
                val widthDp = value as DisposableEffectScope
                DisposableResult(
                    15, state, drawBlock
                )
            }

            // The other kinds are in MultiCallbackKinds.kt, which is not built.
            else -> throw IllegalArgumentException("MultiCallback has no kind $kind")
        }
    }
}
