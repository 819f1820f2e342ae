package app.messaging

/** A screen that shows a short message with an icon at its edge (MessageBarView). */
interface ShowMessageListener {
    fun showMessage(messageRes: Int, iconRes: Int)
}
