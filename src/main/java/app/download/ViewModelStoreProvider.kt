package app.download

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy as Lazy2
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelStoreProvider(
    val elements: Lazy2<*>,
    val kind: Int
) : () -> Any? {

    // Even kinds up to 28 yield the owner's store; all others yield its creation extras.
    override fun invoke(): Any {
        when (kind) {
            0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28 ->
                return (this.elements.value as ViewModelStoreOwner).viewModelStore
            else -> {
                // The cast throws if the value is not a ViewModelStoreOwner.
                val value = this.elements.value as ViewModelStoreOwner
                val factoryOwner = value as? HasDefaultViewModelProviderFactory
                // Owners without a default factory get CreationExtras.Empty instead of null.
                return factoryOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
        }
    }
}
