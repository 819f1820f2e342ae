/*
 * Clears an InputFieldView's error state on each text change and then passes the text on to the
 * listener. Hiding both error views and restoring the field's background removes any error styling
 * set by earlier validation, so the user sees a neutral field while typing.
 */
package app.ui.widgets

import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.resources.DrawableUtils
import com.app.tgtg.customview.InputFieldView

class InputFieldTextListener(private val inputView: InputFieldView, private val listener: MapSheetData, private val kind: Int) : (Editable) -> Unit {

    override fun invoke(text: Editable) {
        when (kind) {
            0 -> {
                //Hide the messages and reset the input background
                val binding = inputView.binding
                (binding.errorLabel as TextView).visibility = View.GONE
                (binding.errorMessage as TextView).visibility = View.GONE
                (binding.inputField as EditText).background = DrawableUtils.getDrawable(inputView.context, 2131231554)
                // The text is trimmed before it is passed on, so "  abc " reaches onTextChanged as
                // "abc" and input made only of whitespace arrives as an empty string.
                listener.onTextChanged(text.toString().trim())
            }
            else -> {
                //Hide the messages and reset the input background
                val binding = inputView.binding
                (binding.errorLabel as TextView).visibility = View.GONE
                (binding.errorMessage as TextView).visibility = View.GONE
                (binding.inputField as EditText).background = DrawableUtils.getDrawable(inputView.context, 2131231554)
                listener.onTextChanged(text.toString().trim())
            }
        }
    }
}
