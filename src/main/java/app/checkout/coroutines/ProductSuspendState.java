/*
 * Holds productFlow's suspension state for one CheckoutCoroutines instance, including a Product in
 * the field named owner, and restarts productFlow when resumed.
 */
package app.checkout.coroutines;

import app.ui6.ImageRequest;
import app.ui6.PromoHost;

import core.ContextData;
import core.Outcome;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import model.Product;

/**
 * Continuation for CheckoutCoroutines.productFlow.
 */
public final class ProductSuspendState extends ContinuationImpl {
   public ContextData contextData;
   public ImageRequest flowState;
   public Object pendingValue;

   public PromoHost channel;
   public Outcome result;
   public int savedIndex;
   public Object resumeValue;
   public Product owner;
   public int labelBits;
   /**
    * The CheckoutCoroutines receiver; this field, not the Product in owner, is passed as the first
    * argument of productFlow.
    */
   public final CheckoutCoroutines owner2;


   public ProductSuspendState(CheckoutCoroutines owner2, ContinuationImpl continuationBase) {
      super(continuationBase);
       this.owner2 = owner2;
   }

   @Override
   public final Object invokeSuspend(Object o) {
      this.resumeValue = o;
       labelBits |= Integer.MIN_VALUE;
      // productFlow is static, so the receiver is passed explicitly, followed by six nulls and
      // this continuation.
      return CheckoutCoroutines.productFlow(this.owner2, null, null, null, null, null, null, this);
   }

}
