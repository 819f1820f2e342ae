/*
 * Turns a profile tooltip's data into a no-argument callback. Variant 0 only hides the tooltip,
 * and any other variant handles a click first.
 */
package app.profile2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import profile.tooltip.ProfileToolTipData;

public final class DialogDismissAction implements Function0 {
    public final int variant;
    public final ProfileToolTipData toolTipData;

    public DialogDismissAction(ProfileToolTipData profileToolTipData, int i) {
        this.variant = i;
        this.toolTipData = profileToolTipData;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.toolTipData.hide.invoke();
                return Unit.INSTANCE;
            default:
                // The click handler is optional and is skipped when null. Hide runs after it in
                // either case, so the tooltip closes even without a click action.
                Function0 function0 = this.toolTipData.onClick;
                if (function0 != null) {
                    function0.invoke();
                }
                this.toolTipData.hide.invoke();
                return Unit.INSTANCE;
        }
    }
}
