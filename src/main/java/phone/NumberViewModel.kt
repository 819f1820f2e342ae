package phone

import androidx.lifecycle.ViewModel
import com.app.tgtg.feature.postpurchase.phone.PhoneEffect
import com.app.tgtg.feature.postpurchase.phone.PhoneEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The phone prompt's navigation: the events that leave it become the effects that its screen follows. */
class NumberViewModel : ViewModel() {
    private val effects = MutableSharedFlow<PhoneEffect>(extraBufferCapacity = 1)
    val navigation: SharedFlow<PhoneEffect> = effects

    fun dispatch(event: PhoneEvent) {
        if (event == PhoneEvent.NavigateToReserve) effects.tryEmit(PhoneEffect.FromReserve)
    }
}
