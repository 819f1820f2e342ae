/*
 * Runs a share flow: startShare picks a path by ShareTag, posts dismiss and loading flags, and
 * then publishes either a system share Intent or a SharingResult from the share helper. The
 * sharing URL is read from the SavedStateHandle under "SHARING_URL", so the screen's arguments
 * must carry it. The host must assign shareLauncher, and callbackManager for Facebook, before
 * calling startShare. Facebook, Snapchat and other shares are logged through trackPlatform before
 * they start.
 */
package U9

import app.discover.DiscoverRepository as ItemRepository
import app.discover.UserRepository
import app.share.ShareHelper
import app.share.ShareTag
import app.coroutines.DispatcherProvider
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.facebook.CallbackManager
import androidx.lifecycle.MutableLiveData as LiveEvent
import tracking.EventTrackingManager
import tracking.TrackingEvent
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import com.app.tgtg.model.remote.ItemId
import tasks.ContactUsSuspendLambda
import util.once.OneShotValue

@HiltViewModel
class ShareViewModel @Inject constructor(
    val userRepository: UserRepository,
    val savedStateHandle: SavedStateHandle,
    val eventTrackingManager: EventTrackingManager,
    val itemRepository: ItemRepository,
    val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    /**
     * While this is null, startShare returns without posting any state, so it must be set first.
     */
    var shareLauncher: ShareHelper? = null
    var callbackManager: CallbackManager? = null

    val shareStarted = LiveEvent<Boolean>()
    val shareIntent = LiveEvent<Intent?>()
    val loadingState = LiveEvent<Boolean>()
    val dismissState = LiveEvent<Boolean>()
    /**
     * Filled from the callbacks of the Facebook and Snapchat paths; the other path answers through
     * shareIntent instead.
     */
    val sharingResult = MutableLiveData<SharingResult>()

    /** The parcel item recommended after the purchase, as the success screen shows it (a one-shot value). */
    val recommendedItem = MutableLiveData<OneShotValue?>()

    /**
     * Exposes the same injected repository under a second name.
     */
    val discoverRepository: ItemRepository get() = itemRepository

    /** Asks the backend for the parcel item to recommend after a purchase of [itemId]; the answer goes to [recommendedItem]. */
    fun loadItem(itemId: ItemId?) {
        // The work runs in viewModelScope, so it is cancelled when the ViewModel is cleared; a
        // null itemId passes null as the id.
        viewModelScope.launch { ContactUsSuspendLambda(this@ShareViewModel, itemId?.value, null, 25).invoke(this) }
    }

    fun startShare(shareTag: ShareTag) {
        if (shareLauncher != null) {
            // Dismiss and loading are posted for every tag, even when the chosen branch then
            // shares nothing, such as Facebook without a URL or callback manager.
            dismissState.postValue(true)
            loadingState.postValue(true)

            when (shareTag) {
                ShareTag.FACEBOOK -> {
                    val sharingUrl = savedStateHandle.get<String>("SHARING_URL")
                    // Both the URL and the callback manager are needed; an empty or missing URL
                    // skips both the share and the tracking.
                    if (!sharingUrl.isNullOrEmpty() && callbackManager != null) {
                        trackPlatform(ApplicationComponent.FACEBOOK)
                        shareLauncher?.shareToFacebook(savedStateHandle.get<String>("SHARING_URL")!!, callbackManager!!) { result ->
                            sharingResult.postValue(result)
                        }

                    }
                }

                ShareTag.SNAPCHAT -> {
                    // postValue delivers on the main thread later, so value may still show the
                    // state from before the earlier post.
                    if (loadingState.value == null || loadingState.value == false)
                            loadingState.postValue(true)
                    trackPlatform(ApplicationComponent.SNAPCHAT)
                    // Runs on the IO dispatcher; results go out with postValue, which may be
                    // called off the main thread.
                    viewModelScope.launch(dispatcherProvider.io) {
                        ShareHelper.snapchat() { shareResult ->
                            sharingResult.postValue(shareResult)
                        }
                    }
                }
                ShareTag.INSTAGRAM -> {
                }
                ShareTag.OTHER -> {
                    // Without a stored URL, no Intent is posted and nothing is tracked.
                    savedStateHandle.get<String>("SHARING_URL")?.let { sharingUrl ->
                        trackPlatform(ApplicationComponent.OTHER)

                        val intent =
                            shareLauncher?.passIntentToSystem(sharingUrl, null)

                        // Observers receive the Intent and must launch it themselves; the posted
                        // value can be null.
                        shareIntent.postValue(intent)
                    }
                }
            }
        }
    }


    private fun trackPlatform(app: ApplicationComponent) {
        // Sends the order-share event with the platform's value under the TYPE key.
        eventTrackingManager.trackEvent(
            TrackingEvent.TEMP_ACTION_SHARE_ORDER, mapOf(TrackingKey.TYPE to AnalyticsValue(app.value))
        )
    }

}
