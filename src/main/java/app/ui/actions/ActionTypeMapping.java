/*
 * Builds, once at class load, an int table indexed by ActionType2 ordinal. CLOSE, APPLY, ADD and
 * SAVE get 1 to 4, and every other constant keeps 0.
 */
package app.ui.actions;

import actiontypes.ActionType2;

// Maps ActionType2 ordinals to the branch numbers used by switch statements.
public abstract class ActionTypeMapping {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[ActionType2.values().length];
      // Each entry has its own try, so a constant missing from the enum at run time raises
      // NoSuchFieldError and leaves only that slot at 0.
      try {
         mapping[ActionType2.CLOSE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ActionType2.APPLY.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ActionType2.ADD.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ActionType2.SAVE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = mapping;
   }
}
