/*
 * Supplies activity-scoped ViewModel pieces to the bottom sheet: kind 0 returns the activity's
 * ViewModelStore, kind 1 its default creation extras, and any other kind its default factory.
 */
package app.account2

import kotlin.jvm.internal.Lambda

class ActivityViewModelLambda(
    @JvmField val fragment: ItemReminderBottomSheet,
    @JvmField val kind: Int,
) : Lambda<Any>(
    0
), Function0<Any> {
    override fun invoke(): Any {
        return when (this.kind) {
            0 -> this.fragment.requireActivity().viewModelStore
            1 -> this.fragment.requireActivity().defaultViewModelCreationExtras
            else -> this.fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
