package app.itemview.listeners;

import app.seltaria.SeltaRiaDialogsKt;

import app.compose.snapshot.ComposeUtils;
import androidx.compose.runtime.Composer;

import com.app.tgtg.model.remote.item.response.BasicItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda passing a BasicItem and a Function1 to the smiley report row with changedFlags(1). Both modes
 * make the identical call, so the mode does not change the outcome.
 */
public final class BasicItemCallback implements Function2 {
    // Picks the branch taken in invoke()
    public final int mode;
    public final Function1 callback;
    public final BasicItem item;

    /**
     * The changed argument is not stored.
     */
    public BasicItemCallback(BasicItem basicItem, Function1 function1, int changed, int mode) {
        this.mode = mode;
        this.item = basicItem;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                SeltaRiaDialogsKt.SmileyReportRow(this.item, this.callback, composer, ComposeUtils.changedFlags(1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                SeltaRiaDialogsKt.SmileyReportRow(this.item, this.callback, composer2, ComposeUtils.changedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
