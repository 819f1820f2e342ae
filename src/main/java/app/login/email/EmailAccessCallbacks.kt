/*
 * Handles events from the email sign-in screen. caseIndex, fixed at construction, selects one of
 * four handlers: an access result that may open the next screen, a continuation result that
 * reports an error, a click that checks the typed email and starts authentication, and a click
 * that goes back. Each instance is a plain function object, so the activity can build one per
 * purpose and pass it wherever an (Any?) -> Any callback is accepted. Every handler reads the
 * activity's binding with !!, so it must only run while the binding is set.
 */
package app.login.email

import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.continuation.ContinuationResult
import app.experiment.ConnectivityUtils
import app.experiment.TransitionAnimations
import app.reward.survey.ActionDispatcher
import app.ui.widgets.AlertDialogBuilder
import app.coroutine3.MultiStepCoroutine
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.feature.login.email.EmailAccessActivity
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.launch
import access.AccessNavigation
import access.AccessResult
import tracking.TrackingEvent

class EmailAccessCallbacks(
    val activity: EmailAccessActivity,
    val caseIndex: Int,
) : (Any?) -> Any {
    /**
     * Each branch casts p1 to the type it expects. If caseIndex and the event source do not match,
     * the cast throws ClassCastException. Every path returns Unit.
     */
    override fun invoke(p1: Any?): Any {
        when (caseIndex) {
            0 -> {
                val result = p1 as AccessResult
                val binding = activity.binding!!
                (binding.loadingView as TGTGLoadingView).visibility = View.GONE
                if (result is AccessNavigation) {
                    activity.startActivity(
                        result.toIntent(activity),
                        if (result.reverseAnimation) {
                            TransitionAnimations.makeCustomAnimation(
                                activity,
                                2130772031,
                                2130772025
                            )
                        } else {
                            TransitionAnimations.makeCustomAnimation(
                                activity,
                                2130772026,
                                2130772032
                            )
                        }
                    )

                    // finishAffinity closes this activity and the activities below it with the
                    // same affinity, so back cannot return to them.
                    if (result.finishAll) {
                        activity.finishAffinity()
                    }
                }
            }
            1 -> {
                val result = p1 as ContinuationResult
                val code = result.code
                // Code 8 gets a blocking dialog and a tracking event. Every other code shows the
                // optional message and then leaves the screen through the back dispatcher.
                if (code != 8) {
                    val messageRes = result.messageRes
                    if (messageRes != null) {
                        // messageRes is converted with toInt() because makeText takes an Int
                        // resource id.
                        Toast.makeText(activity, messageRes.toInt(), Toast.LENGTH_SHORT).show()
                    }
                    activity.onBackPressedDispatcher.onBackPressed()
                } else {
                    // The keyboard is hidden first so it does not cover the dialog.
                    ConnectivityUtils.hideKeyboard(activity)
                    val builder = AlertDialogBuilder(activity)
                    builder.setTitle(2132018046)
                    builder.setMessage(2132018044)
                    builder.setPositiveButton(2132018045)
                    val positiveBtnAction = ActionDispatcher(activity, 2)
                    builder.positiveAction = positiveBtnAction
                    builder.show()
                    activity.viewModel.value
                        .trackEvent(TrackingEvent.SCREEN_LOGIN_EMAIL_ATTEMPT_ERROR, null)
                }
            }
            2 -> {
                val it = p1 as View
                val binding = activity.binding!!
                val emailInput = binding.emailInput as TextInputEditText
                if (emailInput.text != null) {
                    val text = emailInput.text!!
                    // This first check only catches a truly empty field. The second check trims
                    // first, so an input of two spaces passes here with length 2 but fails there
                    // with length 0.
                    if (text.length == 0) {
                        activity.showEmailError(true)
                        return Unit
                    }
                    val text1 = emailInput.text!!
                    val emailText = text1.toString().trim().toString()
                    if (emailText.length == 0 || ConnectivityUtils.isInvalidEmail(emailText)) {
                        activity.showEmailError(true)
                        return Unit
                    }
                }
                // Validation has passed at this point, so the spinner is shown before the work
                // starts.
                val binding1 = activity.binding!!
                (binding1.loadingView as TGTGLoadingView).visibility = View.VISIBLE
                val viewModel = activity.viewModel.value
                val binding2 = activity.binding!!
                val emailText =
                    (binding2.emailInput as TextInputEditText).text.toString().trim().toString()
                val viewModelScope = viewModel.viewModelScope
                // The email is stored on the view model before the coroutine launches. The stored
                // value and the argument are the same trimmed string.
                viewModel.email = emailText
                // Launching in viewModelScope ties the authentication job to the view model's
                // lifetime rather than to this callback.
                viewModelScope.launch { MultiStepCoroutine.handleEmailAuthentication(viewModel, emailText) }
                ConnectivityUtils.hideKeyboard(activity)
            }
            else -> {
                val p0 = p1 as View
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
        return Unit
    }
}
