package callbacks

/** A callback that a holder may keep (OptionalCallbackInvoker runs it when one is set). */
fun interface Callback {
    fun invoke()
}
