package app.ui2

import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.Job as JobElement
import kotlin.jvm.internal.Ref

/** Dispose callback; [kind] selects which cleanup runs on [target]. */
class Disposer(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : DisposableEffectResult {
    /**
     * Runs exactly one cleanup chosen by kind, and a target of the wrong type for its kind throws
     * ClassCastException.
     */
    override fun dispose() {
        when (kind) {
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val ref = target as Ref.ObjectRef<Any?>
                // Cancels only a job that is still active; an inactive job is left in ref.element
                // rather than cleared.
                val active = ref.element as JobElement?
                if (active != null && active.isActive) {
                    (ref.element as JobElement?)?.cancel(null)
                    ref.element = null
                }
            }
            // The other kinds are in DisposerKinds.kt, which is not built.
            else -> throw IllegalArgumentException("Disposer has no kind $kind")
        }
    }
}
