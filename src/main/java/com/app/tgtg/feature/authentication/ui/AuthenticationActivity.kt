/*
 * Hosts the authentication screen as a Compose activity that builds its own component manager
 * instead of extending the app's base activity. onCreate first runs setupComponent, which calls
 * the framework's onCreate and hands view-model creation extras to the saved-state helper if it
 * asks for them. It then turns on edge-to-edge, sets the Compose content and launches a
 * lifecycle-scoped coroutine. generatedComponent and getComponent both read through
 * getComponentManager, which creates the manager once under a lock. onDestroy clears the helper's
 * extras again.
 */
package com.app.tgtg.feature.authentication.ui

import android.app.Activity
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import authentication.AuthenticationViewModelProducer
import invitation.ui.InvitationViewModel
import app.account.ActivityContextInjector
import androidx.appcompat.app.AppCompatActivity
import components.GeneratedComponent
import compose.ComposeContent
import composition.ComposableContentLambda
import app.coroutine.lambda.SuspendLambdaAdapter
import coroutines.CoroutineLauncher
import events.EventStateHolder
import app.compose.widgets.AppUiHelpers
import androidx.navigation.NavHostController as RecipeHost
import managers.ComponentManager
import app.savedstate.SavedStateHelper
import screens.ScreenContent
import androidx.lifecycle.ViewModelLazy

class AuthenticationActivity : AppCompatActivity(), GeneratedComponent {
    private var componentHolder: SavedStateHelper? = null
    
    /**
     * Volatile so the unlocked null check in getComponentManager sees a manager that another
     * thread has fully written.
     */
    @Volatile
    private var componentManager: ComponentManager? = null
    lateinit var preferenceStore: EventStateHolder
    lateinit var binding: RecipeHost
    private val lock = Any()
    @JvmField var injected = false
    
    init {
        addOnContextAvailableListener(ActivityContextInjector(this, 1))
    }
    
    val viewModel: InvitationViewModel by ViewModelLazy(
        InvitationViewModel::class,
        AuthenticationViewModelProducer(this, 1),
        AuthenticationViewModelProducer(this, 0),
        AuthenticationViewModelProducer(this, 2)
    )
    
    companion object {
        const val constantZero: Int = 0
    }
    
    override fun generatedComponent() : Any = getComponentManager().generatedComponent()
    
    override val defaultViewModelProviderFactory : ViewModelProvider.Factory get() = AppUiHelpers.createViewModelFor(this, super.defaultViewModelProviderFactory)
    
    override fun onCreate(bundle : Bundle?) {
        // setupComponent is where super.onCreate runs, so the framework's setup happens before
        // edge-to-edge and the content are applied.
        setupComponent(bundle)
        enableEdgeToEdge()
        ComposeContent.setContent(this, ComposableContentLambda(ScreenContent(this, 2), true, -813769858))
        CoroutineLauncher.launch(
            lifecycleScope,
            null,
            null,
            SuspendLambdaAdapter(this, null, 3),
            3
        )
    }
    override fun onDestroy() {
        super.onDestroy()
        // Drops the extras the helper may have received in setupComponent; the safe call skips
        // this if setupComponent never assigned the helper.
        componentHolder?.extras = null
    }
    
    /**
     * Double-checked locking: the first check avoids the lock once the manager exists, and the
     * second check inside the lock stops two racing threads from each creating one. The manager is
     * always set before the return, so the !! cannot throw.
     */
    fun getComponentManager() : ComponentManager {
        if (componentManager == null) {
            synchronized(lock, {
                if (componentManager == null) {
                    componentManager = ComponentManager(this as Activity)
                }
                Unit
            })
        }
        return componentManager!!
    }
    
    fun setupComponent(bundle : Bundle?) {
        super.onCreate(bundle)
        componentHolder = getComponentManager().savedStateHelper()
        // Extras are applied only when the helper reports it needs them; otherwise the helper is
        // left as the component manager returned it.
        if (componentHolder!!.needsExtras()) {
            componentHolder!!.applyExtras(defaultViewModelCreationExtras)
        }
        
    }

    /** The screen's navigation events come through the injected event holder. */
    val navigationController: EventStateHolder
        get() = preferenceStore

    /** The activity's component, as the activity context injector's kind 1 reads it. */
    fun getComponent(): Any = generatedComponent()
}
