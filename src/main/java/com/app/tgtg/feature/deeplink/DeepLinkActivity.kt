package com.app.tgtg.feature.deeplink

import analytics.screens.TrackingKey
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.account.ActivityContextInjector
import app.activity.BaseActivity
import app.coroutine.lambda.Analytics
import app.deeplink.DeepLinkAction
import app.deeplink.DeepLinkData
import app.deeplink.DeepLinkViewModelOwner
import app.deeplink.EmailLoginDeepLink
import app.deeplink.PartnerLoginDeepLink
import com.app.tgtg.feature.login.LoginActivity
import events.DiscoverOrigin
import tracking.EventTrackingManager

/**
 * The deep link's entry: a link of the app's (its scheme or a share link, the intent's data) or one that the log-in
 * goes on to ("DEEPLINK", a DeepLinkData). The link is tracked, then routed as a tap on it would be: a logged-in user
 * goes to its screen (its navigator), a logged-out one to the log-in, which goes on to the link once the user is
 * logged in; a link that logs the user in (the e-mail's, a partner's) does so first.
 */
class DeepLinkActivity : BaseActivity() {

    init {
        addOnContextAvailableListener(ActivityContextInjector(this, 2))
    }

    @Suppress("UNCHECKED_CAST")
    private val viewModel = ViewModelLazy(
        DeepLinkViewModel::class,
        DeepLinkViewModelOwner(this, 1) as () -> ViewModelStore,
        DeepLinkViewModelOwner(this, 0) as () -> ViewModelProvider.Factory,
        DeepLinkViewModelOwner(this, 2) as () -> CreationExtras,
    )

    /** The activity context injector's kind 2 injects through here: the token manager. */
    fun inject() = injectTokenManager()

    fun analytics(): EventTrackingManager = viewModel.value.eventTrackingManager

    /** A store user's log-in is done: the app opens in My Store mode, whose tab DeepLinkAction opens. */
    fun prepareNavigation() = Analytics.setMyStoreMode(true)

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val link = viewModel.value.link(intent.data)
        if (savedInstanceState == null) analytics().trackEvent(link.eventType, link.toAnalyticsMap() as Map<TrackingKey, *>?)
        viewModel.value.destination.observe(this) { route(it) }
        when (link) {
            // The view model that a configuration change kept runs the log-in already; a new one starts it.
            is EmailLoginDeepLink -> if (lastNonConfigurationInstance == null) viewModel.value.logIn(link)
            is PartnerLoginDeepLink -> if (lastNonConfigurationInstance == null) viewModel.value.logIn(link)
            else -> route(link)
        }
    }

    /** Goes where [destination] (DeepLinkViewModel.destination) leads, and closes. */
    @Suppress("UNCHECKED_CAST")
    private fun route(destination: Any?) {
        val sessionManager = viewModel.value.sessionManager
        when {
            destination is Int -> DeepLinkAction(this, destination).invoke()
            destination is DeepLinkData && sessionManager.session.isLoggedIn() -> {
                (destination.createNavigator() as (Any?) -> Any?).invoke(this)
                finish()
            }
            else -> {
                sessionManager.pendingDeepLink = destination as DeepLinkData?
                startActivity(Intent(this, LoginActivity::class.java).putExtra("ORIGIN", DiscoverOrigin.DEEP_LINK))
                finish()
            }
        }
    }
}
