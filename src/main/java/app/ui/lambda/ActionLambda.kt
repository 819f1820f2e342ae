package app.ui.lambda

import kotlin.jvm.internal.Lambda

// Synthetic callable adapter for a zero-argument function.
// `owner` and `kind` differ per call site; see the `invoke` body.
class ActionLambda(val owner: DrawNode, val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Throws if layout is null.
                owner.bindLayout(owner.layout!!, owner.state)
                Unit
            }
            else -> {
                // Every other kind lands here. It does nothing without a parent.
                owner.parent?.refresh()
                Unit
            }
        }
    }
}
