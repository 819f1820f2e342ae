/*
 * Shows the invite friends screen for the referral program. onCreate registers back handling,
 * starts the referral fetch, sets the Compose screen with three callbacks bound to methods of this
 * activity, and then tracks two screen events. Terms open in a web view only when the device is
 * online. Sharing asks the view model for the link and hands the result to the system chooser.
 */
package com.app.tgtg.feature.tabprofile.c2creferral

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.app.tgtg.R
import dagger.hilt.android.AndroidEntryPoint
import app.invite.ui.InviteFriendsViewModel
import javax.inject.Inject
import app.di.Navigator
import app.experiment.ConnectivityUtils.isOnline
import referral.InviteFriendsHelper
import tracking.TrackingEvent
import analytics.screens.TrackingKey
import analytics.screens.TrackingScreen
import content.links.InfoPageType

@AndroidEntryPoint
class InviteFriendsActivity : Hilt_InviteFriendsActivity() {
    @Inject
    lateinit var inviteFriendsHelper: InviteFriendsHelper

    /**
     * viewModels() scopes the view model to this activity, so it survives configuration changes.
     */
    val viewModel: InviteFriendsViewModel by viewModels()

    /**
     * The callback is enabled from the start, so every back press finishes the activity.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        setupWindow()
        // The fetch starts before setContent, and the screen reads the referral data from the same
        // view model.
        viewModel.fetchReferral()
        setContent {
            InviteFriendsScreen(
                viewModel = viewModel,
                onShareClick = ::shareInviteLink,
                onTermsClick = ::openTermsAndConditions,
                onNotificationsClick = ::openNotificationSettings,
            )
        }
        viewModel.trackEvent(TrackingEvent.SCREEN_INVITE_FRIENDS)
        viewModel.trackEvent(TrackingEvent.BRAZE_ACTION_REFERRAL_PERSONA_INVITE_FRIENDS_SCREEN_VISITED)
    }

    fun openTermsAndConditions() {
        if (isOnline(this)) {
            // An empty URL is passed when referralResponse has not loaded yet or has no termsUrl.
            val termsUrl = viewModel.referralResponse?.termsUrl ?: ""
            Navigator.openWebViewDefaults(
                this,
                InfoPageType.TERMS_AND_CONDITIONS_USER_REFERRAL,
                termsUrl,
                R.string.referral_terms_and_conditions
            )
        } else {
            // When offline, nothing opens and only a short toast is shown.
            Toast.makeText(this, getString(R.string.error_connection_no_internet), Toast.LENGTH_SHORT).show()
        }
    }

    fun shareInviteLink(isPersonA: Boolean) {
        // Receives the generated invite link and hands it to the system share sheet
        val onShareClick: (String) -> Unit = { link ->
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, link)
            }
            startActivity(Intent.createChooser(shareIntent, null))
        }
        // The chooser starts only when the view model invokes the callback with a link. Until then
        // nothing is shared.
        viewModel.shareInviteLink(applicationContext, onShareClick)
    }

    fun openNotificationSettings() {
        // The source key tags the event with the invite friends screen before the user is sent to
        // notification settings.
        viewModel.trackEvent(
            TrackingEvent.ACTION_GOTO_NOTIFICATIONS,
            TrackingKey.SOURCE,
            TrackingScreen.INVITE_FRIENDS.value
        )
        Navigator.openNotificationSettings(this)
    }
}
