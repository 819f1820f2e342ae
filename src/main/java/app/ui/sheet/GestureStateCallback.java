/*
 * Size-change handler that records a measured height and, once two heights are both positive,
 * pushes a new ScrollMotion into the repository held by the callbacks. Both variants write the
 * height into leftHeightPx and differ only in the order the two heights are checked.
 */
package app.ui.sheet;

import androidx.compose.runtime.MutableIntState;

import geometry.PackedSize;

import app.item.ui2.Repository;

import app.ui.compose6.MultiLambda;

import scrolling.ScrollMotion;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GestureStateCallback implements Function1 {
   /**
    * 0 selects the first branch, and every other value takes the default branch.
    */
   public final int variant;
   public final OrderCallbacks callbacks;
   public final MutableIntState leftHeightPx;
   public final MutableIntState rightHeightPx;

   public GestureStateCallback(OrderCallbacks callbacks, MutableIntState leftHeightPx, MutableIntState rightHeightPx, int variant) {
      this.variant = variant;
      this.callbacks = callbacks;
      this.leftHeightPx = leftHeightPx;
      this.rightHeightPx = rightHeightPx;
   }

   @Override
   public final Object invoke(Object value) {
      PackedSize size = (PackedSize) value;
      switch(this.variant) {
      case 0: {
         // The height is stored in the low 32 bits of the packed size.
         int height = (int) (size.packedValue & 0xffffffffL);
         MutableIntState ownHeight = this.leftHeightPx;
         ownHeight.setIntValue(height);
         // The state is read back after the write, so the check sees the value just stored. Both
         // heights must exceed 0, so a zero or negative size never triggers an update.
         if(ownHeight.getIntValue() > 0 && this.rightHeightPx.getIntValue() > 0) {
            ScrollMotion motion = androidx.compose.foundation.gestures.a_2.a(new MultiLambda(22));
            // callbacks.state must be a Repository, or the cast throws ClassCastException.
            Repository.update((Repository)this.callbacks.state, motion);
         }

         return Unit.INSTANCE;
      }
      default: {
         int height = (int) (size.packedValue & 0xffffffffL);
         MutableIntState ownHeight = this.leftHeightPx;
         ownHeight.setIntValue(height);
         // The && short-circuits, so here rightHeightPx is read first and leftHeightPx only when
         // the first is positive.
         if(this.rightHeightPx.getIntValue() > 0 && ownHeight.getIntValue() > 0) {
            ScrollMotion motion = androidx.compose.foundation.gestures.a_2.a(new MultiLambda(22));
            Repository.update((Repository)this.callbacks.state, motion);
         }

         return Unit.INSTANCE;
      }
      }
   }
}
