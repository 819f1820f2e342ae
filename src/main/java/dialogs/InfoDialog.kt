package dialogs

import android.app.Activity
import app.ui.widgets.AlertDialogBuilder
import com.app.tgtg.R

/** Tells the user, over [activity], that the parcel shop's basket isn't offered to them, with an OK button. */
class InfoDialog(private val activity: Activity) {
    fun show() {
        val builder = AlertDialogBuilder(activity)
        builder.setTitle(R.string.parcel_basket_unavailable_title)
        builder.setMessage(R.string.parcel_basket_unavailable_message)
        builder.positiveOnly = true
        builder.show()
    }
}
