/*
 * Composable body that renders either one basket item row or its counter from the same five
 * captured values. Compose invokes it with a Composer and an int. The Composer is forwarded, but
 * the int is only cast to Number, so a non-Number second argument throws ClassCastException. Mode
 * 0 goes to renderBasketItem, and every other mode goes to ContentBinding.BasketItemCounter.
 */
package app.basket.compose;

import app.basket.BasketState;

import app.basket.ui2.ContentBinding;

import app.compose.snapshot.ComposeUtils;
import androidx.compose.runtime.Composer;

import com.app.tgtg.model.local.BasketManager;
import com.app.tgtg.model.remote.manufacturer.response.BasketItem;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BasketItemAction implements Function2 {
    // Picks the branch taken in invoke()
    public final int mode;
    public final BasketItem item;
    public final BasketManager manager;
    public final int index;
    public final BasketState host;
    public final Function3 action;

    /**
     * Arguments are stored as given, with no null checks, and both render paths receive them in
     * the same order: item, manager, index, host, action.
     */
    public BasketItemAction(BasketItem basketItem, BasketManager basketManager, int index, BasketState basketState, Function3 triFunction, int changed, int mode) {
        this.mode = mode;
        this.item = basketItem;
        this.manager = basketManager;
        this.index = index;
        this.host = basketState;
        this.action = triFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                BasketItemComposables.renderBasketItem(this.item, this.manager, this.index, this.host, this.action, composer, ComposeUtils.changedFlags(1));
                return Unit.INSTANCE;
            // Any mode besides 0, such as 1 or -1, lands here and draws the counter.
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                ContentBinding.BasketItemCounter(this.item, this.manager, this.index, this.host, this.action, composer2, ComposeUtils.changedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
