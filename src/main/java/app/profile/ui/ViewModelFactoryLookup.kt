/*
 * Supplies the ViewModel factory: the owner's own default factory when the owner provides one,
 * otherwise the fragment's. Reading ownerProducer.value resolves the lazy owner on the first call.
 */
package app.profile.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryLookup(
        private val fragment: DetailScreen,
        private val ownerProducer: Lazy<ViewModelStoreOwner>,
        val variant: Int,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProducer.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
    }
}
