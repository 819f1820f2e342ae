package com.app.tgtg.model.local.payment

import android.os.Parcelable
import app.basket.model.Basket
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.PaymentId
import com.app.tgtg.model.remote.order.Payments
import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A payment that waits for the provider's answer, kept so that it can be taken up again when the app comes back.
 */
@Parcelize
@Serializable
data class ResumePaymentData(
    @SerialName("order_created_at") val orderCreatedAt: Long = 0,
    @SerialName("order_id") val orderId: OrderId,
    @SerialName("payment_id") val paymentId: PaymentId? = null,
    @SerialName("item_id") val itemId: ItemId? = null,
    @SerialName("is_multi_item") val isMultiItem: Boolean = false,
    @SerialName("return_url") val returnUrl: String? = null,
    @SerialName("payments") val listOfPayments: List<Payments> = emptyList(),
    @SerialName("methods") val methods: PaymentMethods,
    @SerialName("basket") val basket: Basket? = null,
) : Parcelable
