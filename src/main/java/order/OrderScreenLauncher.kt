package order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import app.order.data.OrderDataMule
import com.app.tgtg.feature.orderview.charity.CharityOrderActivity
import com.app.tgtg.feature.orderview.manufacture.ManufacturerOrderActivity
import com.app.tgtg.feature.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.order.OrderType

/**
 * Opens the screen of one order: a parcel order's for a MANUFACTURER order, a charity order's for a CHARITY one,
 * the Surprise Bag order's for any other.
 */
object OrderScreenLauncher {
    fun intent(context: Context, orderData: OrderDataMule): Intent {
        val screen = when (orderData.orderType) {
            OrderType.MANUFACTURER -> ManufacturerOrderActivity::class.java
            OrderType.CHARITY -> CharityOrderActivity::class.java
            else -> SurpriseBagOrderActivity::class.java
        }
        return Intent(context, screen)
            .putExtra("ORDER_ID", orderData.orderId)
            .putExtra("INVITATION_ID", orderData.invitationId)
            .putExtra("ORDER_TYPE", orderData.orderType)
            .putExtra("AUTO_SHOW_REDEEMER_VIEW", orderData.autoShowRedeemerView)
            .putExtra("SHOW_RECOMMENDATION", orderData.showRecommendation)
            .putExtra("ORIGIN", orderData.origin)
            .putExtra("INVITATION_EXTERNAL_ID", orderData.invitationExternalId)
    }

    fun open(context: Context, orderData: OrderDataMule, bundle: Bundle?) {
        context.startActivity(intent(context, orderData), bundle)
    }

    /** Opens the order's screen through the launcher, whose callback gets the screen's result; without one, as [open]. */
    fun openForResult(context: Context, orderData: OrderDataMule, launcher: ActivityResultLauncher<Intent>?) {
        if (launcher != null) launcher.launch(intent(context, orderData)) else open(context, orderData, null)
    }
}
