/*
 * Holds the per-screen state of a manufacturer item's basket controls and draws it onto the
 * binding's basketButtonRow. BasketActionCallback changes the quantity fields and then calls
 * updateButtons. updateButtons picks the button style and label from how quantity compares with
 * reservedQuantity, and looks up the price for the current quantity in extendedPriceSpecification.
 * loadedCount and loadThreshold bound the window of quantities whose prices were requested, and
 * basketManager is restored once, when the binder is built.
 */
package app.manufacturer

import app.ui.binding.BasketBinding
import com.app.tgtg.R
import com.app.tgtg.feature.main.fragments.delivery.parcelitemdetails.ManufacturerItemDetailsActivity
import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import com.app.tgtg.model.remote.payment.ExtendedPriceSpecification
import com.app.tgtg.model.remote.payment.LineType
import app.experiment.formatPrice
import app.ui.widgets.AnimationState

class BasketButtonBinder(
    val binding: BasketBinding,
    val viewModel: ManufacturerBasketViewModel,
    val basketCallback: ManufacturerItemDetailsActivity
) {
    var item: ManufacturerItem? = null
    var reservedQuantity = 0
    var quantity = 0
    var reservedCount: Int? = null
    var extendedPriceSpecification: ExtendedPriceSpecification? = null
    var availableLimit: Int? = null
    var isLoadingMore: Boolean = false
    var isDangerState = false

    /**
     * This may be null, in which case isBasketAtLimit answers false and the callback makes the
     * raise tap do nothing.
     */
    val basketManager = BasketManager().restoreBasketManager(
        viewModel.userRepository.getUserKey().toString(),
        viewModel.userRepository.getSettings().manufacturerBasketItemsLimit
    )
    /**
     * The window starts at quantities 1 to 5 and both bounds always move together by 5.
     */
    var loadedCount = 1
    var loadThreshold = 5

    /** The first quantity of the window whose prices are asked for. */
    val cartCount: Int get() = loadedCount

    /** Where the page reads whether items go through the basket. */
    val settings: ManufacturerBasketViewModel get() = viewModel

    /** How many of the item are left; null before it has loaded. */
    val stock: Int? get() = item?.itemsAvailable

    /** Shows the chosen quantity with its price on the buttons. */
    fun updateQuantity() = updateButtons()

    /** Set once the bottom bar was laid out and slid in. */
    var isLaidOut = false

    /** Set once the basket was found to hold this item. */
    var hasBasketQuantity = false

    /**
     * The cap for this item is the settings limit, minus everything in the basket, plus what the
     * basket already holds of this item. For example, limit 10 with a basket total of 7, of which
     * 2 are this item, gives 5, and the limit counts as reached only when quantity equals exactly
     * 5.
     */
    fun isBasketAtLimit(): Boolean {
        basketManager?.let { bm ->
            item?.let { manuItem ->
                val tmpThreshold = viewModel.userRepository.getSettings().manufacturerBasketItemsLimit - bm.totalBasketItems
                return tmpThreshold + bm.getQuantity(manuItem.information.itemId.value) == quantity
            }
        }
        return false
    }

    fun updateButtons() {
        val w = binding.basketButtonRow
        val b = binding.root
        // narrow screens show the label without the price
        val isSmallScreen = b.resources.configuration.screenWidthDp < 360
        w.quantity = quantity
        w.atMaxLimit = isBasketAtLimit()
        // The price prefers the SUBTOTAL line of the spec whose quantity matches, then falls back
        // to that spec's total. It is null when no spec covers the quantity.
        val price = extendedPriceSpecification?.let { extendedPriceSpec ->
            extendedPriceSpec.priceSpecificationsNoVoucher?.find { it.quantity == quantity }?.let { spec ->
                spec.specificationLines?.find { it.lineType == LineType.SUBTOTAL }?.amount
            }
        } ?: this.extendedPriceSpecification?.priceSpecificationsNoVoucher?.find { it.quantity == quantity }?.total
        // There are three states: nothing reserved gives REGULAR and leaves isDangerState as it
        // was; a quantity equal to the reservation gives DANGER and sets it; anything else gives
        // INVERTED and clears it.
        if (reservedQuantity == 0) {
            w.buttonType = AnimationState.REGULAR
            w.buttonText = (
                if (isSmallScreen) b.context.resources.getString(R.string.itemDetail_reservation_cta_default)
                else b.context.resources.getString(R.string.itemDetail_reservation_cta_default_with_price).format(
                    formatPrice(price)
                )
            )
        } else if (quantity == reservedQuantity) {
            w.buttonType = AnimationState.DANGER
            this.isDangerState = true
            w.buttonText = (
                if (isSmallScreen) b.context.resources.getString(
                    R.string.itemDetail_reservation_cta_cancel_reservation
                ) else b.context.resources.getString(
                    R.string.itemDetail_reservation_cta_cancel_reservation_with_price
                ).format(
                    formatPrice(price)
                )
            )
        } else {
            w.buttonType = AnimationState.INVERTED
            w.buttonText = (
                if (isSmallScreen) b.context.resources.getString(
                    R.string.itemDetail_reservation_cta_edit_reservation
                ) else b.context.resources.getString(
                    R.string.itemDetail_reservation_cta_edit_reservation_with_price
                ).format(
                    formatPrice(price)
                )
            )
            this.isDangerState = false
        }
        // A missing price hides the reserve button, and this method never sets the button visible.
        if (price == null) w.reserveBtnVisible = false
    }
}
