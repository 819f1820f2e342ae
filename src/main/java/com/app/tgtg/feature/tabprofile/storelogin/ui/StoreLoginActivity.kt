package com.app.tgtg.feature.tabprofile.storelogin.ui

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import app.activity.BaseActivity
import app.di.ActivityComponentImpl
import app.discover.UserRepository
import app.feature.activityhooks.ActivityContextListener
import app.notificationsettings.BackPressedHandler
import app.ui.binding.ActivityStoreLoginBinding
import com.app.tgtg.R

/**
 * Store sign-up and store recommendation: a navigation host over the store login graph. The
 * "GO_TO_STORE_SIGNUP_WEB" and "GO_TO_RECOMMEND_STORE" extras pick the first screen; without them
 * the intro comes first.
 */
class StoreLoginActivity : BaseActivity() {

    init {
        addOnContextAvailableListener(ActivityContextListener(this, 25))
    }

    var binding: ActivityStoreLoginBinding? = null
    private val backPressedCallback = BackPressedHandler(this, 14)

    fun requireBinding(): ActivityStoreLoginBinding = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityStoreLoginBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backPressedCallback)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.storeLoginNavHost) as NavHostFragment
        val navController = navHostFragment.navController
        val graph = navController.navInflater.inflate(R.xml.store_login_nav_graph)
        when {
            intent.getBooleanExtra("GO_TO_STORE_SIGNUP_WEB", false) -> graph.setStartDestination(R.id.storeSignupFragmentWeb)
            // The recommendation opens as the intro opens it: the page of the settings' URL, else the form.
            intent.getBooleanExtra("GO_TO_RECOMMEND_STORE", false) -> graph.setStartDestination(
                if (userRepository().cachedSettings().userStoreRecommendationUrl != null) R.id.recommendStoreFragment else R.id.recommendForm)
            else -> graph.setStartDestination(R.id.storeLoginIntro)
        }
        navController.setGraph(graph, intent.extras)
    }

    private fun userRepository() = (component as ActivityComponentImpl).appComponent.userRepositoryProvider.get() as UserRepository

    /** The toolbar is raised while the store's web page is scrolled away from its top. */
    fun setStoreWebView(toolbar: View, webView: WebView) {
        val elevation = resources.displayMetrics.density * 4
        webView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            toolbar.elevation = if (scrollY > 0) elevation else 0f
        }
    }

    /** The context listener's kind for this screen injects through here: the token manager, once. */
    fun inject() = injectTokenManager()

    override fun onDestroy() {
        backPressedCallback.remove()
        super.onDestroy()
    }
}
