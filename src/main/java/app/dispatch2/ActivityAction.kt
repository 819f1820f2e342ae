package app.dispatch2

import android.app.Activity
import android.content.Intent
import app.di.Navigator
import com.app.tgtg.feature.charity.ui.help.CharityContactUsActivity
import content.links.InfoPageType

/**
 * A row of the charity's account screen that opens a page from [activity], chosen by [kind]: 16 the contact form, 17 the
 * help center, 18 the privacy policy.
 */
class ActivityAction(private val activity: Activity, private val kind: Int) : () -> Unit {
    override fun invoke() = when (kind) {
        16 -> activity.startActivity(Intent(activity, CharityContactUsActivity::class.java))
        17 -> Navigator.openHelpCenter(activity)
        18 -> Navigator.openWebViewDefaults(activity, InfoPageType.PRIVACY)
        else -> throw IllegalArgumentException("ActivityAction has no kind $kind")
    }
}
