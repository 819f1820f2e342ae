/*
 * Handles StoreLoginFragmentBase callbacks by caseIndex: index 0 navigates to the Int id it
 * receives, with no arguments; any other index expects a View, ignores it, and runs
 * finishIfUnauthorized with the owner's nav controller and activity.
 */
package storelogin.ui.bindings

import android.view.View
import androidx.navigation.fragment.NavHostFragment

class LoginFragmentCallback(val owner: StoreLoginFragmentBase, val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (caseIndex) {
        0 -> {
            val hostedProductId = value as Int
            NavHostFragment.findNavController(owner).navigate(hostedProductId, null)
            Unit
        }
        else -> {
            value as View
            StoreLoginFragmentBase.finishIfUnauthorized(NavHostFragment.findNavController(owner), owner.requireActivity())
            Unit
        }
    }
}
