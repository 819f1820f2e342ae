/*
 * Carries the fields the static OrderFlows.orderFlow keeps across a suspension, such as pages,
 * counts, the item list and the outcome, and restarts that function with itself when resumed.
 */
package app.checkout.coroutines;

import app.ui6.ImageRequest;
import app.ui6.PromoHost;

import core.Outcome;

import flows.OrderFlows;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OrderSuspendState extends ContinuationImpl {
    public InitialStates source;
    public ImageRequest flowState;
   public Outcome result;
    public int pageIndex;
    public Object resumeValue;
   public int labelBits;
   public List items;
    public int totalCount;
    public int stepIndex;
   public PromoHost channel;

   public OrderSuspendState(Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object o) {
      this.resumeValue = o;
      this.labelBits |= Integer.MIN_VALUE;
      // Only this continuation carries data into orderFlow; the four other arguments are null.
      return OrderFlows.orderFlow(null, null, null, null, this);
   }
}
