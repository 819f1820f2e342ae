/*
 * Composable body that shows one ItemLoaded through one of three sections, chosen by mode: rating
 * summary for modes 0 and 2, item view for modes 3 and 4, and packaging options for mode 1 and
 * every other mode. Modes 1, 2 and 3 read the incoming change int and may skip their group. Modes
 * 0, 4 and the default ignore that int and always call their section with changedFlags(1).
 */
package app.itemview.listeners;

import app.compose.snapshot.ComposeUtils;
import androidx.compose.runtime.Composer;

import app.coroutine2.ItemLoaded;

import app.ingredients.ui.PackagingSection;

import app.order.ui2.OrderComponents;

import itemdetails.AppLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StateLambda implements Function2 {
    // Picks the branch taken in invoke()
    public final int mode;
    public final ItemLoaded target;

    public StateLambda(ItemLoaded itemLoaded, int mode) {
        this.mode = mode;
        this.target = itemLoaded;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // composer and changedFlags are shared by modes 0 and 4 and the default, which differ only
        // in the section they call.
        Composer composer;
        int changedFlags;
        switch (this.mode) {
            case 0:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                changedFlags = ComposeUtils.changedFlags(1);
                OrderComponents.RatingSummary(this.target, composer, changedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                // When the low two bits equal 2, the parameters count as unchanged, so
                // shouldExecute may answer false and skipToGroupEnd skips the section. For
                // example, 2 gives (false, 0), 3 gives (true, 1) and 0 gives (true, 0). When the
                // section does run, it receives 0 as its flags.
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    PackagingSection.showPackagingOptions(this.target, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    OrderComponents.RatingSummary(this.target, composer3, 0);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                if (composer4.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    AppLog.showItem(this.target, composer4, 0);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                changedFlags = ComposeUtils.changedFlags(1);
                AppLog.showItem(this.target, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                changedFlags = ComposeUtils.changedFlags(1);
                PackagingSection.showPackagingOptions(this.target, composer, changedFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Holds the same two fields as the two-argument constructor, so instances built either way
     * behave alike for a given mode.
     */
    public StateLambda(ItemLoaded itemLoaded, int changed, int mode) {
        this.mode = mode;
        this.target = itemLoaded;
    }
}
