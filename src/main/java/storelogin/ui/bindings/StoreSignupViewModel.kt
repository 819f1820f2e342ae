package storelogin.ui.bindings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The store sign-up flow's view model, shared by its screens (StoreLoginFragmentBase): [events] carries the
 * destinations that the flow is asked to open, each a navigation destination id that the screen navigates to.
 */
class StoreSignupViewModel : ViewModel() {
    val events = MutableLiveData<Int>()
}
