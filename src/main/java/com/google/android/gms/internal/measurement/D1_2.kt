package com.google.android.gms.internal.measurement

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.ItemSpecialReward
import compose.callComposable

/**
 * The app's own composables that the tree calls in compiled form under this name (no library declares it), each
 * member taking the composer and the caller's changed flags.
 */
object D1_2 {
    /** The special reward that buying the item earns (the item view's special reward banner). */
    @JvmStatic
    fun m(reward: ItemSpecialReward, composer: Composer, changed: Int) = callComposable(composer) {
        Text(stringResource(R.string.item_view_special_reward, reward.rewardName.orEmpty()), Modifier.padding(vertical = 8.dp))
    }
}
