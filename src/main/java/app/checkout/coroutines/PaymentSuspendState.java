/*
 * Holds paymentFlow's suspension state, including the channel, outcome, context data and a saved
 * index, and on resumption records the value and re-enters paymentFlow on the owning
 * CheckoutCoroutines instance.
 */
package app.checkout.coroutines;

import app.ui6.ImageRequest;
import app.ui6.PromoHost;

import core.ContextData;
import core.Outcome;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for CheckoutCoroutines.paymentFlow.
 */
public final class PaymentSuspendState extends ContinuationImpl {
   public ImageRequest flowState;
   public Object pendingValue;

   public PromoHost channel;
   public Outcome result;
   public int savedIndex;
   public Object resumeValue;
   public ContextData contextData;
   public int labelBits;
   public final CheckoutCoroutines owner;

   public PaymentSuspendState(CheckoutCoroutines owner, ContinuationImpl continuationBase) {
      super(continuationBase);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object o) {
      this.resumeValue = o;
      // Flagging the sign bit before the call follows Kotlin's label convention for telling a
      // resumption apart from a first call.
      this.labelBits |= Integer.MIN_VALUE;
      return this.owner.paymentFlow(null, null, null, null, null, this);
   }

}
