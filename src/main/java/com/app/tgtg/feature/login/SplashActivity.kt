/*
 * Decides where the app goes at launch. onCreate passes the intent to AppsFlyer, whose deep links
 * reach the view model through DeepLinkSubscriber. A logged-in session then goes to
 * observeAndNavigate when the blocking tracking-settings read returns true, or shows the cookie
 * consent dialog first. A logged-out session goes to navigateToLogin, which starts LoginActivity
 * with an "ORIGIN" extra based on viewModel.deepLink and finishes this activity. onResume sends
 * token-manager logouts down the same login path and requests a Play review flow.
 */
package com.app.tgtg.feature.login

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.j_2
import androidx.activity.viewModels
import callbacks.AePrecaptureController
import com.app.tgtg.R
import com.appsflyer.AppsFlyerLib
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import consent.CookieConsentFragment
import coroutines.CoroutineLauncher
import dagger.hilt.android.AndroidEntryPoint
import app.deeplink.FlagSevenHolder
import app.deeplink.FlagSixHolder
import deeplink.PageLoader
import events.DiscoverOrigin
import handlers.SplashCompletionHandler
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import listeners.ListenerAdapter
import loginflow.DeepLinkSubscriber
import loginflow.SplashCallbacks
import loginflow.SplashViewModel
import app.coroutine.lambda.Analytics
import app.coroutine.lambda.TokenManager
import app.coroutine.lambda.TrackingSettingsManager
import app.coroutine.lambda.TrackingSettingsReader
import app.window.setStatusBarColor
import tasks.SplashStartupTask
import theme.AppColors
import app.experiment.TransitionAnimations
import app.launchers.ObserverWrapper

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    val viewModel: SplashViewModel by viewModels()

    lateinit var updateManager: ReviewManager

    @Inject
    lateinit var tokenManager: TokenManager

    @Inject
    lateinit var trackingSettingsManager: TrackingSettingsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it is in place before any view is inflated.
        setTheme(R.style.Theme_App)
        super.onCreate(savedInstanceState)
        setStatusBarColor(AppColors.SPLASH.value.toLong())
        AePrecaptureController.themeId = R.style.Theme_App
        // updateManager is lateinit and first assigned here; onResume reads it, and the activity
        // lifecycle runs it after onCreate.
        updateManager = ReviewManagerFactory.create(this)
        val appsFlyer = AppsFlyerLib.getInstance()
        appsFlyer.performOnDeepLinking(intent, applicationContext)
        appsFlyer.subscribeForDeepLink(DeepLinkSubscriber(viewModel))
        if (viewModel.sessionRepository.session.isLoggedIn()) {
            // The cast expects the reader to return a Boolean; a true result skips the consent
            // dialog and starts observation and navigation at once.
            if (CoroutineLauncher.runBlocking(EmptyCoroutineContext, TrackingSettingsReader(trackingSettingsManager, null, 1)) as Boolean) {
                this.observeAndNavigate()
                return
            }
            // Ask for cookie consent before continuing
            supportFragmentManager.setFragmentResultListener(CookieConsentFragment.REQUEST_KEY, this, ListenerAdapter(this, 1))
            val fragmentManager = supportFragmentManager
            // This only reflects a deep link that the view model already holds when onCreate
            // reaches this point.
            val isFromDeepLink = viewModel.deepLink != null
            val cookieConsentFragment = CookieConsentFragment()
            val arguments = Bundle().apply {
                putBoolean("IS_FROM_APP_START", true)
                putBoolean("IS_FROM_DEEPLINK", isFromDeepLink)
                putBoolean("IS_LOGGED_IN", true)
            }
            cookieConsentFragment.setArguments(arguments)
            cookieConsentFragment.show(fragmentManager, "Cookies Fragment")
            // Returning keeps navigateToLogin from running; what follows consent is left to the
            // ListenerAdapter registered above.
            return
        }
        // Reached only when the session is not logged in.
        this@SplashActivity.navigateToLogin()
    }

    override fun onResume() {
        super.onResume()
        // The callback is set again on each resume, so a logout always sends the current activity
        // instance to the login screen.
        tokenManager.onLogout = {
            navigateToLogin()
        }
        // On success, the review-flow result is passed through ListenerAdapter to
        // SplashCallbacks(this, 0); no failure listener is attached.
        val updateTask = updateManager.requestReviewFlow()
        updateTask.addOnSuccessListener(ListenerAdapter(SplashCallbacks(this, 0), 2))
    }

    /**
     * Three things start here: an observer on userLiveData, SplashStartupTask launched in the view
     * model's coroutine scope with SplashCompletionHandler on completion, and a delayed post to
     * the main looper.
     */
    fun observeAndNavigate() {
        viewModel.userLiveData.observe(this, ObserverWrapper(SplashCallbacks(this, 1)))
        val splashViewModel = viewModel
        CoroutineLauncher.launch(splashViewModel.coroutineScope, null, null, SplashStartupTask(splashViewModel, null, 28), 3)
            .invokeOnCompletion(SplashCompletionHandler(splashViewModel, 23))
        // The post runs 3000 ms later whether or not the startup task has finished, and it
        // captures the view model rather than the activity.
        Handler(Looper.getMainLooper()).postDelayed(j_2(splashViewModel, 24), 3000L)
    }

    fun navigateToLogin() {
        val deeplinkType = viewModel.deepLink
        if (deeplinkType != null) {
            // Only PageLoader deep links report their page to Analytics before login.
            if (deeplinkType is PageLoader) {
                Analytics.trackPage(deeplinkType.page)
            }
            // For example, a FlagSixHolder link becomes WIDGET, so LoginActivity tracks SOURCE
            // "Widget"; any other deep link type becomes DEEP_LINK.
            val origin = when (deeplinkType) {
                is FlagSevenHolder,
                is FlagSixHolder -> DiscoverOrigin.WIDGET
                else -> DiscoverOrigin.DEEP_LINK
            }
            val intent = Intent(this, LoginActivity::class.java)
            intent.putExtra("ORIGIN", origin)
            startActivity(
                intent,
                TransitionAnimations.animationOptions(
                    this@SplashActivity,
                    R.anim.anim_fade_in,
                    R.anim.anim_foreground_fade
                )
            )
            // Finishing removes the splash screen, so pressing Back from login does not return to
            // it.
            finish()
            return
        }
        // Without a deep link, the origin is SPLASH, so LoginActivity sends its landing event with
        // no properties.
        val intent = Intent(this, LoginActivity::class.java)
        intent.putExtra("ORIGIN", DiscoverOrigin.SPLASH)
        startActivity(
            intent,
            TransitionAnimations.animationOptions(
                this@SplashActivity,
                R.anim.anim_fade_in,
                R.anim.anim_foreground_fade
            )
        )
        finish()
    }

}
