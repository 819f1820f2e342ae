package modifiereffects

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/** A piece that fades as its list scrolls: drawn at [alpha] (0 to 1). */
object ModifierAnimations {
    @JvmStatic fun animate(modifier: Modifier, alpha: Float): Modifier = modifier.alpha(alpha.coerceIn(0f, 1f))
}
