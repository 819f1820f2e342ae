package modifiers

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * A composed modifier's factory in compiled form (what Modifier.composed runs), by [kind]; 9: a tap on the element runs
 * [onClick].
 */
class ClickModifierFactory(private val kind: Int, private val onClick: Function0<*>) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier = when (kind) {
        9 -> modifier.clickable { onClick() }
        else -> throw IllegalArgumentException("ClickModifierFactory has no kind $kind")
    }
}
