/*
 * Keeps the suspension state of ItemActionBinder.cartFlow and, on resumption, stores the incoming
 * value and hands itself back to cartFlow.
 */
package app.checkout.coroutines;

import binding.ItemActionBinder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CartSuspendState extends ContinuationImpl {
   public final ItemActionBinder owner;
   public Object resumeValue;
   public CallbackManager item;
   public int labelBits;


   public CartSuspendState(ItemActionBinder owner, ContinuationImpl continuationBase) {
      super(continuationBase);
       this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object o) {
      this.resumeValue = o;
       // The set sign bit marks this object as an active resumption under Kotlin's coroutine label
       // convention.
       labelBits |= Integer.MIN_VALUE;
      return owner.cartFlow(this);
   }
}
