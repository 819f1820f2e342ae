package managers

/** What a view that takes part in the graph keeps its component in. */
typealias ViewComponentHolder = ComponentManager
