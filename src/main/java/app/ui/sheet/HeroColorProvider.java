/*
 * Supplies a colour from a hero component response on demand. Variant 0 uses the background
 * colour, 1 the primary title colour, and any other value the secondary title colour. The string
 * is read on every call, null is replaced by an empty string, and the parsed value is wrapped in a
 * ColorUtils.
 */
package app.ui.sheet;

import app.experiment.ConnectivityUtils;

import com.app.tgtg.model.remote.item.response.HeroComponentResponse;

import graphics.ColorUtils;

import kotlin.jvm.functions.Function0;

public final class HeroColorProvider implements Function0 {
   /**
    * 0 and 1 pick the first two colours, and any other value falls to the secondary title colour.
    */
   public final int variant;
   public final HeroComponentResponse response;

   public HeroColorProvider(HeroComponentResponse response, int variant) {
      this.variant = variant;
      this.response = response;
   }

   @Override
   public final Object invoke() {
      switch(this.variant) {
      case 0:
         String backgroundColor = this.response.getBackgroundColor();
         String background = backgroundColor;
         // Replacing null means parseColor is never handed null from this path.
         if(backgroundColor == null) {
            background = "";
         }

         return new ColorUtils(ConnectivityUtils.parseColor(background));
      case 1:
         String titlePrimaryColor = this.response.getTitlePrimaryColor();
         String titlePrimary = titlePrimaryColor;
         if(titlePrimaryColor == null) {
            titlePrimary = "";
         }

         return new ColorUtils(ConnectivityUtils.parseColor(titlePrimary));
      default:
         String titleSecondaryColor = this.response.getTitleSecondaryColor();
         String titleSecondary = titleSecondaryColor;
         if(titleSecondaryColor == null) {
            titleSecondary = "";
         }

         return new ColorUtils(ConnectivityUtils.parseColor(titleSecondary));
      }
   }
}
