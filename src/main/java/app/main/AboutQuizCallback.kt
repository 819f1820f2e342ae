package app.main

import android.content.Intent
import com.app.tgtg.feature.main.MainActivity
import com.app.tgtg.feature.survey.bringmagic.BringBackMagicActivity
import com.app.tgtg.feature.survey.rewards.RewardsSurveyActivity
import popups.Popup
import util.once.OneShotValue

/**
 * The main view model's event observer (MainLaunchCoroutine kind 1), by kind. Kind 5: a popup, once, opens its survey
 * by the popups' switch map (OrderStateMappings): the bring-back-magic survey, or the rewards survey on the reward
 * redeemed or expired.
 */
class AboutQuizCallback(private val activity: MainActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        if (kind != 5) throw IllegalArgumentException("AboutQuizCallback has no kind $kind")
        val popup = (event as? OneShotValue)?.take() as? Popup ?: return
        val type = popup.type ?: return
        val intent = when (OrderStateMappings.`$EnumSwitchMapping$0`[type.ordinal]) {
            1 -> Intent(activity, BringBackMagicActivity::class.java)
            2, 3 -> Intent(activity, RewardsSurveyActivity::class.java)
                .putExtra("IS_REDEEMED", OrderStateMappings.`$EnumSwitchMapping$0`[type.ordinal] == 2)
                .putExtra("STORE_NAME", popup.storeName)
                .putExtra("DISCOUNT_PERCENTAGE", popup.discountPercentage)
                .putExtra("DATE_UTC", popup.dateUtc)
            else -> return
        }
        activity.startActivity(intent)
    }
}
