package com.app.tgtg

import android.app.Application
import androidx.work.Configuration
import app.connectivity.NetworkUtils
import app.di.ApplicationComponent
import dagger.hilt.internal.GeneratedComponentManager

/** The app's process: it creates the graph of app/di, which the activities' components hang off. */
class App : Application(), GeneratedComponentManager<Any>, Configuration.Provider {
    val component by lazy { ApplicationComponent(this) }

    override fun onCreate() {
        super.onCreate()
        NetworkUtils.init(this)
    }

    override fun generatedComponent(): Any = component

    /** WorkManager starts on first use with the graph's worker factory. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(component.workerFactory()).build()
}
