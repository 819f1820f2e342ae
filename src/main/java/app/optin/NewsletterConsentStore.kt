package app.optin

import app.coroutine.lambda.Analytics

/** The newsletter consent of the user: when it was given (Analytics' newsletter answer time). */
object NewsletterConsentStore {
    fun setNewsletterConsent(given: Boolean) {
        if (given) Analytics.setNewsletterAnsweredAt(System.currentTimeMillis())
    }
}
