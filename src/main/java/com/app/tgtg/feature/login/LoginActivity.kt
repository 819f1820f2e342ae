package com.app.tgtg.feature.login

import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import app.activity.BaseActivity
import callbacks.ResultCallback
import com.app.tgtg.R
import consent.CookieConsentFragment
import content.ComposeContent
import coroutines.CoroutineLauncher
import dagger.hilt.android.AndroidEntryPoint
import dispatch.MultiCallback
import events.DiscoverOrigin
import loginflow.LoginCallbacks
import loginflow.LoginViewModel
import app.coroutine.lambda.TrackingSettingsReader
import observers.ValueObserver
import once.OnceObserver
import origins.isDeepLinkOrWidget
import runtime.ColorSet
import screens.LoginContent
import app.window.SystemUiCompat
import theme.AppColors
import tracking.TrackingEvent
import app.experiment.ConnectivityUtils

@AndroidEntryPoint
class LoginActivity : BaseActivity() {

    val viewModel: LoginViewModel by viewModels()

    var startTime: Long = 0

    var retryCount = 0

    /**
     * Forwards the result only while the view model holds a pending activityResult; with none set,
     * the result is dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.activityResult?.let { result ->
            (result.callback as ResultCallback?)?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemUiCompat.applyStyle(this, AppColors.LOGIN)
        ComposeContent.setContent(this, ColorSet(LoginContent(this, 5), true, 260044951))
        viewModel.onStartSignInListener.e(this, ValueObserver(13, LoginCallbacks(this, 0)))
        viewModel.viewState.e(this, ValueObserver(13, LoginCallbacks(this, 1)))
        viewModel.emailPhoneError.e(this, OnceObserver(LoginCallbacks(this, 2)))
        CoroutineLauncher.runTask(TrackingSettingsReader(viewModel.trackingSettingsManager, null, 3))
        // The origin is passed in through the launching intent's extras
        val destination = viewModel.savedStateHandle.get<DiscoverOrigin>("ORIGIN") ?: DiscoverOrigin.UNKNOWN
        val eventName = TrackingEvent.CORE_LANDING_PRESENTED
        // Only widget launches tag the landing event with a Widget source. Every other origin,
        // UNKNOWN included, sends the same event with no extra data. The return keeps the event
        // from being sent twice.
        if (destination == DiscoverOrigin.WIDGET) {
            viewModel.trackingData(
                eventName, mapOf(
                    Pair(
                        TrackingKey.SOURCE,
                        AnalyticsValue("Widget")
                    )
                )
            )
            return
        }
        viewModel.trackingData(eventName, null)
    }

    /**
     * The consent dialog is shown only with a connection. Offline, a toast appears instead and
     * function is never handed on.
     */
    fun showCookieConsent(function: () -> Unit) {

        if (ConnectivityUtils.isConnected(this)) {
            supportFragmentManager.e0(this,
                MultiCallback(23, this, function))
            val fragmentManager = this@LoginActivity.supportFragmentManager
            val origin = viewModel.savedStateHandle.get<DiscoverOrigin>("ORIGIN") ?: DiscoverOrigin.UNKNOWN
            val isFromDeepLink = origin.isDeepLinkOrWidget()
            val cookieConsentFragment = CookieConsentFragment()
            val arguments2 = Bundle()
            val arguments = arguments2.apply {
                // IS_LOGGED_IN is false here, while the splash screen passes true for a logged-in
                // session.
                putBoolean("IS_FROM_APP_START", true)
                putBoolean("IS_FROM_DEEPLINK", isFromDeepLink)
                putBoolean("IS_LOGGED_IN", false)
            }
            cookieConsentFragment.setArguments(arguments)
            // Same fragment tag as the splash screen uses for this dialog.
            cookieConsentFragment.show(fragmentManager, "Cookies Fragment")
        } else {
            Toast.makeText(
                this,
                resources.getText(R.string.one_of_the_following_errors_has_occurred_please_try_again),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

}
