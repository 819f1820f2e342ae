/*
 * Renders one lazy-list row per call from an item scope, an index, a composer and change flags. It
 * draws the padded reward at that index and passes a click handler remembered in the composition.
 * Both kinds do the same work and differ only in whether handler kind 0 or 1 is remembered. Both
 * handler kinds forward the clicked reward to onRewardClick.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package rewards

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer as SnapshotComposer
import app.coroutine5.IllustrationComposable
import kotlin.Function4 as QuadFunction
import theme.Dimens
import androidx.compose.foundation.lazy.LazyItemScope as ItemScope
import com.app.tgtg.model.remote.specialrewards.SpecialReward

class RewardItemsAdapter(val rewards: List<*>, val onRewardClick: Function1<Any?, Any?>?, val kind: Int) : QuadFunction<Any?, Any?, Any?, Any?, Any?> {

	override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
		o as ItemScope
		// Used to index rewards, so an index outside the list throws.
		val index = o1 as Int
		val composer = o2 as SnapshotComposer
		var changed = o3 as Int
		when (kind) {
			0 -> {
				// Bits 0x30 carry the index's change state. When the caller leaves them unset, the
				// composer decides: 32 if the index changed, 16 if it did not.
				if ((changed and 0x30) == 0) {
					changed = changed or (if (composer.changed(index)) 32 else 16)
				}
				// The row is skipped only when the masked flags equal 144. For example, caller
				// flags 128 with an unchanged index give 128 or 16 = 144, and 144 and 0x91 = 144,
				// so it skips. An index that changed gives 160, and 160 and 0x91 = 128, so it
				// redraws.
				if (composer.shouldExecute((changed and 0x91) != 144, changed and 1)) {
					val padding = Dimens.defaultPadding
					val modifier = androidx.compose.ui.Modifier.padding(start = compose.dp(padding), end = compose.dp(padding), bottom = compose.dp(padding))
					val reward = rewards[index] as SpecialReward
					val onClick = onRewardClick
					val clickChanged = composer.changedInstance(onClick)
					var remembered = composer.rememberedValue()
					// A new handler is stored only when onClick is a different instance or nothing
					// is remembered yet, so recompositions with the same callback reuse the same
					// handler.
					if (clickChanged || remembered === androidx.compose.runtime.Composer.Empty) {
						remembered = RewardClickHandler(0, onClick)
						composer.updateRememberedValue(remembered)
					}
					IllustrationComposable.rewardItem(modifier, reward, false, remembered as Function1<Any?, Any?>, composer, 6, 4)
				} else {
					// Skipping keeps the row's previously composed output.
					composer.skipToGroupEnd()
				}
			}
			else -> {
				if ((changed and 0x30) == 0) {
					changed = changed or (if (composer.changed(index)) 32 else 16)
				}
				if (composer.shouldExecute((changed and 0x91) != 144, changed and 1)) {
					val padding = Dimens.defaultPadding
					val modifier = androidx.compose.ui.Modifier.padding(start = compose.dp(padding), end = compose.dp(padding), bottom = compose.dp(padding))
					val reward = rewards[index] as SpecialReward
					val onClick = onRewardClick
					val clickChanged = composer.changedInstance(onClick)
					var remembered = composer.rememberedValue()
					if (clickChanged || remembered === androidx.compose.runtime.Composer.Empty) {
						remembered = RewardClickHandler(1, onClick)
						composer.updateRememberedValue(remembered)
					}
					IllustrationComposable.rewardItem(modifier, reward, false, remembered as Function1<Any?, Any?>, composer, 6, 4)
				} else {
					composer.skipToGroupEnd()
				}
			}
		}
		return Unit
	}
}
