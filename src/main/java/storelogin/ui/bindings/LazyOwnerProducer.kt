package storelogin.ui.bindings

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * What a view-model lazy reads from the owner that [owner] resolves: kind 0 its view-model store, kind 1 its
 * creation extras (empty where the owner has no default factory).
 */
class LazyOwnerProducer(private val owner: Lazy<ViewModelStoreOwner>, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> owner.value.viewModelStore
        1 -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        else -> throw IllegalArgumentException("LazyOwnerProducer has no kind $kind")
    }
}
