@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package yd

import androidx.compose.runtime.Composer
import androidx.hilt.navigation.compose.createHiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import compose.composeValue

/** Hilt's view-model factory for an owner, in compiled form (see compose/ComposeBridge.kt). */
object f_2 {
    @JvmStatic fun n(owner: ViewModelStoreOwner, composer: Composer): ViewModelProvider.Factory? =
        composeValue(composer) { createHiltViewModelFactory(owner) }
}
