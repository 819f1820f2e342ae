package com.app.tgtg.feature.login

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.feature.activityhooks.ActivityContextListener
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import managers.ComponentManager

/**
 * The splash screen's part of the graph: its component, and the listener (variant 15) that injects
 * it once its context is available.
 */
abstract class Hilt_SplashActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    @JvmField
    var injected = false

    private val componentManager by lazy { ComponentManager(this) }

    init {
        addOnContextAvailableListener(ActivityContextListener(this, 15))
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** The splash screen's view model comes from the graph, as every Hilt activity's does. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
