/*
 * Runs one of four actions on a charity order activity, chosen by the callType fixed at
 * construction: close the screen, reload the order, open the contact screen for this order, or
 * pass a back press to the activity's dispatcher. Each call to invoke returns Unit, so the object
 * fits where a no-argument callback is expected.
 */
package app.charity.lambda

import android.content.Intent
import com.app.tgtg.feature.charity.ui.help.CharityContactUsActivity
import com.app.tgtg.feature.orderview.charity.CharityOrderActivity
import com.app.tgtg.model.remote.order.Order
import common.ActivityTransitions
import tracking.TrackingEvent
import trackingparams.TrackingParam
import trackingparams.TrackingValue

/**
 * Any callType other than 0, 1 or 2 goes to the back-press branch, so there is no invalid value.
 */
class CharityOrderActions(
    val receiver: CharityOrderActivity,
    val callType: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        val activity = this.receiver
        when (this.callType) {
            0 -> {
                val x = CharityOrderActivity.RESULT_NONE
                activity.finish()
            }
            1 -> {
                val x2 = CharityOrderActivity.RESULT_NONE
                activity.getViewModel().reload()
            }
            2 -> {
                val x2 = CharityOrderActivity.RESULT_NONE
                val key = TrackingParam.CATEGORY
                val pairOf1 = Pair(key, TrackingValue("item_reserved"))
                val key2 = TrackingParam.ITEM_TYPE
                // The order is read from the view model's current state; when it is null the
                // tracked item type is null too, but the event is still sent.
                val order = activity.getViewModel().orderState.order.value as Order?
                val id = order?.orderTypeMappedToItemTypeForTracking()
                val pairOf2 = Pair(key2, TrackingValue(id))
                val pairs = hashMapOf(pairOf1, pairOf2)
                activity.getViewModel().trackEvent(TrackingEvent.SCREEN_HELPCENTER_CATEGORY, pairs)

                // The order id is read after tracking and travels to the contact screen under the
                // "ORDER_ID" extra.
                val orderId = activity.getViewModel().getOrderId()
                val intent = Intent(activity, CharityContactUsActivity::class.java)
                intent.putExtra("ORDER_ID", orderId)
                val options = ActivityTransitions.slideOptions(activity, 2130772026, 2130772032)
                activity.startActivity(intent, options)
            }
            else -> {
                val x2 = CharityOrderActivity.RESULT_NONE
                // Going through the dispatcher instead of calling finish gives registered back
                // callbacks the chance to handle the press first.
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
        return Unit
    }
}
