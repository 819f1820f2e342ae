package notificationui

import android.app.Dialog
import android.view.View

/** A dialog button's click that closes the dialog. */
class DismissClick(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
