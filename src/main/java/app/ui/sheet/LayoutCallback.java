/*
 * Composable callback that lays out the sheet by handing the captured callbacks, densities, layout
 * direction and constraints to NavigationGraphKt.SheetLayout, along with the composer it receives.
 */
package app.ui.sheet;

import app.compose.snapshot.ComposeUtils;
import androidx.compose.runtime.Composer;

import graphics.Direction;

import composables.ColorSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LayoutCallback implements Function2 {
   public final OrderCallbacks callbacks;
   public final ColorSet density;
   public final Direction layoutDirection;
   /**
    * Passed through unchanged as a raw long.
    */
   public final long constraints;
   public final ColorSet sheetOffsetDensity;

   public LayoutCallback(OrderCallbacks callbacks, ColorSet density, Direction layoutDirection, long constraints, ColorSet sheetOffsetDensity, int changed) {
      this.callbacks = callbacks;
      this.density = density;
      this.layoutDirection = layoutDirection;
      this.constraints = constraints;
      this.sheetOffsetDensity = sheetOffsetDensity;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer uiComposer = (Composer) composer;
      // The flags come from the fixed value 27697 run through ComposeUtils.updateChangedFlags, so
      // every call gives SheetLayout the same flags.
      NavigationGraphKt.SheetLayout(this.callbacks, this.density, this.layoutDirection, this.constraints, this.sheetOffsetDensity, uiComposer, ComposeUtils.updateChangedFlags(27697));
      return Unit.INSTANCE;
   }
}
