/*
 * Reacts to a popup's dismissal by casting the untyped target to what the given type needs. Type 0
 * hides the privacy activity's keyboard. Any type besides 0 and 1 runs the dialog builder's
 * dismiss action, if one is set.
 */
package app.alviza

import android.widget.PopupWindow
import com.app.tgtg.feature.tabprofile.legal.privacy.privacyaction.PrivacyActionActivity
import recycler.ItemChangedCallback
import utils.hideKeyboard
import app.ui.widgets.AlertDialogBuilder

class PopupDismissListener(target: Any, type: Int) : PopupWindow.OnDismissListener {

    private val target = target
    private var dataType: Int = type

    private val invDetails = 0
    private val invAction = 1

    override fun onDismiss() {
        when (dataType) {
            invDetails -> {
                hideKeyboard(target as PrivacyActionActivity)
            }
            invAction -> {
                target as ItemChangedCallback
            }
            else -> {
                (target as AlertDialogBuilder).onDismissAction?.invoke()
            }
        }
    }

}
