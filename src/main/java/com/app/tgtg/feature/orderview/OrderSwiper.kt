package com.app.tgtg.feature.orderview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * The slider that the user swipes across to collect an order: its progress runs from 0 to 100.
 */
class OrderSwiper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.seekBarStyle,
) : AppCompatSeekBar(context, attrs, defStyleAttr) {
    init {
        max = 100
    }
}
