package app.credentials

/**
 * Stand-in for Google's credential (sign-in) service, which can't be had here: nobody signs in with
 * Google in this build, so there is never a stored Google credential, and clearing it on log-out has
 * nothing to do.
 */
class GoogleCredentialManager {
    fun clearCredentialState() {}
}
