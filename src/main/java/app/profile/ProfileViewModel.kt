/*
 * Holds the profile screen's state as StateFlows, together with the actions that refill them. Most
 * public flows are read-only views of private MutableStateFlows that this class writes. The
 * profile, loading and failure flows come straight from ProfileRepository, while screenPadding and
 * c2cReferralFeature can be changed by any caller. Loads launch in viewModelScope and write their
 * results back into these flows, which the fragment's Compose screen collects. Tracking goes
 * through eventTrackingManager, which the fragment also passes on for upgrade links.
 */
package app.profile

import tracking.EventTrackingManager
import tracking.TrackingEvent
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import analytics.screens.TrackingScreen
import analytics.util.trackingPropertiesOf
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.discover.UserRepository
import app.experiment.AppConfig
import app.experiment.BaselineTreatmentVariant
import app.experiment.ExperimentKey as Experiment
import app.experiment.ExperimentManager
import app.recipe.RecipeRepository
import app.tasks.OrderRepository
import com.app.tgtg.model.remote.profile.response.ProfileFeature
import com.app.tgtg.model.remote.profile.response.ProfileFeatureState
import com.app.tgtg.model.remote.profile.response.ProfileScreenResponse
import app.layout.ScreenPadding
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import loyalty.LoyaltyCardRepository
import profile.tooltip.AvatarDesign

/**
 * Hilt injects the dependencies. userRepository, profileRepository, loyaltyCardRepository,
 * experimentManager and hasBeenSeenDataStore are internal so that the extensions in
 * ProfileCoroutine can reach them.
 */
