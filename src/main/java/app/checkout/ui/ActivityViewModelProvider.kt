/*
 * Returns, by kind, the host activity's ViewModel store (0), creation extras (1) or factory (2);
 * any other kind returns the fragment itself.
 */
package app.checkout.ui

class ActivityViewModelProvider(
    val fragment: PaymentFragment,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory

            else -> fragment
        }

    }
}
