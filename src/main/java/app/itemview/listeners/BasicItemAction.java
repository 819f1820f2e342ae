/*
 * Composable body for the allergen controls of one BasicItem. Mode 0 draws
 * UiHelpers.AllergensButton and any other mode draws UiHelpers.addAllergensDialog, each given the
 * item, the Function0 callback and the Composer. The second invoke argument must be a Number, but
 * its value is not used.
 */
package app.itemview.listeners;

import app.compose.snapshot.ComposeUtils;
import androidx.compose.runtime.Composer;

import app.ui4.UiHelpers;

import com.app.tgtg.model.remote.item.response.BasicItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BasicItemAction implements Function2 {
    // Picks the branch taken in invoke()
    public final int mode;
    public final Function0 callback;
    public final BasicItem item;

    public BasicItemAction(BasicItem basicItem, Function0 function0, int changed, int mode) {
        this.mode = mode;
        this.item = basicItem;
        this.callback = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags = ComposeUtils.changedFlags(1);
                UiHelpers.AllergensButton(this.item, this.callback, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // Unlike mode 0, which passes 1, this branch passes 49 to changedFlags.
                int changedFlags2 = ComposeUtils.changedFlags(49);
                UiHelpers.addAllergensDialog(this.item, this.callback, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
