/*
 * Adds ProfileViewModel helpers that start repository loads, keep two recipe "seen" flags in
 * hasBeenSeenDataStore, and call the profile feature endpoints. The loaders and writers launch in
 * viewModelScope and return their Job without waiting for it. The two readers block their caller
 * with runBlocking until the flag is read, which is why loadRecipeGeneratorBanner calls
 * isStoreSeen on the IO dispatcher.
 */
package app.profile

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import com.app.tgtg.model.remote.profile.request.ProfileDismissCardNotificationRequest
import com.app.tgtg.model.remote.profile.request.ProfileStateTransitionRequest
import com.app.tgtg.model.remote.profile.response.ProfileFeature
import com.app.tgtg.model.remote.profile.response.ProfileFeatureState

internal fun ProfileViewModel.waitForProfileJob() =
    viewModelScope.launch {
        profileRepository.refreshProfile()
    }

internal fun ProfileViewModel.loadLoyaltyCard() =
    viewModelScope.launch {
        loyaltyCardRepository.fetchLoyaltyCard()
    }

private val RECIPE_STORE_SEEN_KEY = booleanPreferencesKey("recipe_store_seen")
private val RECIPE_BANNER_SEEN_KEY = booleanPreferencesKey("recipe_banner_seen")

// Blocks the calling thread until the stored flag has been read.
internal fun ProfileViewModel.isStoreSeen(): Boolean =
    runBlocking {
        // A missing key maps to null, and the elvis turns that into false.
        hasBeenSeenDataStore.data.map { it[RECIPE_STORE_SEEN_KEY] }.first() ?: false
    }

internal fun ProfileViewModel.markStoreSeen() =
    viewModelScope.launch {
        hasBeenSeenDataStore.edit { it[RECIPE_STORE_SEEN_KEY] = true }
    }

internal fun ProfileViewModel.isBannerSeen(): Boolean =
    runBlocking {
        // Comparing with true gives the same answer as the elvis above, because null and false
        // both read as not seen.
        hasBeenSeenDataStore.data.map { it[RECIPE_BANNER_SEEN_KEY] }.first() == true
    }

internal fun ProfileViewModel.markBannerSeen() =
    viewModelScope.launch {
        hasBeenSeenDataStore.edit { it[RECIPE_BANNER_SEEN_KEY] = true }
    }

/** Moves [feature] on to its next state at the backend (the card's call to action) and hands on what it answers. */
internal fun ProfileViewModel.transitionFeature(feature: ProfileFeature, onMoved: (ProfileFeature) -> Unit) =
    viewModelScope.launch {
        // For example, an INITIAL card is sent as ACTIVE and a COMPLETED one as
        // COMPLETED_CONFIRMED, while any other state is resent unchanged.
        val next = when (feature.featureState) {
            ProfileFeatureState.INITIAL -> ProfileFeatureState.ACTIVE
            ProfileFeatureState.COMPLETED -> ProfileFeatureState.COMPLETED_CONFIRMED
            else -> feature.featureState
        }
        // onMoved runs only when the call succeeds, and it receives the backend's feature rather
        // than the one passed in.
        userRepository.apiService.transitionProfileFeature(ProfileStateTransitionRequest(feature.featureType, next)).onSuccess(onMoved)
    }

internal fun ProfileViewModel.dismissNotification(feature: ProfileFeature) =
    viewModelScope.launch { userRepository.apiService.dismissProfileFeatureNotification(ProfileDismissCardNotificationRequest(feature.featureType)) }
