/*
 * Runs the back-press behaviour of many screens from one callback: the constructor stores a target
 * and an action number, and handleOnBackPressed casts target to the type that action expects, then
 * confirms unsaved settings, steps a pager or web view back, or finishes with a transition. A
 * mismatched pair of action and target throws ClassCastException at the first back press, not at
 * construction. While enabled, the callback consumes every press, so a branch that does nothing
 * keeps the screen open.
 */
package app.notificationsettings

import android.app.Activity
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.work.WorkManager
import app.experiment.AlertBuilder
import app.experiment.BottomNavItem
import app.experiment.ConnectivityUtils
import app.profile.ui.DetailScreen
import app.ui.widgets.AlertDialogBuilder
import app.util.AppHelpers
import com.app.tgtg.feature.ServerMessageActivity
import com.app.tgtg.feature.itemview.ui.ItemViewActivity
import com.app.tgtg.feature.login.email.EmailAccessActivity
import com.app.tgtg.feature.login.email.EmailCodeAccessActivity
import com.app.tgtg.feature.main.fragments.delivery.parcelfeed.about.ManufacturerAboutActivity
import com.app.tgtg.feature.main.fragments.delivery.parcelitemdetails.ManufacturerItemDetailsActivity
import com.app.tgtg.feature.storeview.ui.StoreViewActivity
import com.app.tgtg.feature.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.feature.tabprofile.c2creferral.InviteFriendsActivity
import com.app.tgtg.feature.tabprofile.impact.co2esaved.Co2eSavedActivity
import com.app.tgtg.feature.tabprofile.manageaccount.notificationsettings.legacy.NotificationSettingsActivityOld
import com.app.tgtg.feature.tabprofile.manageaccount.notificationsettings.ui.NotificationSettingsActivity
import com.app.tgtg.feature.tabprofile.manageaccount.paymentoptions.PaymentOptionsActivity
import com.app.tgtg.feature.tabprofile.manageaccount.specialrewards.SpecialRewardsActivity
import com.app.tgtg.feature.tabprofile.storelogin.ui.StoreLoginActivity
import com.app.tgtg.feature.webview.ui.WebViewActivity
import notifications.NotificationSettingsAction
import onboarding.LocationPermissionViewModel
import storelogin.ui.bindings.StoreLoginFragmentBase

// Back press handling of several screens, selected by [action].
// The actions that the tree does not start (12, 13) stand in BackPressedHandlerKinds.kt.
class BackPressedHandler: OnBackPressedCallback {

    private val target: Any
    private val action: Int

    constructor(target: Any, action: Int): super(true) { this.target = target; this.action = action }
    /**
     * Fixes action 18 and starts disabled, so navigateUp runs only once isEnabled is set to true;
     * the other constructor starts enabled.
     */
    constructor(navController: NavController): super(false) { this.target = navController; this.action = 18 }

