package charity

import androidx.compose.foundation.text.input.TextFieldState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.item.ui2.CharityRepository
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The charity's contact form (CharityContactUsActivity): the message, the e-mail to answer to,
 * whether it is being sent and whether it was; "ORDER_ID" names the order it is about.
 */
class CharitySupportViewModel(
    val savedStateHandle: SavedStateHandle,
    val charityRepository: CharityRepository,
) : ViewModel() {
    val message = TextFieldState()
    val contactEmail = MutableStateFlow<String?>(null)
    val loading = MutableStateFlow(false)
    val messageSent = MutableStateFlow(false)
}
