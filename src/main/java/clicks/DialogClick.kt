package clicks

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import app.email.AccountDataType
import app.experiment.TransitionAnimations
import com.app.tgtg.feature.tabprofile.manageaccount.accountdetails.edit.EditDataActivity

/**
 * A dialog button's click; [kind] picks what follows. Kind 6 (the legacy notification settings'
 * "no e-mail" dialog): closes the dialog and opens the e-mail's edit screen.
 */
class DialogClick(private val kind: Int, private val dialog: Dialog, private val activity: Activity) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.dismiss()
        val intent = Intent(activity, EditDataActivity::class.java)
        intent.putExtra("DATA", AccountDataType.EMAIL)
        activity.startActivity(intent, TransitionAnimations.makeOptions(activity))
    }
}
