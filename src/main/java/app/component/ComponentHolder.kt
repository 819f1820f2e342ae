package app.component

/** An Android component that holds its part of the dependency graph. */
interface ComponentHolder {
    val component: Any
}
