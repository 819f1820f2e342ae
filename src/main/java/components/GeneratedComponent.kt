package components

import dagger.hilt.internal.GeneratedComponentManager

/** An activity that gives its component of the graph (app/di), as Hilt's generated bases do. */
typealias GeneratedComponent = GeneratedComponentManager<Any>
