package app.ui.lists

/**
 * A lazy list's key by index over [elements] (the compiled form of `items(list, key = ...)`): the key that
 * [selector] gives the element at that index. Kinds 1 and 2 (the favourites' available and sold-out rows) do the same.
 */
class ListKeyFunction(kind: Int, private val selector: (Any?) -> Any, private val elements: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = selector(elements[index])
}