@HiltViewModel
class ProfileViewModel @Inject constructor(
    internal val userRepository: UserRepository,
    internal val profileRepository: ProfileRepository,
    private val orderRepository: OrderRepository,
    val recipeGeneratorRepository: RecipeRepository,
    internal val loyaltyCardRepository: LoyaltyCardRepository,
    val eventTrackingManager: EventTrackingManager,
    applicationConfig: AppConfig,
    internal val experimentManager: ExperimentManager,
    internal val hasBeenSeenDataStore: DataStore<Preferences>,
) : ViewModel() {
    private val mutableAvatarDesignSelection = MutableStateFlow<AvatarDesign?>(null)
    val avatarDesignSelection: StateFlow<AvatarDesign?> = mutableAvatarDesignSelection

    private val mutableAvatarDesign = MutableStateFlow<AvatarDesign?>(null)
    /**
     * Both refreshAvatar (from storage) and saveAvatarDesign (directly) write this flow, and null
     * means there is no design.
     */
    val avatarDesign: StateFlow<AvatarDesign?> = mutableAvatarDesign

    // Username state
    private val mutableUserName = MutableStateFlow<String?>(null)
    /**
     * Null until getUserName first completes.
     */
    val userName: StateFlow<String?> = mutableUserName

    // Loyalty card state
    private val mutableLoyaltyState = MutableStateFlow<ProfileFeature?>(null)
    val loyaltyState: StateFlow<ProfileFeature?> = mutableLoyaltyState
    /**
     * Replaces the loyalty card outright, and StateFlow drops the update when the new feature
     * equals the current one.
     */
    internal fun updateLoyaltyState(feature: ProfileFeature) {
        mutableLoyaltyState.value = feature
    }

    // Error state
    private val mutableProfileError = MutableStateFlow<String?>(null)
    val profileError: StateFlow<String?> = mutableProfileError

    // Items saved
    private val mutableSavedState = MutableStateFlow<SavedList?>(null)
    val savedState: StateFlow<SavedList?> = mutableSavedState

    private val mutableNotificationsEnabled = MutableStateFlow(false)
    val notificationsEnabled = mutableNotificationsEnabled.asStateFlow()

    private val mutableOnboardingShown = MutableStateFlow(false)
    /**
     * Starts false, and onOnboardingShown is its only writer here, which only sets it to true.
     */
    val onboardingShown = mutableOnboardingShown.asStateFlow()

    // Banner
    private val mutableBannerVisible = MutableStateFlow(false)
    /**
     * False until loadRecipeGeneratorBanner receives categories, and it stays false for users
     * outside the treatment variant.
     */
    val bannerVisible = mutableBannerVisible.asStateFlow()

    // The profile's cards and orders (ProfileRepository.refreshProfile), whether they load, and whether that failed
    val profileScreen: StateFlow<ProfileScreenResponse?> = profileRepository.profileDetails
    val isLoading: StateFlow<Boolean> = profileRepository.loading
    val showError: StateFlow<Boolean> = profileRepository.failed

    // Paddings that a host gives the screen; without them it keeps its own
    val screenPadding = MutableStateFlow<ScreenPadding?>(null)

    // The referral card as its last transition left it
    val c2cReferralFeature = MutableStateFlow<ProfileFeature?>(null)

    var hasLoaded = false
    var featureState: ProfileFeatureState? = null

    fun refreshAvatar() {
        viewModelScope.launch {
            // An empty string means nothing is stored, which clears the design to null instead of
            // parsing it.
            val designJson = userRepository.getProfileAvatarDesign()
            mutableAvatarDesign.emit(
                if (designJson.isNotEmpty()) AvatarDesign.fromJson(designJson) else null,
            )
        }
    }

    /** Keeps the design chosen on the avatar screen where refreshAvatar reads it. */
    fun saveAvatarDesign(design: AvatarDesign) {
        // Storage is written first and then the flow, so collectors see the new design without
        // waiting for refreshAvatar.
        userRepository.setProfileAvatarDesign(design.toJson())
        mutableAvatarDesign.value = design
    }

    fun getUserName() {
        viewModelScope.launch {
            // This emits on every call, but StateFlow collectors only see a change when the name
            // differs.
            mutableUserName.emit(userRepository.getUser().name)
        }
    }

    fun getCurrentOrders() {
        viewModelScope.launch {
            // The fetched orders are not kept in this view model.
            orderRepository.fetchCurrentOrders()
        }
    }

    fun loadRecipeGeneratorBanner() {
        // Any variant other than TREATMENT, including none at all, skips the load and leaves
        // bannerVisible as it was.
        val recipeGeneratorVariant = experimentManager.getVariantName(Experiment.APPTRK_CM_RECIPE_GENERATOR)
        if (recipeGeneratorVariant != null &&
            recipeGeneratorVariant == BaselineTreatmentVariant.TREATMENT.variant
        ) {
            viewModelScope.launch {
                recipeGeneratorRepository.getCategories()
                    .onSuccess { categories ->
                        val showMenu = categories.mainCategories.isNotEmpty()
                        mutableBannerVisible.value = showMenu
                        // isStoreSeen blocks its thread until DataStore returns, so it runs on
                        // the IO dispatcher.
                        val isNew = !withContext(Dispatchers.IO) { isStoreSeen() }
                        // TRACKING
                        val recipeScreen =
                            when {
                                isNew -> TrackingScreen.NEW_USER
                                showMenu -> TrackingScreen.RETURNING_USER_HAS_SAVED
                                else -> TrackingScreen.RETURNING_USER
                            }
                        // This is logged on every successful load, including when the banner ends
                        // up hidden.
                        eventTrackingManager.trackEvent(
                            TrackingEvent.SCREEN_FRIDGE_BANNER,
                            trackingPropertiesOf(
                                TrackingKey.SCREEN_NAME to AnalyticsValue(TrackingScreen.SCREEN_MENU.value),
                                TrackingKey.BANNER_TYPE to AnalyticsValue(recipeScreen.value),
                            ),
                        )
                    }.onFailure {
                        // A failed load hides the banner and tracks nothing.
                        mutableBannerVisible.value = false
                    }
            }
        }
    }

    fun trackEvent(event: TrackingEvent) {
        eventTrackingManager.trackEvent(event)
    }

    /**
     * Passes a single key and value straight to the tracking manager, with no check on the value
     * here.
     */
    fun trackEventWithKey(
        event: TrackingEvent,
        eventKey: TrackingKey,
        eventValue: Any?,
    ) = eventTrackingManager.trackEvent(event, eventKey, eventValue)

    /** The profile's onboarding shows (ProfileOnboarding.showOnboardingOnce turns it on, once). */
    fun onOnboardingShown() {
        // Nothing here resets it, so the onboarding counts as shown for the rest of this view
        // model's life.
        mutableOnboardingShown.value = true
    }

    companion object {
        /**
         * Tracking properties for the loyalty card of a given [ProfileFeature], if it has one.
         */
        fun buildLoyaltyCardProperties(profileFeature: ProfileFeature): Map<TrackingKey, AnalyticsValue>? =
            profileFeature.loyaltyCardDetails?.let {
                // Returns null when the feature has no loyaltyCardDetails. For example, a
                // COMPLETED card with orderCount 3 gives the state "COMPLETED" and 3 stamps.
                mapOf(
                    TrackingKey.LOYALTY_CARD_STATE to AnalyticsValue(profileFeature.featureState.name),
                    TrackingKey.LOYALTY_CARD_STAMPS to
                        AnalyticsValue(
                            it.orderCount,
                        ),
                )
            }
    }
}
