package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.experiment.AppConfig

/** The app's own flags, kept across starts in the app's preferences file. */
object AppPreferences {
    private const val FILE = "app_preferences"
    private const val KEY_ONBOARDING_PENDING = "onboardingPending"

    private fun prefs(): SharedPreferences =
        AppConfig.instance.context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    /** Whether the onboarding is still to be shown after a log-in: true until a first log-in takes it. */
    fun isOnboardingPending(): Boolean = prefs().getBoolean(KEY_ONBOARDING_PENDING, true)

    fun setOnboardingPending(pending: Boolean) {
        prefs().edit().putBoolean(KEY_ONBOARDING_PENDING, pending).apply()
    }
}
