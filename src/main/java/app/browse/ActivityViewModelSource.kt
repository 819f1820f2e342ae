/*
 * Returns one part of the host activity's view-model setup, picked by caseIndex.
 */
package app.browse

class ActivityViewModelSource(private val fragment: BrowseFragment, private val caseIndex: Int) : Function0<Any> {
    /**
     * Indices 0 and 3 give the store, 1 and 4 the creation extras, and 2 or any other index the
     * factory; requireActivity throws if the fragment is not attached.
     */
    override operator fun invoke(): Any = when (caseIndex) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        3 -> fragment.requireActivity().viewModelStore
        4 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
