package app.sharing

/** What a share target's button does when it is tapped. */
fun interface ShareListener {
    fun onClick()
}
