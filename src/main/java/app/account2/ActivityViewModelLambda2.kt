package app.account2

import kotlin.jvm.functions.Function0

/** Supplies the hosting activity's view-model store, creation extras or factory, picked by [index]. */
class ActivityViewModelLambda2(
    val owner: ItemTypeSheet,
    val index: Int,
) : Function0<Any> {
    /**
     * Calls requireActivity on every call, so it throws once the sheet is no longer attached.
     */
    override fun invoke(): Any =
        when (index) {
            0 -> owner.requireActivity().viewModelStore
            1 -> owner.requireActivity().defaultViewModelCreationExtras
            else -> owner.requireActivity().defaultViewModelProviderFactory
        }
}
