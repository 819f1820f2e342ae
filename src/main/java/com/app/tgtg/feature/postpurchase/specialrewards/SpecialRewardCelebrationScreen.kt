/*
 * Shows the special-reward celebration: a title, whichever text fields the reward has, and one
 * continue button. That button sends PhoneEvent.Skip to the caller, the same event the phone
 * prompt's skip sends.
 */
package com.app.tgtg.feature.postpurchase.specialrewards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.feature.postpurchase.phone.PhoneEvent
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import theme.AppTypography

/** The celebration of a special reward that came with the order: its name, its store and its terms. */
@Composable
fun SpecialRewardCelebrationScreen(special: SpecialReward?, onButtonClick: (PhoneEvent) -> Unit) {
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(stringResource(R.string.special_reward_celebration_title), style = AppTypography.Title)
        // A null reward still shows the title and the button, with no detail lines.
        if (special != null) {
            // listOfNotNull drops missing fields and keeps this fixed order. A reward with only a
            // name and a store shows two lines, name first.
            listOfNotNull(special.rewardName, special.storeName, special.rewardPropertiesFirstLine, special.rewardPropertiesSecondLine)
                .forEach { Text(it, style = AppTypography.body) }
        }
        Button(onClick = { onButtonClick(PhoneEvent.Skip) }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.special_reward_celebration_continue))
        }
    }
}
