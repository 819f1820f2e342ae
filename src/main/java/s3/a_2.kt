package s3

import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import compose.composeValue

/** LocalViewModelStoreOwner in compiled form (see compose/ComposeBridge.kt): the owner in scope, or null. */
object a_2 {
    @JvmStatic fun a(composer: Composer): ViewModelStoreOwner? = composeValue(composer) { LocalViewModelStoreOwner.current }
}
