package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.MenuItemRowBinding

/**
 * One row of a menu: an icon, a title and a subtitle, with trailing icons (MenuItemRowBinding).
 */
class MenuItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: MenuItemRowBinding = MenuItemRowBinding.inflate(LayoutInflater.from(context), this)
}
