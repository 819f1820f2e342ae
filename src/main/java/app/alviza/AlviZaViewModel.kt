/*
 * Holds the state for the privacy action screen: the repositories, the typed email and LiveData
 * holders created on first use. It also decides the requested action from the saved state.
 */
package app.alviza

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.discover.DiscoverRepository
import app.discover.UserRepository
import app.evdebex.model.FavouriteWidgetRepository

class AlviZaViewModel(
    private val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    private val favouriteWidgetRepository: FavouriteWidgetRepository,
    private val itemRepository: DiscoverRepository
) : ViewModel() {

    var email: String? = null

    private val userState = lazy { MutableLiveData<Any>() }
    private val widgetsState = lazy { MutableLiveData<Any>() }
    private val itemsState = lazy { MutableLiveData<Any>() }
    private val loadingState = lazy { MutableLiveData<Boolean>() }


    fun isDeleteAccountRequest() : Boolean {
        // Only a value equal to DELETE_ACCOUNT's string gives true. SEND_DATA, any other value,
        // and a missing entry, which toString turns into "null", all give false.
        val request = savedStateHandle.get<String>("ACTION").toString()
        return when {
            request == AccountAction.DELETE_ACCOUNT.toString() -> true
            request == AccountAction.SEND_DATA.toString() -> false
            else -> false
        }
    }

}
