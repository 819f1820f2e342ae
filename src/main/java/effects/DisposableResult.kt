package effects

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

/**
 * What a disposable effect undoes when it leaves the composition; [kind] picks it. Kind 15: a press that is still
 * held on [source] (kept in [state]) is cancelled, so the source's observers don't see it pressed for ever.
 */
class DisposableResult(
    private val kind: Int,
    private val state: MutableState<Any?>,
    private val source: MutableInteractionSource,
) : DisposableEffectResult {

    override fun dispose() {
        when (kind) {
            15 -> {
                val press = state.value as PressInteraction.Press?
                if (press != null) {
                    source.tryEmit(PressInteraction.Cancel(press))
                    state.value = null
                }
            }
            else -> throw IllegalArgumentException("DisposableResult has no kind $kind")
        }
    }
}
