/*
 * Returns one of three view-model lookup objects from a flash-sales list activity, picked by a
 * fixed kind code. A lazy view-model delegate can then fetch them on first use.
 */
package app.seltaria.viewmodel;

import com.app.tgtg.feature.flashsales.list.FlashSalesListActivity;

import kotlin.jvm.functions.Function0;

public final class SeltaRiaViewModelProvider implements Function0{

    public final int kind;
    public final FlashSalesListActivity activity;

    public SeltaRiaViewModelProvider(final FlashSalesListActivity activity, final int kind) {
        this.kind=kind;
        this.activity=activity;
    }

    @Override
    public final Object invoke() {
        // Kind 0 gives the default factory, 1 the view-model store, and all other values the
        // creation extras; the result is a plain Object.
        return switch (kind) {
            case 0 ->
                    activity.getDefaultViewModelProviderFactory();
            case 1 ->
                    activity.getViewModelStore();
            default ->
                    activity.getDefaultViewModelCreationExtras();
        };
    }
}
