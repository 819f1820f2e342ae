package specialrewards

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiService
import com.app.tgtg.model.remote.specialrewards.SpecialReward
import com.app.tgtg.model.remote.specialrewards.response.SpecialRewardsResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import tracking.EventTrackingManager
import tracking.TrackingEvent

/**
 * The special rewards screen: the user's rewards, the tab shown (0 the rewards to use, 1 the used
 * and expired ones), the reward opened, and redeeming it.
 */
class SpecialRewardsViewModel(
    val apiService: ApiService,
    val tracker: EventTrackingManager,
    val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val rewardsResponse = MutableStateFlow<SpecialRewardsResponse?>(null)
    val selectedTab = MutableStateFlow(0)
    val selectedRewardFlow = MutableStateFlow<SpecialReward?>(null)
    var selectedReward: SpecialReward?
        get() = selectedRewardFlow.value
        set(value) { selectedRewardFlow.value = value }

    /** Emits once the screen is to close. */
    val close = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun loadRewards() {
        viewModelScope.launch {
            apiService.getSpecialRewards().onSuccess { rewardsResponse.value = it }
        }
    }

    fun onTabSelected(tab: Int) {
        selectedTab.value = tab
    }

    /** Back closes the opened reward, then the used rewards' tab, then the screen. */
    fun handleBackPressed() {
        when {
            selectedReward != null -> selectedReward = null
            selectedTab.value != 0 -> selectedTab.value = 0
            else -> close.tryEmit(Unit)
        }
    }

    fun selectReward(reward: SpecialReward) {
        selectedReward = reward
    }

    /** Uses the opened reward in the store; the list then shows it as redeemed. */
    fun redeemSelectedReward() {
        val reward = selectedReward ?: return
        viewModelScope.launch {
            apiService.redeemSpecialReward(reward.rewardId).onSuccess { redeemed ->
                tracker.track(TrackingEvent.ACTION_REDEEM_SPECIAL_REWARD)
                selectedReward = redeemed
                rewardsResponse.value = rewardsResponse.value?.let { response ->
                    response.copy(specialRewards = response.specialRewards?.map { if (it.rewardId == redeemed.rewardId) redeemed else it })
                }
            }
        }
    }
}
