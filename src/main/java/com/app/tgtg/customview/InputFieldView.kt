package com.app.tgtg.customview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.widgets.InputFieldTextListener
import widgets.TextChangeListener

/**
 * An input field of a form: its text (android:hint gives its label), and for a phone number a country code
 * before it, shown once setCountryCode gives one. Each hands its text, trimmed, to its listener as the user edits it
 * (InputFieldTextListener), which also hides the field's error label and message.
 */
class InputFieldView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val countryCodeField = EditText(context).apply { visibility = View.GONE }
    val inputField = EditText(context)
    val errorLabel = TextView(context).apply { visibility = View.GONE }
    val errorMessage = TextView(context).apply { visibility = View.GONE }

    /** The field's views, as its text listener looks them up. */
    val binding get() = this

    init {
        orientation = HORIZONTAL
        val styled = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint))
        inputField.hint = styled.getText(0)
        styled.recycle()
        addView(countryCodeField, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(inputField, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(errorLabel)
        addView(errorMessage)
    }

    fun setInputType(type: Int) {
        inputField.inputType = type
    }

    fun setCountryCode(code: String) {
        countryCodeField.setText(code)
        countryCodeField.visibility = View.VISIBLE
    }

    fun setTextChangeListener(listener: TextChangeListener) =
        inputField.addTextChangedListener(watcher(InputFieldTextListener(this, listener, 0)))

    fun setCountryCodeTextChangeListener(listener: TextChangeListener) =
        countryCodeField.addTextChangedListener(watcher(InputFieldTextListener(this, listener, 1)))

    private fun watcher(listener: (Editable) -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable) = listener(s)
    }
}
