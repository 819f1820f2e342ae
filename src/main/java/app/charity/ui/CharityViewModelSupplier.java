/*
 * Supplies one piece of a MainCharityActivity's view-model setup when invoked, picked by kind: 0
 * returns the default view model provider factory, 1 the view model store, and any other value the
 * default creation extras.
 */
package app.charity.ui;

import com.app.tgtg.feature.charity.ui.MainCharityActivity;

import kotlin.jvm.functions.Function0;

public final class CharityViewModelSupplier implements Function0 {
   public final int kind;
   public final MainCharityActivity activity;

   public CharityViewModelSupplier(MainCharityActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
         case 0:
            {
               return activity.getDefaultViewModelProviderFactory();
            }
         case 1:
            {
               return activity.getViewModelStore();
            }
         default:
            {
               return activity.getDefaultViewModelCreationExtras();
            }
      }
   }
}
