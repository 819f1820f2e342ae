package consent

import androidx.fragment.app.DialogFragment

/**
 * The cookie consent dialog. It answers its host with a fragment result under [REQUEST_KEY] whose
 * "accepted" flag tells whether the user agreed.
 */
class CookieConsentFragment : DialogFragment() {
    companion object {
        const val REQUEST_KEY = "COOKIE_CONSENT"
    }
}
