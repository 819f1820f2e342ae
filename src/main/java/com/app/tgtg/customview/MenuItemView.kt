package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.MenuItemRowBinding

/**
 * One row of a menu (MenuItemRowBinding): the icon (android:src) and the title (android:text) that the layout
 * gives, and a breadcrumb that marks the row when something in it needs the user's attention.
 */
class MenuItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: MenuItemRowBinding = MenuItemRowBinding.inflate(LayoutInflater.from(context), this)

    init {
        val values = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.src, android.R.attr.text))
        (binding.leadingIcon as ImageView).setImageDrawable(values.getDrawable(0))
        (binding.text as TextView).text = values.getText(1)
        values.recycle()
        (binding.textSub as TextView).visibility = View.GONE
        (binding.ivTrailingTwo as ImageView).visibility = View.GONE
    }

    /** Shows the breadcrumb while a saved payment method has expired. */
    fun setExpiredPaymentBreadcrumb(hasExpiredPaymentMethods: Boolean) {
        (binding.ivTrailingTwo as ImageView).visibility = if (hasExpiredPaymentMethods) View.VISIBLE else View.GONE
    }
}
