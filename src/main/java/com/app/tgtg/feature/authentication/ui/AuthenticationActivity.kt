package com.app.tgtg.feature.authentication.ui

import android.app.Activity
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.k0_2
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
import hosts.RecipeHost
import managers.ComponentManager
import savedstate.SavedStateHelper
import screens.ScreenContent
import app.animation.keyframes.ViewModelLazy

class AuthenticationActivity : AppCompatActivity(), GeneratedComponent {
    private var componentHolder: SavedStateHelper? = null
    
    @Volatile
    private var componentManager: ComponentManager? = null
    lateinit var preferenceStore: EventStateHolder
    lateinit var binding: RecipeHost
    private val lock = Any()
    @JvmField
    var injected = false
    
    init {
        addOnContextAvailableListener(ActivityContextInjector(this, 1))
    }
    
    private val viewModel: InvitationViewModel by ViewModelLazy(
        InvitationViewModel::class,
        AuthenticationViewModelProducer(this, 1),
        AuthenticationViewModelProducer(this, 0),
        AuthenticationViewModelProducer(this, 2)
    )
    
    companion object {
        const val constantZero: Int = 0
    }
    
    override fun generatedComponent() : Any = getComponentManager().generatedComponent()
    
    override fun getDefaultViewModelProviderFactory() : ViewModelProvider.Factory = AppUiHelpers.createViewModelFor(this, super.getDefaultViewModelProviderFactory())
    
    override fun onCreate(bundle : Bundle?) {
        // Must come first: setupComponent itself calls super.onCreate, so onCreate must not call
        // super again.
        setupComponent(bundle)
        enableEdgeToEdge()
        ComposeContent.setContent(this, ComposableContentLambda(ScreenContent(this, 2), true, -813769858))
        CoroutineLauncher.launch(
            k0_2.e(this),
            null,
            null,
            SuspendLambdaAdapter(this, null, 3),
            3
        )
    }
    override fun onDestroy() {
        super.onDestroy()
        // Drops the holder's back-reference once the activity is destroyed.
        componentHolder?.componentHolder = null
    }
    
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
        componentHolder = getComponentManager().getSavedStateHelper()
        // Creation extras are only supplied when the saved-state helper reports itself invalid; a
        // valid helper keeps what it already has.
        if (componentHolder!!.isInvalid()) {
            componentHolder!!.setExtras(defaultViewModelCreationExtras)
        }
        
    }

    /** The screen's navigation events come through the injected event holder. */
    val navigationController: EventStateHolder
        get() = preferenceStore

    /** The activity's component, as the activity context injector's kind 1 reads it. */
    fun getComponent(): Any = generatedComponent()
}
