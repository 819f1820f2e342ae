package app.manufacturer;

import com.app.tgtg.feature.main.fragments.delivery.parcelitemdetails.ManufacturerItemDetailsActivity;

import kotlin.jvm.functions.Function0;

/**
 * Supplies one of three view-model lookups of the parcel item activity, selected by kind: 0 the
 * factory, 1 the store, any other the creation extras.
 */
public final class ViewModelFactoryLambda implements Function0 {
   public final int kind;
   public final ManufacturerItemDetailsActivity activity;

   public ViewModelFactoryLambda(ManufacturerItemDetailsActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      // Only 0 and 1 are matched explicitly. Any other kind, including negatives, returns the
      // creation extras.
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
