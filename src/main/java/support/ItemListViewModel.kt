package support

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A list screen's view model: the items that it shows, whether they have loaded, and the list's state.
 */
open class ItemListViewModel : ViewModel() {
    /** Set once the items have loaded. */
    val isLoaded = MutableStateFlow(false)

    /** The items shown. */
    val items = MutableStateFlow<List<*>>(emptyList<Any?>())

    /** The list's state (loading, loaded with its options, ...). */
    val state = MutableStateFlow<Any?>(null)

    fun setItems(list: List<*>) {
        items.value = list
    }
}
