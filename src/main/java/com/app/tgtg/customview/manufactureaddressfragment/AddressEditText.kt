package com.app.tgtg.customview.manufactureaddressfragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A field of the delivery address form: its label above, the text, and a helper line (or the field's error) below.
 */
class AddressEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val labelTv = TextView(context)
    private val et = EditText(context)
    val helperTv = TextView(context)

    init {
        orientation = VERTICAL
        addView(labelTv)
        addView(et, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(helperTv)
    }

    var etText: String
        get() = et.text.toString()
        set(value) = et.setText(value)

    fun getEt(): EditText = et

    @JvmName("setEtTextOrEmpty")
    fun setEtText(text: String?) = et.setText(text)

    fun setSelection(index: Int) = et.setSelection(index)

    fun setLabel(label: CharSequence?) { labelTv.text = label }

    fun setHelperText(text: CharSequence?) { helperTv.text = text }

    fun setEtHint(hint: CharSequence?) { et.hint = hint }

    fun setEnable(enabled: Boolean) { et.isEnabled = enabled }

    fun setFocus(focused: Boolean) { labelTv.isActivated = focused }

    fun setEndIcon(context: Context, icon: Drawable?) = et.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null)

    fun setAllowedInput(characters: String) { et.keyListener = DigitsKeyListener.getInstance(characters) }

    fun setMultiLine() { et.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE }
}
