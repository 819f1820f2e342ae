/*
 * Routes the manage-account screen. A router built with kind 0 adds the screen's single Compose
 * destination to a navigation graph, and any other kind treats its argument as a HelpTopic and
 * opens the matching destination. Most topics start another activity with the same slide-in
 * transition; others hand off to Navigator, toggle the stored MyStore mode, or launch
 * LegalActivity for a result. The view model is read from the activity at click time for tracking
 * and app settings.
 */
package app.manageaccount

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.widget.Toast
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.coroutine.lambda.Analytics
import app.di.Navigator
import app.experiment.ConnectivityUtils
import app.experiment.TransitionAnimations
import tracking.TrackingEvent
import analytics.screens.TrackingKey
import analytics.screens.TrackingScreen
import com.app.tgtg.R
import com.app.tgtg.feature.tabprofile.c2creferral.InviteFriendsActivity
import com.app.tgtg.feature.tabprofile.legal.LegalActivity
import com.app.tgtg.feature.tabprofile.manageaccount.ManageAccountActivity
import com.app.tgtg.feature.tabprofile.manageaccount.accountdetails.AccountDetailsActivity
import com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.ui.HiddenStoresActivity
import com.app.tgtg.feature.tabprofile.manageaccount.paymentoptions.PaymentOptionsActivity
import com.app.tgtg.feature.tabprofile.manageaccount.specialrewards.SpecialRewardsActivity
import com.app.tgtg.feature.tabprofile.manageaccount.vouchers.VoucherActivity
import content.links.InfoPageType
import events.DiscoverOrigin

class ManageAccountRouter(
    val activity: ManageAccountActivity,
    val kind: Int,
) : (Any) -> Unit {
    /**
     * The argument is untyped, so kind must match what is passed: a NAV_HOST router expects a
     * NavGraphBuilder and any other router a HelpTopic, and a mismatch fails the cast with
     * ClassCastException.
     */
    override fun invoke(action: Any) {
        when (kind) {
            Kind.NAV_HOST -> {
                (action as NavGraphBuilder).composable("screen_list") {
                    ManageAccountList(activity)
                }
            }
            else -> {
                when (action as HelpTopic) {
                    HelpTopic.ACCOUNT_DETAILS -> activity.startActivity(
                        Intent(activity, AccountDetailsActivity::class.java),
                        TransitionAnimations.animationOptions(activity, R.anim.pull_in_right, R.anim.push_out_right),
                    )
                    HelpTopic.PAYMENT_OPTIONS -> activity.startActivity(
                        Intent(activity, PaymentOptionsActivity::class.java),
                        TransitionAnimations.animationOptions(activity, R.anim.pull_in_right, R.anim.push_out_right),
                    )
                    HelpTopic.VOUCHERS -> activity.startActivity(
                        Intent(activity, VoucherActivity::class.java),
                        TransitionAnimations.animationOptions(activity, R.anim.pull_in_right, R.anim.push_out_right),
                    )
                    HelpTopic.SPECIAL_REWARDS -> {
                        val intent = Intent(activity, SpecialRewardsActivity::class.java).apply {
                            // Casting null to Parcelable? selects the Parcelable overload of
                            // putExtra, since a bare null would be ambiguous between overloads;
                            // the extra is then present with a null value.
                            putExtra("REMOTE_SELECTED_REWARD", null as Parcelable?)
                        }
                        activity.startActivity(
                            intent,
                            TransitionAnimations.animationOptions(activity, R.anim.pull_in_right, R.anim.push_out_right),
                        )
                    }
                    // The flag and the number are passed through to Navigator unchanged;
                    // HELP_CENTER and HELP_WITH_ORDER below use the same call with other values.
                    HelpTopic.JOIN_TGTG -> Navigator.goToSupportPage(activity, false, 6)
                    HelpTopic.NOTIFICATIONS -> Navigator.openNotificationSettings(activity)
                    HelpTopic.INVITE_FRIENDS -> {
                        // Connectivity is checked first: when offline, only a short toast is
                        // shown, and neither tracking nor navigation happens.
                        if (ConnectivityUtils.isNetworkAvailable(activity.applicationContext)) {
                            // The event is recorded only on the online path, before the screen
                            // opens, with the manage-account screen as its source.
                            activity.viewModel.eventTrackingManager.trackEventWithParameter(
                                TrackingEvent.ACTION_INVITE_FRIENDS,
                                TrackingKey.SOURCE,
                                TrackingScreen.MANAGE_ACCOUNT.value,
                            )
                            activity.startActivity(
                                Intent(activity, InviteFriendsActivity::class.java),
                                TransitionAnimations.animationOptions(
                                    activity,
                                    R.anim.pull_in_right,
                                    R.anim.push_out_right,
                                ),
                            )
                        } else {
                            Toast.makeText(activity.applicationContext, R.string.no_network_connection, Toast.LENGTH_SHORT).show()
                        }
                    }
                    HelpTopic.HELP_CENTER -> Navigator.goToSupportPage(activity, true, 10)
                    HelpTopic.HELP_WITH_ORDER -> Navigator.goToSupportPage(activity, false, 12)
                    HelpTopic.RECOMMEND_STORE -> Navigator.openStoreLogin(activity, goToRecommendStore = true)
                    HelpTopic.STORE_SIGNUP -> Navigator.openStoreLogin(activity, goToStoreSignupWeb = true, origin = DiscoverOrigin.MANAGE_ACCOUNT)
                    HelpTopic.GO_TO_MYSTORE -> {
                        // Toggle the stored mode and return to the caller
                        Analytics.setMyStoreMode(!Analytics.isMyStoreMode())
                        // The result is set before finish so that it reaches the activity that
                        // started this one for a result, if there is one.
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                    HelpTopic.HIDDEN_STORES -> activity.startActivity(
                        Intent(activity, HiddenStoresActivity::class.java),
                        TransitionAnimations.animationOptions(activity, R.anim.pull_in_right, R.anim.push_out_right),
                    )
                    // Follows the same offline rule as INVITE_FRIENDS: no network means a toast
                    // and nothing else.
                    HelpTopic.BLOG -> {
                        if (ConnectivityUtils.isNetworkAvailable(activity.applicationContext)) {
                            activity.viewModel.eventTrackingManager.trackEventWithParameter(
                                TrackingEvent.ACTION_GOTO_BLOG,
                                TrackingKey.SOURCE,
                                TrackingScreen.MANAGE_ACCOUNT.value,
                            )
                            // The blog address is read from the user repository's app settings on
                            // each click, not cached here.
                            Navigator.openWebViewDefaults(
                                activity,
                                InfoPageType.BLOG,
                                activity.viewModel.userRepository.getAppSettings().blogUrl,
                                R.string.page_title_blog,
                            )
                        } else {
                            Toast.makeText(
                                activity.applicationContext,
                                R.string.no_network_connection,
                                Toast.LENGTH_SHORT,
                            ).show()
                        }
                    }
                    HelpTopic.LEGAL -> {
                        // Request code 2 identifies this launch when LegalActivity's result comes
                        // back to the activity's onActivityResult.
                        activity.startActivityForResult(
                            Intent(activity, LegalActivity::class.java),
                            2,
                            TransitionAnimations.animationOptions(
                                activity,
                                R.anim.pull_in_right,
                                R.anim.push_out_right,
                            ),
                        )
                    }
                }
            }
        }
    }

    private companion object {
        object Kind {
            /**
             * Only NAV_HOST is named; any kind other than 0 is the topic router.
             */
            const val NAV_HOST = 0
        }
    }
}
