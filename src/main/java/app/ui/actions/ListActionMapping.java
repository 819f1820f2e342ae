/*
 * Builds, once at class load, a table indexed by ListAction ordinal. ROW_CLICK, ADD and SELECT get
 * 1, 2 and 3, and all other slots stay 0.
 */
package app.ui.actions;

import app.onboarding.ListAction;

// Maps ListAction ordinals to the branch numbers used by switch statements.
public abstract class ListActionMapping {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[ListAction.values().length];
      // A NoSuchFieldError for a missing constant is swallowed, so only that slot stays 0.
      try {
         mapping[ListAction.ROW_CLICK.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ListAction.ADD.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[ListAction.SELECT.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = mapping;
   }
}
