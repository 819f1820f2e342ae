package app.misc

/** Hands what a discover row gives (kind 2: the item whose heart was tapped) on to the feed's callback. */
class FlowConsumer(val kind: Int, private val callback: (Any?) -> Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        callback(value)
    }
}
