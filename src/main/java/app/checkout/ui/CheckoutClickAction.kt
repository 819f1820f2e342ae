/*
 * A no-argument action for BucketListRouter. Kind 0 launches an ItemOrderSubmitter coroutine in
 * the item ViewModel's scope and then calls submitOrder on the same ViewModel. Any other kind
 * throws IllegalArgumentException.
 */
package app.checkout.ui

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.checkout.ItemOrderSubmitter

class CheckoutClickAction(val screen: BucketListRouter, val kind: Int) :
    Function0<Unit> {
    override fun invoke() {
        val b1 = screen

        when (kind) {
            0 -> {
                b1.itemViewModel().run {
                    coroutines.CoroutineLauncher.launch(viewModelScope, null, null, ItemOrderSubmitter(this, b1, null), 3)


                    submitOrder()
                }

            }

            // The other kinds are in CheckoutClickActionKinds.kt, which is not built.
            else -> throw IllegalArgumentException("CheckoutClickAction has no kind $kind")
        }
    }
}
