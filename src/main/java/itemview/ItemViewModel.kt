/*
 * Loads one item by the id held in the saved state and publishes the screen's state as a flow. The
 * state is loading first, then either loaded or failed. The load starts from init, and offer reads
 * the item back out of the loaded state.
 */
package itemview

import com.app.tgtg.model.remote.item.response.BasicItem

import androidx.lifecycle.viewModelScope
import app.coroutine2.Constraints
import app.coroutine2.ContentState
import app.coroutine2.ErrorState
import app.coroutine2.ItemLoaded
import app.coroutine2.SharedState
import app.discover.DiscoverRepository
import app.itemview.BaseItemViewModel
import app.itemview.BaseItemViewParameters
import app.onboarding.LocationType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The item view's (ItemViewActivity) view model: loads the item that the screen's "ITEM_ID" extra
 * names and shows it as [screenState]: loading (SharedState), loaded (ItemLoaded) or failed (ErrorState).
 */
class ItemViewModel(
    parameters: BaseItemViewParameters,
    val itemRepository: DiscoverRepository,
) : BaseItemViewModel(parameters) {

    private val savedStateHandle = parameters.savedStateHandle
    /**
     * Starts as loading, so the first value any collector sees is the loading state.
     */
    private val mutableScreenState = MutableStateFlow<ContentState>(SharedState.INSTANCE)
    val screenState: StateFlow<ContentState> = mutableScreenState

    init {
        // Runs once at construction; load can be called again to retry.
        load()
    }

    /** The item on offer: the loaded one, else null. */
    val offer: BasicItem?
        get() = (screenState.value as? ItemLoaded)?.item

    fun load() {
        val itemId = itemIdExtra()
        // A missing id fails at once, with no network call.
        if (itemId == null) {
            mutableScreenState.value = ErrorState(IllegalArgumentException("ITEM_ID"))
            return
        }
        // Resets to loading before a retry, so an earlier error is replaced while the fetch runs.
        mutableScreenState.value = SharedState.INSTANCE
        viewModelScope.launch {
            // fetchItem yields a Result: on success the loaded state holds the item, no nearby
            // items, no location type and the current time; on failure its exception goes into the
            // error state.
            itemRepository.fetchItem(itemId)
                .onSuccess { item ->
                    mutableScreenState.value = ItemLoaded(
                        item, emptyList(), LocationType.NONE, app.itemview.ItemViewModel.getTranslateState(),
                        savedStateHandle.get<String>("FILLER_TYPE"), false,
                        Constraints(false, false, false, false, false, false), System.currentTimeMillis(),
                    )
                }
                .onFailure { mutableScreenState.value = ErrorState(it) }
        }
    }
}
