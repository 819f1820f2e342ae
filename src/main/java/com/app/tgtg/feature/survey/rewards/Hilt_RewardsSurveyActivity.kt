package com.app.tgtg.feature.survey.rewards

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.feature.activityhooks.ActivityContextListener
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import managers.ComponentManager

/**
 * The rewards survey's part of the graph: its component, its view models' factory, and the
 * listener (variant 18) that injects it once its context is available.
 */
abstract class Hilt_RewardsSurveyActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    @JvmField
    var injected = false

    private val componentManager by lazy { ComponentManager(this) }

    init {
        addOnContextAvailableListener(ActivityContextListener(this, 18))
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
