package com.app.tgtg.model.remote.payment

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.app.tgtg.R
import kotlinx.serialization.Serializable

/**
 * The kinds of payment method, each with the text and the icon that name it. FAKE_DOOR is a method that is
 * shown but not offered yet.
 */
@Serializable
enum class PaymentType(@StringRes val titleResId: Int, @DrawableRes val iconResId: Int) {
    CREDITCARD(R.string.payment_type_creditcard, R.drawable.payment_type_creditcard),
    PAYPAL(R.string.payment_type_paypal, R.drawable.payment_type_paypal),
    GOOGLEPAY(R.string.payment_type_googlepay, R.drawable.payment_type_googlepay),
    BCMC(R.string.payment_type_bcmc, R.drawable.payment_type_bcmc),
    SATISPAY(R.string.payment_type_satispay, R.drawable.payment_type_satispay),
    VOUCHER(R.string.payment_type_voucher, R.drawable.payment_type_voucher),
    FAKE_DOOR(R.string.payment_type_fake_door, R.drawable.payment_type_fake_door),
}
