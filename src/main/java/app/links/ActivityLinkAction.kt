package app.links

import android.app.Activity
import android.widget.Toast
import app.di.Navigator
import app.experiment.ConnectivityUtils
import app.manageaccount.AccountViewModel
import content.links.InfoPageType

/**
 * A row's link, chosen by [kind] (8: the charity's terms): the page opens in the app's web view when the device is
 * online; offline, [offlineText] shows instead.
 */
class ActivityLinkAction(
    private val activity: Activity,
    private val viewModel: AccountViewModel,
    private val offlineText: String,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() = when (kind) {
        8 -> if (ConnectivityUtils.isOnline(activity)) {
            Navigator.openWebViewDefaults(activity, InfoPageType.CHARITY)
        } else {
            Toast.makeText(activity, offlineText, Toast.LENGTH_SHORT).show()
        }
        else -> throw IllegalArgumentException("ActivityLinkAction has no kind $kind")
    }
}
