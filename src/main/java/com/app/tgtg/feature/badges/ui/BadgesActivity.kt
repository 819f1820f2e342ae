/*
 * Shows the badges screen in Compose on top of the app's base activity. onCreate applies the
 * BADGES system-UI setup, registers the back-press callback, starts the content task and sets the
 * content. Every onResume checks connectivity: when online it launches a job in the view model's
 * scope, otherwise it shows a not-online toast. inject fills the token manager from the app
 * component only once, guarded by the injected flag.
 */
package com.app.tgtg.feature.badges.ui

import app.activity.BaseActivity
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import badges.BadgesActivityInjector
import badges.BadgesViewModel
import badges.BadgesViewModelProducer
import com.app.tgtg.R
import app.account.ActivityContextInjector
import app.account.BackPressCallback
import compose.ComposeContent
import composition.ComposableContentLambda
import app.coroutine.lambda.SuspendLambdaAdapter
import app.coroutine.lambda.TokenManager
import coroutines.CoroutineLauncher
import app.di.ActivityComponentImpl
import screen.ScreenType
import screens.ScreenContent
import app.window.SystemUiCompat
import app.experiment.ConnectivityUtils
import androidx.lifecycle.ViewModelLazy

class BadgesActivity : BaseActivity() {
    init {
        addOnContextAvailableListener(ActivityContextInjector(this, 14))
    }
    
    val viewModel: BadgesViewModel by ViewModelLazy(
        BadgesViewModel::class,
        BadgesViewModelProducer(this, 1),
        BadgesViewModelProducer(this, 0),
        BadgesViewModelProducer(this, 2)
    )
    /**
     * Built when the activity is constructed but only takes effect once onCreate adds it to the
     * back-press dispatcher.
     */
    val backPressedCallback: BackPressCallback = BackPressCallback(this, 11)
    
    companion object {
        const val constantZero: Int = 0
    }
    
    override fun onCreate(bundle : Bundle?) {
        super.onCreate(bundle)
        SystemUiCompat.applyScreen(this, ScreenType.BADGES)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        launchContentTask()
        ComposeContent.setContent(this, ComposableContentLambda(ScreenContent(this, 9), true, 423280694))
    }
    override fun onResume() {
        super.onResume()
        // The return after the launch means that exactly one of the two outcomes happens on each
        // resume: either the job or the toast.
        if (ConnectivityUtils.isOnline(getApplicationContext())) {
            val viewModel = viewModel
            CoroutineLauncher.launch(
                viewModel.viewModelScope,
                null,
                null,
                SuspendLambdaAdapter(viewModel, null, 16),
                3
            )
            return
        }
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.not_online_error), 0).show()
    }
    
    fun inject() {
        // The flag makes repeat calls no-ops, so the token manager is looked up from the component
        // only on the first call.
        if (injected == false) {
            injected = true
            tokenManager = ((component as BadgesActivityInjector) as ActivityComponentImpl).appComponent.tokenManagerProvider.get() as TokenManager
        }
        
    }
}
