/*
 * Serves two roles from one class, chosen by constructor. The seven-argument constructor sets mode
 * 0 and every field, and invoke with a Composer then draws the basket list through
 * ContentBinding.BasketList2. The two-argument constructor sets mode 3 and keeps only the host in
 * pager and a kind in index, and the no-argument invoke turns that kind into a call on
 * BasketState. Both invoke methods cast the Object fields back to the types their constructor
 * stored, so an instance must be used through the invoke that matches how it was built.
 */
package app.basket.compose;

import app.basket.BasketState;

import app.basket.ui2.ContentBinding;

import app.compose.snapshot.ComposeUtils;
import androidx.compose.runtime.Composer;

import androidx.compose.foundation.layout.LayoutWeightElement;

import com.app.tgtg.model.local.BasketManager;
import com.app.tgtg.model.remote.manufacturer.response.BasketResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BasketScreenAction implements Function2, Function0 {
    // Picks the branch taken in invoke(); the Object fields hold different types per branch
    public final int mode;
    public final int index;
    public final Object items;
    public final Object response;
    public final Object weight;
    public final Object manager;
    public final Object pager;
    public final int count;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // These casts hold only for instances built by the seven-argument constructor. A
                // mode 3 instance never reaches here, because the switch sends it to the throw.
                BasketResponse basketResponse = (BasketResponse) this.response;
                List list = (List) this.items;
                LayoutWeightElement layoutWeightElement = (LayoutWeightElement) this.weight;
                BasketManager basketManager = (BasketManager) this.manager;
                BasketState basketState = (BasketState) this.pager;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Bit 0 of count is forced on before changedFlags, so count 4 is passed as
                // changedFlags(5) and count 5 is passed unchanged.
                ContentBinding.BasketList2(basketResponse, list, layoutWeightElement, basketManager, this.index, basketState, composer, ComposeUtils.changedFlags(this.count | 1));
                return Unit.INSTANCE;
            // Modes 1 and 2 are in BasketScreenActionKinds.java, which is not built.
            default:
                throw new IllegalArgumentException("BasketScreenAction has no mode " + this.mode);
        }
    }

    /**
     * Mode 3: one of the basket screen's actions on its host, by kind: 2 checks the basket again, 4 and 5 close the
     * warning shown (the item-count and the delivery warning), any other (1 and 3, the back actions) leaves the
     * basket.
     */
    public BasketScreenAction(BasketState basketState, int kind) {
        this.mode = 3;
        this.index = kind;
        this.items = null;
        this.response = null;
        this.weight = null;
        this.manager = null;
        this.pager = basketState;
        this.count = 0;
    }

    @Override
    public final Object invoke() {
        BasketState basketState = (BasketState) this.pager;
        // Kinds outside 1 to 5, such as 0 or 9, also fall through to closeBasket, since only 2, 4
        // and 5 have their own cases.
        switch (this.index) {
            case 2:
                basketState.refreshBasket();
                break;
            case 4:
            case 5:
                basketState.closeWarning();
                break;
            default:
                basketState.closeBasket();
                break;
        }
        return Unit.INSTANCE;
    }

    public BasketScreenAction(BasketResponse basketResponse, List list, LayoutWeightElement layoutWeightElement, BasketManager basketManager, int index, BasketState basketState, int count) {
        this.mode = 0;
        this.response = basketResponse;
        this.items = list;
        this.weight = layoutWeightElement;
        this.manager = basketManager;
        this.index = index;
        this.pager = basketState;
        this.count = count;
    }
}
