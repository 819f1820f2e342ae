/*
 * Handles events from the sign-in code screen. caseIndex selects one of five handlers: an access
 * result that may navigate, a continuation result with code 2 or 9, a click that opens a popup
 * whose text includes the stored email, a click that clears the code field, and a click that goes
 * back. Failed attempts are counted in the activity's attempts field. This class increments that
 * field and uses it to choose between an inline error and a dialog. As with the email screen,
 * every branch casts its argument and reads the binding with !!.
 */
package app.login.email

import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.feature.login.email.EmailCodeAccessActivity
import com.google.android.material.textfield.TextInputEditText
import app.continuation.ContinuationResult
import app.experiment.ConnectivityUtils
import app.experiment.TransitionAnimations
import app.reward.survey.ActionDispatcher
import app.ui.widgets.AlertDialogBuilder
import app.ui.widgets.HintPopupView
import app.ui.widgets.PopupDismissClick
import app.dispatch5.LambdaDispatcher
import app.ui4.UiHelpers
import app.util.DimensionUtils
import overlay.Icon2
import access.AccessNavigation
import access.AccessResult
import tracking.TrackingEvent

class EmailCodeCallbacks(
    val activity: EmailCodeAccessActivity,
    val caseIndex: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (caseIndex) {
            0 -> {
                val it = p1 as AccessResult
                val binding = activity.binding!!
                (binding.loadingView as TGTGLoadingView).visibility = View.GONE
                if (it is AccessNavigation) {
                    activity.startActivity(
                        it.toIntent(activity),
                        if (it.reverseAnimation) {
                            TransitionAnimations.makeCustomAnimation(
                                activity,
                                2130772025,
                                2130772031
                            )
                        } else {
                            TransitionAnimations.makeCustomAnimation(
                                activity,
                                2130772026,
                                2130772032
                            )
                        }
                    )

                    // finishAll takes priority. finishTask is only checked when finishAll is
                    // false, and finishAndRemoveTask also removes the task from the recents list.
                    if (it.finishAll) {
                        activity.finishAffinity()
                    } else if (it.finishTask) {
                        activity.finishAndRemoveTask()
                    }
                }
            }
            1 -> {
                val it = p1 as ContinuationResult
                // Only codes 2 and 9 are handled. Any other code falls through with no change to
                // the screen.
                when (it.code) {
                    2 -> {
                        val binding = activity.binding!!
                        (binding.loadingView as TGTGLoadingView).visibility = View.GONE
                        // The comparison uses the value before the increment. Attempts of 0, 1 and
                        // 2 show the inline error, and the fourth failure (value 3) shows the
                        // dialog. Because the counter keeps growing, every later failure also
                        // shows the dialog.
                        if (activity.attempts++ < 3) {
                            val binding1 = activity.binding!!
                            binding1.errorView.visibility = View.VISIBLE
                            val binding2 = activity.binding!!
                            binding2.errorMessageView.visibility = View.VISIBLE
                            val binding3 = activity.binding!!
                            val emailField2 = binding3.codeInput as TextInputEditText
                            // A different background is set on the code field so it matches the
                            // visible error views.
                            emailField2.background = activity.getDrawable(2131231814)
                        } else {
                            ConnectivityUtils.hideKeyboard(activity)
                            val builder = AlertDialogBuilder(activity)
                            builder.setTitle(2132018042)
                            builder.setMessage(2132018041)
                            builder.setPositiveButton(2132018040)
                            val positiveBtnAction = ActionDispatcher(activity, 3)
                            builder.positiveAction = positiveBtnAction
                            builder.show()
                            activity.viewModel()
                                .trackEvent(TrackingEvent.SCREEN_LOGIN_CODE_ATTEMPT_ERROR, null)
                        }
                    }
                    9 -> {
                        val binding = activity.binding!!
                        (binding.loadingView as TGTGLoadingView).visibility = View.GONE
                        val messageRes = it.messageRes
                        if (messageRes != null) {
                            Toast.makeText(activity, messageRes.toInt(), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            2 -> {
                val it = p1 as View
                // When the view model has no email, the handler returns early and no popup is
                // built.
                val email = activity.viewModel().email ?: return Unit
                val info = HintPopupView(activity)
                val size = Point()
                activity.windowManager.defaultDisplay.getSize(size)
                // The popup width is the screen width minus a 64 dp margin, capped at 400 dp. For
                // example, if dpToPx(64) returns 192 and dpToPx(400) returns 1200, a 1080-pixel
                // display gives min(888, 1200) = 888.
                val width = size.x - DimensionUtils.dpToPx(64)
                val maxWidth = DimensionUtils.dpToPx(400)
                val popup = PopupWindow(
                    info,
                    if (width > maxWidth) maxWidth else width,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                popup.setAnimationStyle(2130771997)
                popup.showAtLocation(activity.findViewById<View>(android.R.id.content), 17, 0, 0)
                popup.isFocusable = true
                // offsetY is set from the display height minus the same 64 dp margin used for the
                // width.
                val offset = size.y - DimensionUtils.dpToPx(64)
                // tv_text, b_action and iv_close only exist after this inflate adds them to info,
                // so the lookups below must come after it.
                View.inflate(info.context, 2131558585, info)
                info.offsetY = offset
                val textView = info.findViewById<TextView>(R.id.tv_text)
                if (textView != null) {
                    // The string resource is used as a format pattern, with the email substituted
                    // into it.
                    textView.text =
                        String.format(info.resources.getString(2132018987), email)
                }
                // The b_action dispatcher receives both the popup and the activity. iv_close gets
                // a PopupDismissClick bound to the same popup.
                UiHelpers.setOnClickCallback(
                    info.requireViewById(R.id.b_action),
                    LambdaDispatcher(16, popup, activity) as (View) -> Unit
                )
                UiHelpers.setOnClickCallback(
                    info.requireViewById(R.id.iv_close),
                    PopupDismissClick(popup, 1)
                )
                Icon2.ensureVisible(popup)
            }
            3 -> {
                val it = p1 as View
                val binding = activity.binding!!
                val emailField = binding.codeInput as TextInputEditText
                // Clearing the field leaves attempts untouched, so the failure count carries over
                // to the next try.
                emailField.setText("")
            }
            else -> {
                val p0 = p1 as View
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
        return Unit
    }
}
