/*
 * Holds the bounds and span of a height range plus an observable current height, and offers a
 * Saver for state restoration.
 */
package app.ui7

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import app.actions.ComposeLambda
import app.notifications.settings.ComposeSlotLambda
import app.ui.compose6.MultiLambda
import app.ui.handlers.ActionHandler
import kotlin.ranges.IntRange

class HeightRangeState(initialHeight: Int, heightRange: IntRange) {

	val minHeight: Int
	val maxHeight: Int
	val heightSpan: Int
	val animatable: MutableIntState

	companion object {
		private val slot: ComposeSlotLambda = ComposeSlotLambda(3)
		private val multi: MultiLambda = MultiLambda(17)
		val saver: Saver<HeightRangeState, Any> =
			Saver(ComposeLambda(captured = slot, caseIndex = 4) as SaverScope.(HeightRangeState) -> Any?, ActionHandler(target = multi, caseId = 15) as (Any) -> HeightRangeState?)
	}

	init {
		var it = heightRange.first
		this.minHeight = it
		it = heightRange.last
		this.maxHeight = it
		// The span is last minus first: 100..400 gives 300, and a reversed range such as 400..100
		// gives -300.
		this.heightSpan = maxHeight - minHeight
		// Negative heights start at 0, but other values are not clamped to the range, so 500 with
		// 100..400 stays 500.
		this.animatable = mutableIntStateOf(if (initialHeight >= 0) initialHeight else 0)
	}
}
