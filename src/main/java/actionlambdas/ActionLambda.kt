package actionlambdas

/**
 * The checkout summary's remembered click actions, by kind: 24 dismisses the item info, 25 adds one to the
 * quantity, 26 takes one away; each runs the [action] that it was made with.
 */
class ActionLambda(private val kind: Int, private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        when (kind) {
            24, 25, 26 -> action()
            else -> throw IllegalArgumentException("ActionLambda has no kind $kind")
        }
    }
}
