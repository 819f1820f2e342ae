/*
 * Drives a swipe-to-collect slider in one of two layouts chosen by inCheckout. Value 0 uses a
 * RedeemSliderBinding with an OrderRedeemer, and any other value uses a SwipeCollectBinding with a
 * RedeemListener. Dragging fades a view, and releasing either redeems or resets the slider.
 */
package app.order.swipe

import android.widget.SeekBar
import bindings.LayoutBinding
import com.app.tgtg.feature.orderview.OrderRedeemer
import databinding.RedeemSliderBinding
import databinding.SwipeCollectBinding
import redeem.RedeemListener
import swiper.resetSwiperProgress

class SeekBarListener(@JvmField val forwardReference: Any?, @JvmField val functionReference: LayoutBinding?, @JvmField val inCheckout: Int) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (inCheckout) {
            // Alpha falls twice as fast as progress: progress 25 gives 1 - 0.25 * 2 = 0.5, and
            // from 50 on it is 0 or below.
            0 -> (functionReference as RedeemSliderBinding).fadeView.alpha = 1 - progress.toFloat() / 100 * 2
            else -> (functionReference as SwipeCollectBinding).swipeView.binding.fadeView.alpha = 1 - progress.toFloat() / 100 * 2
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        when (inCheckout) {
            // Only a release above 95 counts as a redeem. At 95 or below, the slider is reset.
            0 -> if (seekBar.progress > 95) {
                (forwardReference as OrderRedeemer).redeemListener?.onRedeemed()
            } else {
                (functionReference as RedeemSliderBinding).slideCollect.progress = 0
            }

            else -> if (seekBar.progress > 95) {
                (forwardReference as RedeemListener).onRedeemed()
            } else {
                (functionReference as SwipeCollectBinding).swipeView.binding.slideCollect.resetSwiperProgress()
            }
        }
    }
}
