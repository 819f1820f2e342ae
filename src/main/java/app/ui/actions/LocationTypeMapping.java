/*
 * Builds, once at class load, a table indexed by LocationType ordinal. GPS, HOME, WORK and OTHER
 * get 1 to 4, and other constants keep 0.
 */
package app.ui.actions;

import app.onboarding.LocationType;

// Maps LocationType ordinals to the branch numbers used by switch statements.
public abstract class LocationTypeMapping {
   public static final int[] $EnumSwitchMapping$0;

   static {
      // Sizing by values().length gives one slot per constant, so indexing by any ordinal stays
      // within bounds.
      int[] mapping = new int[LocationType.values().length];
      // Each assignment has its own try, so one missing constant does not stop the others being
      // set.
      try {
         mapping[LocationType.GPS.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[LocationType.HOME.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[LocationType.WORK.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[LocationType.OTHER.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = mapping;
   }
}
