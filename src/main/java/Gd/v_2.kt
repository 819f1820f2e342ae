/*
 * Lets code that holds a raw Composer obtain a ViewModel scoped to a given store owner, built by
 * the given factory and extras.
 */
package Gd

import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import compose.composeValue

/** lifecycle-viewmodel-compose's viewModel(modelClass, owner, key, factory, extras) in compiled form (see compose/ComposeBridge.kt). */
object v_2 {
    /**
     * The key is always null, so an owner keeps one instance per modelClass, and calls with the
     * same class and owner share it.
     */
    @JvmStatic fun <VM : ViewModel> O(
        modelClass: Class<VM>, owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory?, extras: CreationExtras, composer: Composer,
    ): VM = composeValue(composer) { viewModel(modelClass, owner, null, factory, extras) }
}
