package actions

/** An action that a tap runs (ActionInvoker runs it for each of its kinds). */
fun interface Action {
    fun invoke()
}
