/*
 * Keeps the state of a suspended CheckoutCoroutines.userFlow call, with request holding an
 * ItemActionBinder, and re-enters userFlow with a null first argument and itself when resumed.
 */
package app.checkout.coroutines;

import binding.ItemActionBinder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

final public class UserSuspendState extends ContinuationImpl {
   public ItemActionBinder request;
   public final CheckoutCoroutines owner;
   public Object resumeValue;
   public int labelBits;

   public UserSuspendState(CheckoutCoroutines owner, ContinuationImpl continuationBase) {
      super(continuationBase);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object o) {
      this.resumeValue = o;
      this.labelBits |= Integer.MIN_VALUE;
      return this.owner.userFlow(null, this);
   }

}
