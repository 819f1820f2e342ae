/*
 * Submits an authorization for a saved payment method through PaymentViewModel.authorizePayment,
 * as a suspendable two-argument block that finishes without suspending. Unlike
 * AdyenBiometricsPaymentContinuation, it sets no order id and marks the payment details to be
 * stored. It also puts the fixed literal "bcmc" where that class puts the session id.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.checkout

import com.adyen.threeds2.ThreeDS2Service
import com.app.tgtg.model.remote.order.AuthPayloadType
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.AdyenCustomPayload
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.Price
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class BcmcAuthorizationContinuation(
    val `$paymentMethod`: PaymentMethods,
    val `this$0`: PaymentViewModel,
    val `$reference`: String,
    val `$price`: Price,
    val `$findMore`: Boolean,
    val `$store`: Map<String, String>?,
    val `$originUrl`: String,
    val `$shopperReference`: String,
    `$completion`: Continuation<Any?>?
) : SuspendLambda(2, `$completion`), Function2<Any?, Any?, Any?> {

    /**
     * Rebuilds the block with the same captured values for a new completion.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return BcmcAuthorizationContinuation(
            `$paymentMethod`, `this$0`, `$reference`, `$price`, `$findMore`, `$store`,
            `$originUrl`, `$shopperReference`, completion as Continuation<Any?>
        )
    }

    override fun invoke(scope: Any?, cont: Any?): Any? {
        val continuation = cont as Continuation<Unit>

        return (create(scope, continuation) as BcmcAuthorizationContinuation).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        // Rethrows if the block was resumed with a failure, before any payload is built.
        result.throwOnFailure()
        // Both non-null assertions below throw when the payment method lacks a type or a card
        // identifier, and then authorizePayment is not called.
        val authorizationPayload = AuthorizationPayload(
            storePaymentDetails = true,
            paymentType = `$paymentMethod`.paymentType!!.name,
            paymentPayloadType = AuthPayloadType.ADYEN_AUTH_PAYLOAD,
            authPayload = AdyenCustomPayload(
                "bcmc",
                `$paymentMethod`.cardIdentifier!!,
                ThreeDS2Service.INSTANCE.sdkVersion
            ).toJson()
        )
        // The store map reaches authorizePayment only when findMore is set.
        PaymentViewModel.authorizePayment(
            `this$0`, authorizationPayload, `$paymentMethod`, `$reference`, `$price`,
            if (`$findMore`) `$store` else null,
            `$originUrl`, `$shopperReference`
        )
        return Unit
    }
}
