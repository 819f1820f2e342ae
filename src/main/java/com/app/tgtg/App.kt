package com.app.tgtg

import android.app.Application
import app.di.ApplicationComponent
import dagger.hilt.internal.GeneratedComponentManager

/** The app's process: it creates the graph of app/di, which the activities' components hang off. */
class App : Application(), GeneratedComponentManager<Any> {
    val component by lazy { ApplicationComponent(this) }

    override fun generatedComponent(): Any = component
}
