package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.experiment.AppConfig

/** The app's own flags, kept across starts in the app's preferences file. */
object AppPreferences {
    private const val FILE = "app_preferences"
    private const val KEY_ONBOARDING_PENDING = "onboardingPending"
    private const val KEY_POLLING_ID = "pollingId"
    private const val KEY_SIGN_UP = "signUp"
    private const val KEY_PARTNER_LOGIN = "partnerLogin"

    fun prefs(): SharedPreferences =
        AppConfig.instance.context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    /** Whether the onboarding is still to be shown after a log-in: true until a first log-in takes it. */
    fun isOnboardingPending(): Boolean = prefs().getBoolean(KEY_ONBOARDING_PENDING, true)

    fun setOnboardingPending(pending: Boolean) {
        prefs().edit().putBoolean(KEY_ONBOARDING_PENDING, pending).apply()
    }

    /** The id of the e-mail log-in under way (its PIN or link confirms it), and whether it is a sign-up. */
    fun setPollingId(pollingId: String) {
        prefs().edit().putString(KEY_POLLING_ID, pollingId).apply()
    }

    fun isSignUp(): Boolean = prefs().getBoolean(KEY_SIGN_UP, false)

    fun setSignUp(signUp: Boolean) {
        prefs().edit().putBoolean(KEY_SIGN_UP, signUp).apply()
    }

    /** Whether the e-mail log-in went on at the charity partner's log-in page. */
    fun setPartnerLogin(partnerLogin: Boolean) {
        prefs().edit().putBoolean(KEY_PARTNER_LOGIN, partnerLogin).apply()
    }
}
