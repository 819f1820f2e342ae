/*
 * Handles clicks on the privacy action screen, with the type given at construction picking the
 * behaviour. Type 0 acts as back, type 1 starts the privacy action, and any other type finishes
 * the activity. For type 1, a delete request asks for confirmation in a dialog. Otherwise the
 * current user's email decides between an email popup and a dialog that shows the address. The
 * popup's buttons reach PopupDismissConsumer and EmailInputConsumer through ClickHandler, and its
 * dismissal goes to PopupDismissListener.
 */
package app.alviza

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import com.app.tgtg.feature.tabprofile.legal.privacy.privacyaction.PrivacyActionActivity
import listeners.ClickHandler
import popup.applyPopupDefaults
import utils.isValidEmail
import validation.TranslationStatus
import app.ui.widgets.AlertDialogBuilder

class AlviZaClickListener(private val activity: PrivacyActionActivity, private val dataType: Int) :
    View.OnClickListener {

    /**
     * These codes are compared against dataType, and they are also the type arguments passed to
     * the callbacks and consumers built below.
     */
    private val invDetails = 0
    private val invAction = 1

    override fun onClick(view: View) {
        when (dataType) {
            invDetails -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            invAction -> {
                // For a delete request, confirming the dialog runs AlviZaCallback with type
                // 0, which starts the account deletion request.
                if (activity.viewModel().isDeleteAccountRequest()) {
                    AlertDialogBuilder(activity)
                        .setTitle(2132019395)
                        .setMessage(2132019392)
                        .setPositiveButton(2132019394)
                        .setNegativeButton(2132019393)
                        .setIcon(2131230917)
                        .setPositiveAction(AlviZaCallback(activity, invDetails))
                        .show()
                } else {
                    // The stored address is checked with isValidEmail, and that check picks
                    // between the popup and the dialog.
                    val email = activity.viewModel().userRepository.currentUser().email

                    if (isValidEmail(email)) {
                        // One validator is made per popup and shared with EmailInputConsumer,
                        // which calls validate on every submit.
                        val emailValidator = TranslationStatus(25)
                        val inflater: LayoutInflater =
                            activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                        val popupView: View = inflater.inflate(2131558584, null)
                        val width: Int = ViewGroup.LayoutParams.MATCH_PARENT
                        val height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
                        val popupWindow: PopupWindow = PopupWindow(popupView, width, height)
                        val btnSubmit: Button = popupView.requireViewById(R.id.send_button)
                        val btnCancel: Button = popupView.requireViewById(R.id.cancel_button)
                        val loginEmail: EditText = popupView.requireViewById(R.id.editTextEmail)
                        val infoMessage: TextView = popupView.requireViewById(R.id.info_message)
                        // requireViewById throws if an id is missing, so the inflated layout must
                        // hold all five of these views.
                        val closeButton = popupView.requireViewById<View>(R.id.close_popup_button)

                        // Close and cancel both end up only dismissing the popup, even though they
                        // pass different types to PopupDismissConsumer.
                        closeButton.setOnClickListener(
                            ClickHandler(
                                PopupDismissConsumer(
                                    popupWindow, invDetails
                                )
                            )
                        )

                        // Submit validates the typed address, and the popup stays open while
                        // validation fails.
                        btnSubmit.setOnClickListener(
                            ClickHandler(
                                EmailInputConsumer(
                                    activity, loginEmail, emailValidator, infoMessage, popupWindow
                                )
                            )
                        )
                        btnCancel.setOnClickListener(
                            ClickHandler(
                                PopupDismissConsumer(
                                    popupWindow, invAction
                                )
                            )
                        )
                        // show the popup window which view you pass in the method as an anchor view


                        popupWindow.isFocusable = true
                        // Together with the focusable flag, this lets the EditText take input and
                        // lets the window resize around the soft keyboard.
                        popupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

                        // The popup is shown centred in the slider panel's window, with no offset.
                        popupWindow.showAtLocation(activity.binding.sliderPanel as ConstraintLayout, Gravity.CENTER, 0, 0)

                        // Để hiển thị bàn phím ảo (keyboard soft)
                        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                        // The keyboard opened here is hidden again when the popup is dismissed,
                        // through PopupDismissListener type 0.
                        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)


                        // on close
                        popupWindow.setOnDismissListener(PopupDismissListener(activity, invDetails))

                        popupWindow.applyPopupDefaults()
                    } else {
                        // The rejected address is shown as the message. Confirming runs
                        // AlviZaCallback with type 1, which completes the action directly.
                        AlertDialogBuilder(activity)
                            .setTitle(2132019400)
                            .setMessage(email!!)
                            .setPositiveButton(2132019403)
                            .setNegativeButton(2132019402)
                            .setPositiveAction(AlviZaCallback(activity, invAction))
                            .show()
                    }
                }
            }
            else -> {
                // Any type other than 0 and 1 closes the screen directly instead of going through
                // the back dispatcher.
                activity.finish()
            }
        }
    }
}
