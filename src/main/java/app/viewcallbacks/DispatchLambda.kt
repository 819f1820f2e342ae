/*
 * Wraps several UI callbacks in one Function1 object: an integer kind picks the behaviour, and the
 * two captured values are cast to that kind's types. Kind 14 either opens the parcel basket or
 * shows an info dialog. Kind 18 wires the basket button row and shows or hides views by the basket
 * setting. Kind 19 disables checkout and shows the checkout dialog. No shown branch reads the
 * invoke argument, and each returns Unit.
 */
package app.viewcallbacks

import android.app.Activity
import androidx.core.view.isVisible
import app.events2.EventsHelper
import com.app.tgtg.feature.main.fragments.delivery.parcelitemdetails.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import app.ui.binding.BasketBinding
import dialogs.InfoDialog
import handlers.ClickHandler
import app.manufacturer.BasketActionCallback
import app.manufacturer.BasketButtonBinder
import app.di.DetailsDataMule
import app.di.Navigator
import app.basket.ui.BasketBannerController

// Single Function1 whose behaviour is selected by [kind]; [first] and [second] are the captured values.
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Each branch casts first, second and p1 to fixed types. The caller must pair kind with
        // matching values, or invoke throws ClassCastException. The kinds that the tree starts are
        // here; the others are in DispatchLambdaKinds.kt, which is not built.
        return when (kind) {
            14 -> {
                val _banner = first as BasketBannerController
                val _activity = second as Activity
                val viewModel = _banner.viewModel
                // Nothing is opened once the activity is finishing, so a closing host never starts
                // navigation or a dialog.
                if (!_activity.isFinishing) {
                    // The current user's showManufacturerItems flag decides between navigating to
                    // the parcel basket and showing the info dialog.
                    if (viewModel.userRepository.user().showManufacturerItems) {
                        Navigator.openParcelBasket(
                            DetailsDataMule(hostActivity = _activity)
                        )
                    } else {
                        InfoDialog(_activity).show()
                    }
                }
                Unit
            }

            18 -> {
                val _self = first as BasketBinding
                val _displayParam = second as BasketButtonBinder
                _self.bottomNavShadowMnu.isVisible = true
                val settings = _displayParam.settings
                if (settings.isBasketEnabled()) {
                    val rowBinding = _displayParam.binding
                    val buttons = rowBinding.basketButtonRow
                    // All four callbacks share the same binder and differ only in the index passed
                    // with it, 0 to 3.
                    buttons.addQuantity = BasketActionCallback(_displayParam, 0)
                    buttons.removeQuantity = BasketActionCallback(_displayParam, 1)
                    buttons.onReserveClick = BasketActionCallback(_displayParam, 2)
                    buttons.onShowMaxLimitPopup = BasketActionCallback(_displayParam, 3)
                    // A null stock counts as zero. For example, stock null or 0 sets quantity 0
                    // and a fixed string resource as the button text, while stock 3 leaves both to
                    // updateQuantity.
                    if ((_displayParam.stock ?: 0) > 0) {
                        _displayParam.updateQuantity()
                    } else {
                        rowBinding.basketButtonRow.apply {
                            buttonText = rowBinding.root.context.resources.getString(2132017187)
                            quantity = 0
                        }
                    }

                    buttons.stock = _displayParam.stock ?: 0
                }

                // These four lines keep the plain button and its layout visible exactly when the
                // basket row and basket layout are hidden, and the reverse.
                _self.bottomNavLayoutMnu.isVisible = !settings.isBasketEnabled()
                _self.btnPositiveMnu.isVisible = !settings.isBasketEnabled()
                _self.bottomNavLayoutMnuBasket.isVisible = settings.isBasketEnabled()
                _self.basketButtonRow.isVisible = settings.isBasketEnabled()
                Unit
            }

            19 -> {
                val _binding = first as BasketBinding
                val _self = second as ManufacturerItemDetailsActivity
                // The button and canCheckout are switched off before the dialog opens, and nothing
                // in this branch switches them back on.
                _binding.btnPositiveMnu.isEnabled = false
                _self.viewModel.canCheckout = false
                _self.onCheckoutStarted()

                (_self.viewModel.item.value as ManufacturerItem?)
                    ?.let {
                        // If the item value is null, no dialog appears but checkout stays
                        // disabled. Otherwise the dialog is shown under the tag CHECKOUT, with a
                        // ClickHandler built from the binding and 15.
                        EventsHelper.createFillerCheckoutDialog(
                            it,
                            "adyencheckout://checkout.example",
                            _self.viewModel.sourceName(),
                            ClickHandler(_binding, 15),
                            8
                        ).show(_self.supportFragmentManager, "CHECKOUT")
                    }
                Unit
            }
            // The other kinds are in DispatchLambdaKinds.kt, which is not built.
            else -> throw IllegalArgumentException("DispatchLambda has no kind $kind")
        }
    }
}
