package app.favorites.ui2

/**
 * The content type by index of the favourites' rows over [items] (the compiled form of `items(list)`'s default):
 * none, for kind 0 (the available rows) and 1 (the sold-out ones) alike.
 */
class ItemContentType(kind: Int, items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
