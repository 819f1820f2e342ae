/*
 * Wraps a profile tooltip's data as a composable content lambda that takes a Composer and a
 * changed-flags int. Variant 0 draws the tooltip box and any other variant draws the tooltip
 * button, both through ItemComposables.
 */
package app.profile2;

import app.basket.compose2.ItemComposables;
import androidx.compose.runtime.Composer;
import app.compose.snapshot.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import profile.tooltip.ProfileToolTipData;

public final class ViewAnimationAction implements Function2 {
    public final int variant;
    public final ProfileToolTipData toolTipData;

    /**
     * Only the last int selects the variant; the middle int is not stored.
     */
    public ViewAnimationAction(ProfileToolTipData profileToolTipData, int i, int variant) {
        this.variant = variant;
        this.toolTipData = profileToolTipData;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The received flags are unboxed and ignored, and updateChangedFlags(1) supplies
                // the flags passed down.
                ItemComposables.ToolTipBox(this.toolTipData, composer, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ItemComposables.ToolTipButton(this.toolTipData, composer, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
