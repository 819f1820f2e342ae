package com.app.tgtg.feature.survey.bringmagic

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.feature.activityhooks.ActivityContextListener
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import managers.ComponentManager

/**
 * The bring-back-magic survey's part of the graph: its component, its view models' factory, and
 * the listener (variant 16) that injects it once its context is available.
 */
abstract class Hilt_BringBackMagicActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    @JvmField
    var injected = false

    private val componentManager by lazy { ComponentManager(this) }

    init {
        addOnContextAvailableListener(ActivityContextListener(this, 16))
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
