package app.ui.sheet;

import coroutines.ContinuationBase;

import app.ui.itemcard.DraggableFlingHandler;

/**
 * Resume state for handler.postFling. The sign bit of label marks a resumed call, and result keeps
 * the value that was resumed with.
 */
public final class PagingContinuation extends ContinuationBase {
   public int label;
   public long offset;
   public Object result;
   public final DraggableFlingHandler handler;

   public PagingContinuation(DraggableFlingHandler handler, ContinuationBase completion) {
      super(completion);
      this.handler = handler;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flags the continuation as resumed before re-entering the suspend call.
      this.label |= Integer.MIN_VALUE;
      return this.handler.postFling(0L, 0L, this);
   }
}
