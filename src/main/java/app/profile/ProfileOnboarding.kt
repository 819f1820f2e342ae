package app.profile

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

private val PROFILE_ONBOARDING_SEEN_KEY = booleanPreferencesKey("profile_onboarding_seen")

/**
 * Shows the profile's onboarding the first time that the profile shows: it counts as seen from then on (kept with
 * the other seen flags), and the view model's onboarding state turns on.
 */
internal suspend fun ProfileViewModel.showOnboardingOnce() {
    if (hasBeenSeenDataStore.data.map { it[PROFILE_ONBOARDING_SEEN_KEY] }.first() == true) return
    hasBeenSeenDataStore.edit { it[PROFILE_ONBOARDING_SEEN_KEY] = true }
    onOnboardingShown()
}
