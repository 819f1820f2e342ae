package app.callbacks

/** A remembered click that hands on to [action]; [kind] tells the rows that build it apart, and each forwards alike. */
class ForwardingAction(private val kind: Int, private val action: () -> Unit) : () -> Unit {

    override fun invoke() {
        action()
    }
}
