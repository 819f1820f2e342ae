/*
 * Clears stored resumable payments, and its companion turns stored text back into the provider
 * type, payment provider and payment type enums.
 */
package app.database.orders

import com.app.tgtg.model.remote.order.response.PaymentProvider
import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.order.response.ProviderType

/**
 * Payments that were started and may be resumed (the ResumePaymentData table).
 */
interface ResumePaymentDao {
    suspend fun deleteAll()

    companion object {
        // valueOf throws IllegalArgumentException when the stored text matches no constant name
        // exactly.
        fun toProviderType(value: String): ProviderType = ProviderType.valueOf(value)

        fun toPaymentProvider(value: String): PaymentProvider = PaymentProvider.valueOf(value)

        fun toPaymentType(value: String): PaymentType = PaymentType.valueOf(value)
    }
}
