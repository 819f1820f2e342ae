/*
 * Returns, by sourceType, the host activity's ViewModel store (0), creation extras (1) or provider
 * factory (2); any other value returns the fragment itself.
 */
package app.push

import com.app.tgtg.feature.postpurchase.notification.AddReminderFragment
import kotlin.jvm.internal.Lambda

class FragmentViewModelSource(
    private val fragment: AddReminderFragment,
    private val sourceType: Int
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        val f = fragment
        return when (sourceType) {
            0 -> f.requireActivity().viewModelStore
            1 -> f.requireActivity().defaultViewModelCreationExtras
            2 -> f.requireActivity().defaultViewModelProviderFactory
            else -> f
        }
    }
}
