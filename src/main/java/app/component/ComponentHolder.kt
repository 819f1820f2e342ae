package app.component

import dagger.hilt.internal.GeneratedComponentManager

/**
 * An Android component that holds its part of the dependency graph; Hilt's view-model factories and entry points
 * reach that part through it (GeneratedComponentManager).
 */
interface ComponentHolder : GeneratedComponentManager<Any> {
    val component: Any
}
