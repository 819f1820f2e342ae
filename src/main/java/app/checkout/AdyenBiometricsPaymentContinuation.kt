/*
 * Builds and submits a card authorization for an order once a biometrics session exists, as a
 * suspendable two-argument block that finishes without suspending. Each run first records a debug
 * tracking event. It then packs the session id, the card identifier and the 3-D Secure SDK version
 * into a custom payload. That payload goes, with the other captured checkout values, to
 * PaymentViewModel.authorizePayment.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.checkout

import tracking.TrackingEvent
import analytics.screens.ActionData
import app.tracking.ActionKey
import app.tracking.ActionValue
import com.adyen.threeds2.ThreeDS2Service
import com.app.tgtg.model.remote.order.AuthPayloadType
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.AdyenCustomPayload
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.Price
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class AdyenBiometricsPaymentContinuation(
    val `this$0`: PaymentViewModel,
    val `$sessionId`: String,
    val `$paymentMethod`: PaymentMethods,
    val `$newOrderId`: String,
    val `$reference`: String,
    val `$price`: Price,
    val `$findMore`: Boolean,
    val `$store`: Map<String, String>?,
    val `$originUrl`: String,
    val `$shopperReference`: String,
    `$completion`: Continuation<Any?>?
) : SuspendLambda(2, `$completion`), Function2<Any?, Any?, Any?> {

    /**
     * Makes a fresh instance with the same captured values, bound to the given completion; the
     * scope argument is ignored.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return AdyenBiometricsPaymentContinuation(
            `this$0`, `$sessionId`, `$paymentMethod`,
            `$newOrderId`, `$reference`, `$price`, `$findMore`, `$store`, `$originUrl`, `$shopperReference`,
            completion as Continuation<Any?>
        )
    }

    override fun invoke(scope: Any?, cont: Any?): Any? {
        val continuation = cont as Continuation<Unit>

        // Each invocation runs on a new instance from create, so two runs never share one
        // instance's state.
        return (create(scope, continuation) as AdyenBiometricsPaymentContinuation).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        result.throwOnFailure()
        // Tracking runs before the payload is built. The event is therefore recorded even when a
        // null payment type or card identifier makes the non-null assertions below throw.
        `this$0`.eventTrackingManager.track(
            TrackingEvent.DEBUG_ADYEN_BIOMETRICS_PAY, ActionData().apply {
            putAll(mapOf(
                ActionKey.TYPE to ActionValue(`$sessionId`),
                ActionKey.ID to ActionValue(`$paymentMethod`.cardIdentifier)))
        })
        val authorizationPayload = AuthorizationPayload(
            orderId = `$newOrderId`,
            paymentType = `$paymentMethod`.paymentType!!.name,
            paymentPayloadType = AuthPayloadType.ADYEN_AUTH_PAYLOAD,
            authPayload = AdyenCustomPayload(
                `$sessionId`,
                `$paymentMethod`.cardIdentifier!!,
                ThreeDS2Service.INSTANCE.sdkVersion
            ).toJson()
        )
        // The store map is forwarded only when findMore is true; otherwise authorizePayment
        // receives null for it.
        PaymentViewModel.authorizePayment(
            `this$0`, authorizationPayload, `$paymentMethod`, `$reference`, `$price`,
            if (`$findMore`) `$store` else null,
            `$originUrl`, `$shopperReference`
        )
        return Unit
    }
}