    override fun handleOnBackPressed() {
        when(action){
            0 -> {
                // An enabled save button counts as pending edits and brings up a dialog. Its
                // positive button runs SettingsAction 6, which calls updatePushOptIn(true). Its
                // negative button runs SettingsAction 7, whose fallback finishes with transition
                // 2, the same as the path with no edits.
                with((target as NotificationSettingsActivityOld).binding.saveButton) {
                    if(isEnabled){
                        AlertDialogBuilder(target).apply {
                            setTitle(2132018998)
                            setMessage(2132018995)
                            setPositiveLabel(2132018997)
                            positiveAction = SettingsAction(target, 6)
                            setNegativeLabel(2132018996)
                            negativeAction = SettingsAction(target, 7)
                        }.show()
                    } else ConnectivityUtils.finishWithTransition(target, 2)
                }
            }
            1 ->{
                (target as ItemViewActivity).apply {
                    handleBackNavigation(this, target.isTaskRoot)
                }
            }
            2 -> (target as ManufacturerAboutActivity).apply {
                // Page 0 closes the screen; a later page steps back one, e.g. from page 2 to page
                // 1, and the activity stays open.
                if (binding.aboutViewPager.currentItem == 0) { finish() } else { AppHelpers.goToPreviousPage(binding.aboutViewPager) }
            }
            3 -> {
                (target as NotificationSettingsActivity).apply {
                    val viewModel = this.viewModel
                    // Same dialog as action 0, but pending edits come from hasChanges() and the
                    // buttons run NotificationSettingsAction 6 and 7.
                    if(viewModel.hasChanges()){
                        AlertDialogBuilder(target).apply {
                            setTitle(2132018998)
                            setMessage(2132018995)
                            setPositiveLabel(2132018997)
                            positiveAction = NotificationSettingsAction(target, 6)
                            setNegativeLabel(2132018996)
                            negativeAction = NotificationSettingsAction(target, 7)
                        }.show()
                    } else ConnectivityUtils.finishWithTransition(this, 2)
                }
            }
            4 -> (target as ManufacturerItemDetailsActivity).apply {
                trackFaqActions()
                handleBackNavigation(this, target.isTaskRoot)
            }
            5 -> (target as DetailScreen).activity?.finish()
            6 -> (target as StoreViewActivity).apply {
                // Finishing the task root would empty the task, so a new screen on the DISCOVER
                // tab, with clearTask set, is launched first.
                if(target.isTaskRoot)
                    AlertBuilder(target).apply { setTab(BottomNavItem.DISCOVER); clearTask = true }.launch()
                target.finish()
            }
            7 -> ConnectivityUtils.finishWithTransition(target as PaymentOptionsActivity, 2)
            8 -> ConnectivityUtils.finishFlow(target as SpecialRewardsActivity, true, true)
            9 -> (target as BrowseBucketActivity).apply { setResult(Activity.RESULT_OK, Intent()); finish() }
            10 -> ConnectivityUtils.finishWithTransition(target as EmailAccessActivity, 4)
            11 -> (target as EmailCodeAccessActivity).apply {
                ConnectivityUtils.hideKeyboard(this)
                // Cancels the unique work named UserPolling2; if none is queued, WorkManager does
                // nothing.
                WorkManager.getInstance(this).cancelUniqueWork("UserPolling2")
                finish()
            }
            12 -> {
                with((target as LocationPermissionViewModel).binding) {
                    // On page 0 the press is consumed with no effect.
                    if(onboardingViewPager.currentItem != 0) AppHelpers.goToPreviousPage(onboardingViewPager)
                }
            }
            14 -> ConnectivityUtils.finishWithTransition(target as StoreLoginActivity, 6)
            15 -> {
                // The !! throws NullPointerException if webView is unset. Web history goes back
                // first, and finishIfUnauthorized runs only when none is left.
                with((target as StoreLoginFragmentBase).webView!!) {
                    if (canGoBack()) goBack() else StoreLoginFragmentBase.finishIfUnauthorized(target.findNavController(), target.requireActivity())
                }
            }
            // Once handled is true, the press is consumed and nothing changes; before that, result
            // code 1 is set and the activity finishes.
            16 -> (target as ServerMessageActivity).apply { if(!handled){ setResult(1); finish() } }
            17 -> ConnectivityUtils.finishFlow(target as InviteFriendsActivity, true, true)
            18 -> (target as NavController).navigateUp()
            19 -> ConnectivityUtils.finishFlow(target as Co2eSavedActivity, true, true)
            else -> (target as WebViewActivity).apply {
                // Every action without its own branch, 13 and 20 upward included, ends here and
                // needs a WebViewActivity target. With no web history left, a task root launches a
                // default AlertBuilder and stays open, while any other activity finishes.
                if (webView.canGoBack()) {
                    webView.goBack()
                } else if (isTaskRoot) {
                    AlertBuilder(this).launch()
                } else {
                    finish()
                }
            }
        }
    }
}
