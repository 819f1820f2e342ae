/*
 * Hosts a Compose screen in an activity that lazily creates one ComponentManager and uses it both
 * for the generated component and for a saved-state helper. onCreate runs the base creation,
 * attaches the helper and applies view-model creation extras when it reports needing them, then
 * enables edge-to-edge drawing, registers the back-press callback and sets the composable content.
 * onDestroy clears the helper's extras.
 */
package com.app.tgtg.feature.oblarel.ui

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelProvider
import app.account.ActivityContextInjector
import app.account.BackPressCallback
import app.compose.widgets.AppUiHelpers
import app.ui.compose.InvitationClickListener
import androidx.appcompat.app.AppCompatActivity
import managers.ComponentManager
import composition.ComposableContentLambda as ColorSet
import compose.ComposeContent as ContentSetter
import generated.GeneratedComponent
import app.savedstate.SavedStateHelper

class OblaRelActivity : AppCompatActivity(), GeneratedComponent {
    private var savedState: SavedStateHelper? = null
    /**
     * Volatile so the unlocked first check in getComponentManager sees a manager written by
     * another thread.
     */
    @Volatile
    private var componentManager: ComponentManager? = null
    private val lock = Any()
    @JvmField var injected = false

    private val backPressedCallback = BackPressCallback(this, 1)

    init {
        addOnContextAvailableListener(ActivityContextInjector(this, 3))
    }

    override fun getComponent(): Any = getComponentManager().generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        // Wraps the default factory so view models created for this activity go through
        // AppUiHelpers.
        return AppUiHelpers.createViewModelFor(this, super.defaultViewModelProviderFactory)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        performOnCreate(savedInstanceState)
        enableEdgeToEdge()
        onBackPressedDispatcher.addCallback(backPressedCallback)
        ContentSetter.setContent(this, ColorSet(InvitationClickListener(this, 3), true, 1649204149))
    }

    override fun onDestroy() {
        super.onDestroy()
        savedState?.extras = null
    }

    private fun getComponentManager(): ComponentManager {
        // Double-checked locking: only a caller that still finds it null under the lock creates
        // the manager, and later calls skip the lock entirely.
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    private fun performOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedState = getComponentManager().savedStateHelper()
        // Extras are applied only when the helper reports it needs them, and only after
        // super.onCreate has run.
        if (savedState!!.needsExtras()) {
            savedState!!.applyExtras(defaultViewModelCreationExtras)
        }
    }
}
