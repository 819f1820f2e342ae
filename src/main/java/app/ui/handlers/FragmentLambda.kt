/*
 * Supplies the host activity's view model store, creation extras and factory to AddEmailFragment,
 * so that its view models resolve in the activity's scope.
 */
package app.ui.handlers

import com.app.tgtg.feature.postpurchase.email.AddEmailFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FragmentLambda(@JvmField val fragment: AddEmailFragment, @JvmField val mode: Int) : Lambda<Any?>(0),
    Function0<Any?> {
    override fun invoke(): Any? {
        // Modes 0, 1 and 2 call requireActivity, which throws if the fragment is not attached. Any
        // other mode returns the fragment itself.
        return when (mode) {
            0 -> {
                val fragment = (fragment).requireActivity()
                fragment.viewModelStore
            }
            1 -> {
                val fragment2 = (fragment).requireActivity()
                fragment2.defaultViewModelCreationExtras
            }

            2 -> {
                val fragment3 = (fragment).requireActivity()
                fragment3.defaultViewModelProviderFactory
            }

            else -> fragment
        }
    }
}
