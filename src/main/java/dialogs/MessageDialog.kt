package dialogs

import android.app.Activity
import android.content.Context
import app.ui.widgets.AlertDialogBuilder

/** A dialog that tells the user one message, with an OK button, over [owner]. */
class MessageDialog(val context: Context) {
    var message: String? = null
    var owner: Activity? = null

    fun show() {
        val builder = AlertDialogBuilder(owner ?: context)
        builder.message = message
        builder.positiveOnly = true
        builder.show()
    }
}
