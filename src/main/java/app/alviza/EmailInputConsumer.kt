/*
 * Submits the email typed in the popup. It stores the text on the view model, validates it, and
 * then either completes the action and closes the popup or shows the validator's message.
 */
package app.alviza

import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.util.Consumer
import com.app.tgtg.feature.tabprofile.legal.privacy.privacyaction.PrivacyActionActivity
import validation.TranslationStatus

class EmailInputConsumer(filePath: PrivacyActionActivity, loginEmail: EditText, emailValidator: TranslationStatus, infoMessage: TextView, popupWindow: PopupWindow) : Consumer<View> {

    private val activity = filePath
    private val loginEmail = loginEmail
    private val emailValidator = emailValidator
    private val infoMessage = infoMessage
    private val popupWindow = popupWindow


    override fun accept(view: View) {
            activity.viewModel().email = loginEmail.text.toString()
            val validationResult: Int = emailValidator.validate(activity.viewModel().email) as Int
            // The validator returns -1 for an accepted address. Any other value is passed to
            // setText as a string resource id for the message under the field.
            when (validationResult) {
                -1 -> {
                    infoMessage.visibility = View.INVISIBLE
                    activity.completeAction()

                    popupWindow.dismiss()

                }
                else -> {
                    infoMessage.setText(validationResult)
                    infoMessage.visibility = View.VISIBLE
                }
            }
    }
}
