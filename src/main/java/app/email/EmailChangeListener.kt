package app.email

/** Told whether the backend took a request to change the user's e-mail address. */
fun interface EmailChangeListener {
    fun onEmailChangeRequested(result: Result<*>)
}
