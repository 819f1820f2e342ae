/*
 * Returns, by kind, the host activity's creation extras (1, 4), its viewModelStore (0, 3) or its
 * default factory; requireActivity throws when detached.
 */
package app.search

class ActivityViewModelSource(
    val owner: BrowseListFragment,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1, 4 -> owner.requireActivity().defaultViewModelCreationExtras
        0, 3 -> owner.requireActivity().viewModelStore
        else -> owner.requireActivity().defaultViewModelProviderFactory
    }
}
