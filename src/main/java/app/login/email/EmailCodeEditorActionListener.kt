/*
 * Submits the code typed into the given field when the keyboard's Done action fires. It shows the
 * loading view, sends the untrimmed text to submitCode on the view model, and returns true to
 * consume the action.
 */
package app.login.email

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.feature.login.email.EmailCodeAccessActivity
import com.google.android.material.textfield.TextInputEditText

class EmailCodeEditorActionListener(
    val activity: EmailCodeAccessActivity,
    val emailInput: TextInputEditText
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val binding = activity.binding!!
            val emailField = binding.loadingView as TGTGLoadingView
            emailField.visibility = View.VISIBLE
            activity.viewModel().submitCode(emailInput.text.toString())
            return true
        }
        // Any other IME action returns false, so the text view applies its default handling.
        return false
    }
}
