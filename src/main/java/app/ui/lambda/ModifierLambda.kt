package app.ui.lambda

import androidx.compose.ui.modifier.ModifierLocalConsumer

// Runs one of two actions on [target], chosen by [kind].
class ModifierLambda(val target: ComposeAlignment, val kind: Int) : () -> Unit {

    /**
     * Any kind other than 0 needs modifierLocal to be a ModifierLocalConsumer.
     */
    override fun invoke() {
        when (kind) {
            0 -> target.rebuild()
            else -> (target.modifierLocal as ModifierLocalConsumer).onModifierLocalsUpdated(target)
        }
    }
}
