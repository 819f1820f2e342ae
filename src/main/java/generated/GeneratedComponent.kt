package generated

/** An activity that gives its component of the graph (app/di) to the context listener that injects it. */
interface GeneratedComponent {
    fun getComponent(): Any
}
