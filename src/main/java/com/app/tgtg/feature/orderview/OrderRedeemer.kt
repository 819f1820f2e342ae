/*
 * Inflates the redeem slider layout into this frame and hands the slider's seek-bar events to
 * SeekBarListener, which gets this view and its binding.
 */
package com.app.tgtg.feature.orderview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.order.swipe.SeekBarListener
import databinding.RedeemSliderBinding
import redeem.RedeemListener

/** The slider that collects an order: a release at its end tells [redeemListener] (app.order.swipe.SeekBarListener). */
class OrderRedeemer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Null until the owner sets it.
     */
    var redeemListener: RedeemListener? = null
    /**
     * Inflated with this frame as its parent.
     */
    val binding: RedeemSliderBinding = RedeemSliderBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Needs binding already set: Kotlin runs property initialisers and init blocks in
        // declaration order.
        binding.slideCollect.setOnSeekBarChangeListener(SeekBarListener(this, binding, 0))
    }
}
