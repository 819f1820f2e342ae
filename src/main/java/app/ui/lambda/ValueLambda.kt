package app.ui.lambda

import app.events.Emitter

// Passes [amount] to [target] in one of two ways, chosen by [kind].
class ValueLambda(val target: Any?, val amount: Long, val kind: Int) : () -> Any? {

    /**
     * Kind 0 needs a lookahead modifier; the !! throws if there is none.
     */
    override fun invoke(): Any? = when (kind) {

        0 -> {
            (target as MeasurableNode).nodeOwner.owner().lookaheadModifier()!!.setLookaheadKey(amount)
            Unit
        }

        else -> {
            (target as Emitter).emit(amount)
            Unit
        }
    }
}
