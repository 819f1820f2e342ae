/*
 * Pops six Animatable values one after another, each scaling to 1.3 and back to 1 over 200 ms per
 * step, then sets its flag in the shared visibleStates list. Because animateTo suspends, the steps
 * run strictly in order.
 */
package app.notifications.settings2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.flashAnimationSequence(
    firstAnimation: Animatable<Float, AnimationVector1D>,
    secondAnimation: Animatable<Float, AnimationVector1D>,
    thirdAnimation: Animatable<Float, AnimationVector1D>,
    fourthAnimation: Animatable<Float, AnimationVector1D>,
    fifthAnimation: Animatable<Float, AnimationVector1D>,
    sixthAnimation: Animatable<Float, AnimationVector1D>,
    visibleStates: SnapshotStateList<Boolean>
) {
    // Delays compound: index 2 waits 600 ms after index 1 finishes, and visibleStates needs six
    // entries or the assignment throws.
    listOf(
        firstAnimation,
        secondAnimation,
        thirdAnimation,
        fourthAnimation,
        fifthAnimation,
        sixthAnimation
    ).forEachIndexed { i, It ->
        delay(i * 300.toLong())

        // Scale up, then back to normal size
        It.animateTo(
            1.3f,
            tween(200)
        )
        It.animateTo(
            1f,
            tween(200)
        )

        // Mark as shown
        visibleStates[i] = true
    }
}
