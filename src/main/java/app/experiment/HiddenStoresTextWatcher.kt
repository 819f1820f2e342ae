package app.experiment

import android.text.Editable
import android.text.TextWatcher

/** A TextWatcher that hands the text to [onChanged] after each change. */
class HiddenStoresTextWatcher(private val onChanged: (Editable?) -> Unit) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(text: Editable?) = onChanged(text)
}
