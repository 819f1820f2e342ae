/*
 * Compose content lambda that draws an ItemSpecialReward through D1_2.m in one of three modes.
 * Modes 0 and 1 take the Composer and an Integer of change flags, and call D1_2.m only when
 * shouldExecute allows it; otherwise they skip the group. The default mode always draws. The
 * three-argument constructor, told apart only by its byte marker, stores the mode as given.
 */
package app.itemview;

import androidx.compose.runtime.Composer;
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy;
import com.app.tgtg.model.remote.item.ItemSpecialReward;
import com.google.android.gms.internal.measurement.D1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpecialRewardLambda implements Function2 {
    public final int mode;
    public final ItemSpecialReward reward;

    /**
     * The int argument is ignored; this constructor always selects mode 2, which passes app.compose.snapshot.ComposeUtils.updateChangedFlags(1)
     * and never reads the second invoke argument.
     */
    public SpecialRewardLambda(ItemSpecialReward itemSpecialReward, int i) {
        this.mode = 2;
        this.reward = itemSpecialReward;
    }

    public SpecialRewardLambda(ItemSpecialReward itemSpecialReward, int i, byte overload) {
        this.mode = i;
        this.reward = itemSpecialReward;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        switch (this.mode) {
            case 0:
                composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                int field = ItemViewActivityLegacy.$stable;
                // shouldExecute gets true unless the low two bits equal 2, along with bit 0. For
                // example, flags 2 give (false, 0) and flags 3 give (true, 1). On false,
                // skipToGroupEnd skips the group and the reward is not drawn.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    D1_2.m(this.reward, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                composer = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                int field2 = ItemViewActivityLegacy.$stable;
                // This check is the same as in mode 0, so modes 0 and 1 behave the same.
                if (composer.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    D1_2.m(this.reward, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // Modes other than 0 and 1 land here, and no shouldExecute check is made, so the
                // reward is drawn on every call.
                composer = (Composer) obj;
                D1_2.m(this.reward, composer, app.compose.snapshot.ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
