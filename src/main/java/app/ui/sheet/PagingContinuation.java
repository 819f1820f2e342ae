/*
 * Resumes a suspended postFling call on a DraggableFlingHandler. It stores the resume value, marks
 * itself, and calls postFling again with zero arguments and itself as the continuation.
 */
package app.ui.sheet;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.ui.itemcard.DraggableFlingHandler;

public final class PagingContinuation extends ContinuationImpl {
   public int label;
   public long offset;
   public Object result;
   public final DraggableFlingHandler handler;

   public PagingContinuation(DraggableFlingHandler handler, ContinuationImpl completion) {
      super(completion);
      this.handler = handler;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flags the continuation as resumed before re-entering the suspend call.
      this.label |= Integer.MIN_VALUE;
      // Whatever postFling returns, including a suspension marker, goes back to the caller
      // unchanged.
      return this.handler.postFling(0L, 0L, this);
   }
}
