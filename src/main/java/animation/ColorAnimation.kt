/*
 * Lets compiled callers that pass a Composer and flag ints reach animateColorAsState through
 * composeValue.
 */
package animation

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import compose.composeValue

/** animateColorAsState in compiled form (see compose/ComposeBridge.kt); a null spec (default bit 2) is its own. */
object ColorAnimation {
    @JvmStatic
    fun animateColorAsState(
        targetValue: Color, animationSpec: AnimationSpec<Color>?, label: String, composer: Composer, changed: Int, default: Int,
    ): State<Color> = composeValue(composer) {
        // With a null spec, the call leaves out the spec argument, so the library's default spec
        // animates the colour.
        if (animationSpec == null) animateColorAsState(targetValue, label = label) else animateColorAsState(targetValue, animationSpec, label)
    }
}
