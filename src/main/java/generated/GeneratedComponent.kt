package generated

import dagger.hilt.internal.GeneratedComponentManager

/**
 * An activity that gives its component of the graph (app/di) to the context listener that injects it, and to Hilt's
 * view-model factories (which ask a GeneratedComponentManager for it).
 */
interface GeneratedComponent : GeneratedComponentManager<Any> {
    fun getComponent(): Any

    override fun generatedComponent(): Any = getComponent()
}
