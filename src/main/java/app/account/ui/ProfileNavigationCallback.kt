/*
 * Routes one argument to a profile-screen action chosen by kind. Kind 0 opens
 * PrivacyActionActivity with the action's string, 1 shows a short toast, and 2 opens
 * EditDataActivity with the data type. Any other kind opens a terms-and-conditions web view at the
 * given URL. Each branch casts arg to the type it needs and does nothing when context is null.
 */
package app.account.ui

import app.email.AccountDataType
import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.app.tgtg.feature.tabprofile.legal.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.feature.tabprofile.manageaccount.accountdetails.edit.EditDataActivity
import app.experiment.TransitionAnimations
import content.links.InfoPageType
import app.di.Navigator
import app.alviza.AccountAction

class ProfileNavigationCallback(
    private val context: Activity?,
    private val kind: Int,
) : Function1<Object,Unit> {

    override fun invoke(arg: Object) {
        when (kind) {
            0 -> {
                val action = arg as AccountAction
                context?.run {
                    val intent = Intent(this, PrivacyActionActivity::class.java).apply {
                        putExtra("ACTION", action.toString())
                    }
                    // The same pair of animation resources is passed in branch 2, so both screens
                    // slide in alike.
                    startActivity(intent, TransitionAnimations.slideOptions(this, 2130772026, 2130772032))
                }
            }
            1 -> {
                val text = arg as String
                context?.let { Toast.makeText(it, text, Toast.LENGTH_SHORT).show() }
            }
            2 -> {
                val data = arg as AccountDataType
                context?.run {
                    val intent = Intent(this, EditDataActivity::class.java).apply {
                        putExtra("DATA", data)
                    }
                    startActivity(intent, TransitionAnimations.slideOptions(this, 2130772026, 2130772032))
                }
            }
            else -> {
                // Every kind outside 0 to 2 lands here, so arg must then be a String URL.
                val url = arg as String
                context?.run {
                    Navigator.openWebViewDefaults(this, InfoPageType.TERMS_AND_CONDITIONS, url, 2132020056)
                }
            }
        }
    }
}
