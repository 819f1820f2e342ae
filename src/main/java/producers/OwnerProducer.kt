package producers

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The owner of a fragment's view models, as its view-model lazy asks for it: kind 6 is the fragment itself.
 */
class OwnerProducer(private val fragment: Fragment, private val kind: Int) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = when (kind) {
        6 -> fragment
        else -> throw IllegalArgumentException("OwnerProducer has no kind $kind")
    }
}
