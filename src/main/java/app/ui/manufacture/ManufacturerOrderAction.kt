/*
 * Runs one of three screen actions chosen by index: 0 passes a back press to the activity's back
 * dispatcher, 1 builds a LayoutAnimator for the activity, and any other value opens the help
 * center about the order currently held in the view model's order flow.
 */
package app.ui.manufacture

import android.content.Intent
import app.ui.widgets.LayoutAnimator
import com.app.tgtg.feature.helpdesk.HelpCenterActivity
import com.app.tgtg.feature.orderview.manufacture.ManufacturerOrderActivity
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderType
import app.helpdesk.HelpDeskObject
import app.helpdesk.HelpDeskQuestion
import app.helpdesk.HelpTopic
import app.experiment.TransitionAnimations
import D5.cateringQuestion
import D5.orderQuestion

class ManufacturerOrderAction(
    private val activity: ManufacturerOrderActivity,
    private val index: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Each branch returns a value so the class can act as a Function0<Any?>; the two branches
        // that only cause a side effect return Unit.
        when (index) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
                return Unit
            }
            1 -> {
                return LayoutAnimator(activity)
            }
            else -> {
                // The order is null until it loads; a null order takes the non-catering question
                // and is put into the help desk object as null.
                val currentOrder = activity.viewModel.orderStateFlow.value as Order?
                // Catering orders get their own help-desk question
                val question: HelpDeskQuestion = if (currentOrder?.orderType == OrderType.CATERING) {
                    activity.helpDeskConstant.cateringQuestion()
                } else {
                    activity.helpDeskConstant.orderQuestion()
                }
                val helpDeskObject = HelpDeskObject(
                    2132018315,
                    HelpTopic.ORDER,
                    arrayListOf(question),
                    activity.viewModel.orderStateFlow.value as Order?
                )
                val intent = Intent(activity, HelpCenterActivity::class.java)
                // The help desk object goes into the intent under the "helpcenter" extra key, and
                // the start uses the activity's custom transition options.
                intent.putExtra("helpcenter", helpDeskObject)
                activity.startActivity(intent, TransitionAnimations.options(activity, 2130772026, 2130772032))
                return Unit
            }
        }
    }
}
