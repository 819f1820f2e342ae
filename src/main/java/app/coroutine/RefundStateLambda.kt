/*
 * Each instance observes one value of the auto-refund screen and casts it according to its kind.
 * Kind 0 takes a Boolean, kind 1 a Pair of RefundResult and an optional day count, and the other
 * kinds a list of refund types, matching loading, refundResult and refundChoices.
 */
package app.coroutine

import android.view.View
import android.widget.TextView
import app.ui.widgets.LayoutAnimator
import com.app.tgtg.R
import com.app.tgtg.feature.tabprofile.manageaccount.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.model.remote.support.RefundType
import refund.RefundResult

/**
 * The auto-refund screen's observers, by [kind]: 0 the loading overlay, 1 the outcome of the choice (its text in
 * place of the options), 2 the options that the refund offers (the original-payment button only when offered).
 */
class RefundStateLambda(private val activity: AutoRefundActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val root = activity.binding.rootView
        when (kind) {
            0 -> {
                val overlay = activity.lazyValue.value as LayoutAnimator
                // Any value other than true, including null, hides the overlay.
                if (value == true) overlay.show(root) else overlay.hide()
            }
            1 -> {
                val (result, days) = value as Pair<*, *>
                val text = when (result as RefundResult) {
                    // A missing day count is shown as 0, for example "0 days", and is not treated
                    // as an error.
                    RefundResult.REFUNDED_RES_LIFTED -> activity.getString(R.string.auto_refund_reservation_lifted, days as Int? ?: 0)
                    RefundResult.REFUNDED_MONEY_RETURNED -> activity.getString(R.string.auto_refund_money_returned, days as Int? ?: 0)
                    RefundResult.REFUNDED_VOUCHER_REINSTATED -> activity.getString(R.string.auto_refund_voucher_reinstated)
                    RefundResult.EMAIL_CONFIRMED -> activity.getString(R.string.auto_refund_email_confirmed)
                    RefundResult.NOT_READY -> activity.getString(R.string.auto_refund_not_ready)
                }
                // If tv_info is absent the text is lost, but the options are still hidden.
                root.findViewById<TextView>(R.id.tv_info)?.text = text
                activity.binding.imageView.visibility = View.GONE
                (activity.binding.textView as View).visibility = View.GONE
            }
            else -> {
                // An empty list hides the original-payment button.
                val choices = value as List<*>
                (activity.binding.textView as View).visibility =
                    if (RefundType.ORIGINAL_PAYMENT in choices) View.VISIBLE else View.GONE
            }
        }
    }
}
