/*
 * Runs one of seven actions on an untyped target chosen by mode, casting the target to the type
 * that branch needs. The branches invoke stored callbacks, pick an app-bar colour from scroll
 * progress, group snapshot items by key into a map wrapped in StateHolder, increment an int state,
 * or look up a navigation back-stack entry. A target of the wrong type throws ClassCastException.
 */
package app.charity.lambda

import androidx.collection.MutableObjectList
import androidx.collection.MutableScatterMap
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.ui.graphics.lerp
import androidx.navigation.fragment.findNavController
import app.appbar.ContentState
import app.compose.collection.StateHolder
import androidx.compose.runtime.MutableIntState as IntStateHolder
import app.ui.content2.OrderViewModelHolder
import app.compose.snapshot.SnapshotList
import profile.tooltip.ProfileToolTipData
import storelogin.ui.bindings.StoreLoginFragmentBase
import app.ui.itemcard.ErrorInfo
import com.app.tgtg.R

// Runs one of several parameterless actions on [target], chosen by [mode].
class SwitchingAction(
    private val target: Any,
    private val mode: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (mode) {
            // Throws NullPointerException when the state has no allergens callback.
            0 -> (target as CharityMainViewState).onAllergensUrlClicked!!.invoke()
            1 -> {
                val s = target as ContentState
                val y = s.scrollBehavior
                var heightProgress = 0.0f

                if (y != null) {
                    val yPos = y.state
                    if (yPos != null) {
                        val maxY = yPos.heightOffsetLimit
                        if (maxY != 0.0f) {
                            val yInterpolated = yPos.contentOffset.floatValue
                            // Example: a limit of -100 and an offset of -40 give -100 - -40 = -60.
                            // That stays within [-100, 0], and -60 divided by -100 is 0.6, so
                            // progress is 0.4. An offset of 0 gives progress 0. coerceIn needs the
                            // limit to be at most 0.
                            heightProgress = 1 - (maxY - yInterpolated).coerceIn(yPos.heightOffsetLimit, 0.0f) / yPos.heightOffsetLimit
                        }
                    }
                }

                val w = s.colors
                // Progress is snapped to 0 or 1, so the easing and lerp return exactly one of the
                // two colours rather than a blend.
                val color = if (heightProgress > 0.01f) 1.0f else 0.0f
                lerp(
                    w.containerColor,
                    w.scrolledContainerColor,
                    FastOutLinearInEasing.transform(color)
                )
            }
            2 -> {
                val items = (target as SnapshotList).items
                val result = MutableScatterMap<Any, Any>(items.size)

                for (i in items.indices) {
                    val item = items[i]
                    val d = item.key
                    // Items with an objectKey are keyed by the pair wrapped in
                    // OrderViewModelHolder; other items are keyed by key alone.
                    val key = if (item.objectKey != null) {
                        OrderViewModelHolder(d, item.objectKey)
                    } else {
                        d
                    }

                    // A single entry keeps the item itself; further items with the same key are collected in a list.
                    result.compute(key) { _, existingValue ->
                        if (existingValue != null) {
                            if (existingValue is MutableObjectList<*>) {
                                @Suppress("UNCHECKED_CAST")
                                val list = existingValue as MutableObjectList<Any>
                                list.add(item)
                                list
                            } else {
                                // The list is created on the second match. For example, items A, B
                                // and C keyed 1, 1 and 2 end up as 1 -> [A, B] and 2 -> C.
                                val newList = MutableObjectList<Any>(2)
                                newList.add(existingValue)
                                newList.add(item)
                                newList
                            }
                        } else {
                            item
                        }
                    }
                }

                StateHolder(result)
            }
            3 -> (target as ErrorInfo).onAction.invoke()
            4 -> {
                val state = target as IntStateHolder
                state.intValue = state.intValue + 1
                Unit
            }
            5 -> (target as ProfileToolTipData).onAction.invoke()
            else -> (target as StoreLoginFragmentBase).findNavController().getBackStackEntry(R.id.composeView2)
        }
    }
}
