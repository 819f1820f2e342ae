package app.ui.forwarding

/**
 * A one-argument lambda that hands its argument on to [callback]; kind names the call site: 3 a list's
 * selection, 4 a list's removal (RewardComposable's favourites list).
 */
class ForwardingCallback(private val kind: Int, private val callback: Function1<*, *>?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        3, 4 -> (callback as ((Any?) -> Any?)?)?.invoke(value)
        else -> throw IllegalArgumentException("ForwardingCallback has no kind $kind")
    }
}
