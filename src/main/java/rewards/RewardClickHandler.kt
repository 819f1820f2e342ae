/*
 * Adapts one Function1 for several Compose and navigation call sites, chosen by `kind`. Kinds 0
 * and 1 forward a SpecialReward and kind 3 forwards a String to the wrapped function, which must
 * then be non-null. Kind 2 fills inspector info, and every other kind yields a content transition.
 */
package rewards

import com.app.tgtg.model.remote.specialrewards.SpecialReward
import androidx.compose.ui.platform.InspectorInfo as OffsetBinding
import androidx.compose.animation.EnterTransition as ContentTransition
import androidx.compose.animation.AnimatedContentTransitionScope as TransitionScope
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hierarchy

class RewardClickHandler(val kind: Int, val function: Function1<Any?, Any?>?) : Function1<Any?, Any?> {

	override fun invoke(o: Any?): Any? {
		when (kind) {
			0 -> {
				val reward = o as SpecialReward
				function!!.invoke(reward)
				return Unit
			}
			1 -> {
				val reward = o as SpecialReward
				function!!.invoke(reward)
				return Unit
			}
			2 -> {
				val info = o as OffsetBinding
				info.name = "offset"
				// Stores the function object itself, not a result of calling it.
				info.properties["offset"] = function
				return Unit
			}
			3 -> {
				val childStackName = o as String
				function!!.invoke(childStackName)
				return Unit
			}
			else -> {
				val scope = o as TransitionScope<*>
				// Both casts throw unless the target state is a NavBackStackEntry whose
				// destination is a ComposeNavigator.Destination.
				val destination = (scope.targetState as NavBackStackEntry).destination as ComposeNavigator.Destination
				for (entry in destination.hierarchy) {
				}
				// A null function gives a null transition instead of throwing.
				return if (function != null) function.invoke(scope) as ContentTransition? else null
			}
		}
	}
}
