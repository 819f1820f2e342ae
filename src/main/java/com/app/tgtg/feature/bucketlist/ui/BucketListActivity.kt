/*
 * Shows the bucket list screen in Compose on top of the app's base activity. onCreate starts the
 * content task, registers the back-press callback, launches a lifecycle-scoped coroutine and then
 * sets the content. inject pulls both the token manager and the event holder from the app
 * component in one guarded pass. The base activity's injectTokenManager hook is routed to inject,
 * so both fields get filled. navigationController exposes the injected event holder to the screen.
 */
package com.app.tgtg.feature.bucketlist.ui

import app.activity.BaseActivity
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import bucketlist.BucketListActivityInjector
import app.bucketlist.viewmodel.BucketListViewModelProvider
import app.bucketlist.viewmodel.FillerViewModel
import app.account.ActivityContextInjector
import app.account.BackPressCallback
import compose.ComposeContent
import composition.ComposableContentLambda
import app.coroutine.lambda.SuspendLambdaAdapter
import app.coroutine.lambda.TokenManager
import coroutines.CoroutineLauncher
import app.di.ActivityComponentImpl
import events.EventStateHolder
import screens.ScreenContent
import androidx.lifecycle.ViewModelLazy

class BucketListActivity : BaseActivity() {
    /**
     * Set only by inject; reading it or navigationController before injection throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferenceStore: EventStateHolder
    
    init {
        // Registered in init so the injector is in place before onCreate dispatches context
        // availability.
        addOnContextAvailableListener(ActivityContextInjector(this, 20))
    }
    
    private val viewModel: FillerViewModel by ViewModelLazy(
        FillerViewModel::class,
        BucketListViewModelProvider(this, 1),
        BucketListViewModelProvider(this, 0),
        BucketListViewModelProvider(this, 2)
    )
    private val backPressedCallback: BackPressCallback = BackPressCallback(this, 14)
    
    companion object {
        const val constantZero: Int = 0
    }
    
    public override fun onCreate(bundle : Bundle?) {
        super.onCreate(bundle)
        launchContentTask()
        onBackPressedDispatcher.addCallback(backPressedCallback)
        // lifecycleScope cancels this coroutine when the activity is destroyed.
        CoroutineLauncher.launch(
            lifecycleScope,
            null,
            null,
            SuspendLambdaAdapter(this, null, 25),
            3
        )
        ComposeContent.setContent(this, ComposableContentLambda(ScreenContent(this, 23), true, -724475122))
    }
    
    fun inject() {
        // Both fields are assigned inside the same guard, so a second call cannot replace them
        // with new instances from the providers.
        if (injected == false) {
            injected = true
            val appComponent = ((component as BucketListActivityInjector) as ActivityComponentImpl).appComponent
            tokenManager = appComponent.tokenManagerProvider.get() as TokenManager
            preferenceStore = appComponent.eventStateHolderProvider.get() as EventStateHolder
        }
        
    }

    /** BaseActivity's context listener runs first and sets the same injected flag: it injects all through inject(). */
    override fun injectTokenManager() = inject()

    /** The screen's navigation events come through the injected event holder. */
    val navigationController: EventStateHolder
        get() = preferenceStore
}
