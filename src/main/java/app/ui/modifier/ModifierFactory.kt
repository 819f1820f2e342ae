package app.ui.modifier

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * A composed modifier's factory, chosen by [kind]: 4, the account screen's version label, adds nothing that a file of the
 * tree tells of, and gives its modifier back.
 */
class ModifierFactory(private val kind: Int) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier = when (kind) {
        4 -> modifier
        else -> throw IllegalArgumentException("ModifierFactory has no kind $kind")
    }
}
