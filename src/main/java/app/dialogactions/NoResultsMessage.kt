package app.dialogactions

/**
 * A dialog button's action that captures nothing; [kind] picks it. Kind 2 is the OK of a dialog whose dismissal
 * does the work (the hidden stores' "all shown again"), so it does nothing more.
 */
class NoResultsMessage(private val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        2 -> Unit
        else -> throw IllegalArgumentException("NoResultsMessage has no kind $kind")
    }
}
