/*
 * Lets compiled callers that pass a Composer and flag ints reach animateFloatAsState through
 * composeValue.
 */
package animation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import compose.composeValue

/** animateFloatAsState in compiled form (see compose/ComposeBridge.kt). */
object FloatAnimations {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun animateAsState(
        targetValue: Float, animationSpec: AnimationSpec<Float>, label: String, finishedListener: Function1<*, *>?,
        composer: Composer, changed: Int, default: Int,
    ): State<Float> = composeValue(composer) {
        // The listener is called with the final value once the animation reaches its target; a
        // null listener means none is called.
        animateFloatAsState(targetValue, animationSpec, label = label, finishedListener = finishedListener as ((Float) -> Unit)?)
    }
}
