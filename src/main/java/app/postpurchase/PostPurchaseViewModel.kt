package app.postpurchase

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.discover.ProfileApi
import app.coroutine.lambda.Analytics
import app.discover.UserRepository
import app.tasks.OrderRepository
import tracking.EventTrackingManager
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.feature.postpurchase.phone.PhoneEvent
import com.app.tgtg.feature.postpurchase.phone.PhoneNumberState
import com.app.tgtg.feature.postpurchase.phone.ScreenState
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import postpurchase.PostPurchaseStep as MarkerTypeMappings

internal class PostPurchaseViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val eventTrackingManager: EventTrackingManager,
    val orderRepository: OrderRepository,
    private val userRepository: UserRepository,
    private val specialRewardsRepository: ProfileApi
) : ViewModel() {

    /**
     * Falls back to UNKNOWN when the saved state holds no item type.
     */
    val itemType: ItemType
        get() = savedStateHandle["ITEM_TYPE"] ?: ItemType.UNKNOWN

    /**
     * Null when no order id was saved.
     */
    val orderId: String?
        get() = savedStateHandle.get<OrderId?>("ORDER_ID")?.value

    val userData: UserData = userRepository.user()

    /** The user, and the screen's saved state, under the names that the success screen reads. */
    val user: UserData get() = userData

    val savedState: SavedStateHandle get() = savedStateHandle

    /**
     * Steps still to be shown, taken from the front one at a time.
     */
    private val steps = arrayListOf(
        MarkerTypeMappings.ADD_EMAIL,
        MarkerTypeMappings.ADD_REMINDER,
        MarkerTypeMappings.ADD_PHONE_NUMBER,
        MarkerTypeMappings.END
    )

    /**
     * No replay buffer: a step emitted while nothing collects is dropped, not queued.
     */
    private val stepEvents = MutableSharedFlow<MarkerTypeMappings>()
    private val navigationEvents = MutableSharedFlow<Any>()

    val stepEventsFlow = stepEvents.asSharedFlow()
    val navigationEventsFlow = navigationEvents.asSharedFlow()

    var isFirstLaunch = false

    var promptShown: Boolean = false
        private set

    var lastOrderId: String? = null

    /** The phone prompt's state (AddPhoneNumberFragment): saving the number, saved, or failed. */
    val postPurchase = MutableStateFlow(PhoneNumberState())

    /** The special reward that came with the order, once it is asked for (SpecialRewardCelebrationFragment). */
    val rewardResult: StateFlow<SpecialReward?> by lazy {
        flow { emit(orderId?.let { specialRewardsRepository.getSpecialReward(it).getOrNull() }) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    }

    /**
     * The phone prompt's and the reward's buttons: a number is saved with the user (the flow then goes on), and
     * skipping goes on at once.
     */
    fun dispatch(event: PhoneEvent) {
        when (event) {
            is PhoneEvent.Save -> viewModelScope.launch {
                postPurchase.value = PhoneNumberState(ScreenState.OnLoading)
                userRepository.updateUser(userRepository.user().copy(phoneCountryCode = event.phoneNumber.countryCode,
                    phoneNumber = event.phoneNumber.number))
                    .onSuccess {
                        postPurchase.value = PhoneNumberState(ScreenState.OnSuccess, event.phoneNumber)
                        launchStepCollectors(this@PostPurchaseViewModel)
                    }
                    .onFailure { postPurchase.value = PhoneNumberState(ScreenState.OnFail, error = it) }
            }
            PhoneEvent.Skip -> launchStepCollectors(this)
            PhoneEvent.NavigateToReserve -> Unit
        }
    }

    /** The answer to the reminder's notification permission request: a refusal is kept, and the flow moves on. */
    fun onNotificationPermissionResult(granted: Boolean) {
        if (!granted) Analytics.setDeclinedNotifications()
        launchStepCollectors(this)
    }

    companion object {

        fun launchStepCollectors(vm: PostPurchaseViewModel) {

            // Reports the prompt at most once; with no order id the flag stays false, so a later
            // call tries again.
            if (!vm.promptShown) {
                vm.viewModelScope.launch {
                    vm.orderId?.let {
                        vm.promptShown = true
                        vm.orderRepository.notifyPromptShown(it)
                    }
                }
            }

            vm.viewModelScope.launch {
                val itemType = vm.itemType
                val steps = vm.steps
                val stepEvents = vm.stepEvents
                // Manufacturer items skip every step and end at once, leaving the queue untouched.
                if (itemType == ItemType.MANUFACTURER) {
                    stepEvents.emit(MarkerTypeMappings.END)
                } else if (steps.isNotEmpty()) {
                    // Each call consumes one step: ADD_EMAIL, ADD_REMINDER, ADD_PHONE_NUMBER, then
                    // END; from the fifth call on, the list is empty and END is sent each time.
                    val nextStep = steps.removeAt(0)
                    stepEvents.emit(nextStep)
                } else {
                    stepEvents.emit(MarkerTypeMappings.END)
                }
            }
        }
    }
}
