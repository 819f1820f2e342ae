package bottombar

import app.experiment.formatPrice
import app.ui.binding.ListBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.CateringItem
import com.app.tgtg.model.remote.payment.ExtendedPriceSpecification

/**
 * The catering item screen's bottom bar: its order button shows the price of one item from the price specification
 * and is enabled while the item is in stock. The screen sets the item and the specification as they load; sizes are
 * only known after layout, so it refreshes the bar from a layout listener until [isLaidOut].
 */
class BottomButtons(val binding: ListBinding) {
    var item: CateringItem? = null
    var priceSpecification: ExtendedPriceSpecification? = null
    var isLaidOut = false

    fun update() = refresh()

    fun refresh() {
        val button = binding.btnPositiveMnu
        val price = priceSpecification?.priceSpecificationsNoVoucher?.minByOrNull { it.quantity }?.total
        button.text = if (price == null) {
            button.context.getString(R.string.catering_order_cta)
        } else {
            button.context.getString(R.string.catering_order_cta_with_price, formatPrice(price))
        }
        button.isEnabled = (item?.itemsAvailable ?: 0) > 0
    }
}
