package app.favorites.ui2

/** A tap's action by [kind]; 3: the favourites' reminders sheet's button closes it ([callback]). */
class CallbackAction(private val kind: Int, private val callback: Function0<*>) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> callback()
            else -> throw IllegalArgumentException("CallbackAction has no kind $kind")
        }
    }
}
