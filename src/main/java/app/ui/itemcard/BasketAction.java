/*
 * Zero-argument item-card callback that does one of two things, depending on which constructor
 * built it. Kind 0 holds two callbacks and passes the item's boxed id to the first when isAdd is
 * set, otherwise to the second. Kind 1 holds a BasketManager. When isAdd is false it reports
 * through the optional callback whether the item's basket quantity is zero (sends 1) or not (sends
 * 0); when isAdd is true it does nothing.
 */
package app.ui.itemcard;

import android.os.Parcelable;

import com.app.tgtg.model.local.BasketManager;
import com.app.tgtg.model.remote.ItemId;
import com.app.tgtg.model.remote.item.response.BaseItemMnuV2;
import com.app.tgtg.model.remote.item.response.BasicItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BasketAction implements Function0 {
    /**
     * 0 or 1, fixed by the constructor used; selects the branch in invoke.
     */
    public final int kind;
    /**
     * A BasketManager for kind 1, or the second callback for kind 0; invoke casts it to match.
     */
    public final Object basket;
    public final Function1 callback;
    public final boolean isAdd;
    public final Parcelable item;

    public BasketAction(boolean z, BasketManager basketManager, BaseItemMnuV2 baseItemMnuV2, Function1 function1) {
        this.kind = 1;
        this.isAdd = z;
        this.basket = basketManager;
        this.item = baseItemMnuV2;
        this.callback = function1;
    }

    /**
     * For kind 0, function1 is the callback used when isAdd is true and function2, stored in
     * basket, is used otherwise.
     */
    public BasketAction(boolean z, Function1 function1, BasicItem item, Function1 function2) {
        this.kind = 0;
        this.isAdd = z;
        this.callback = function1;
        this.item = item;
        this.basket = function2;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.callback;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                BasicItem basicItem = (BasicItem) this.item;
                if (this.isAdd) {
                    ((Function1) obj).invoke(ItemIds.boxedItemId(basicItem));
                } else {
                    ((Function1) this.basket).invoke(ItemIds.boxedItemId(basicItem));
                }
                return unit;
            // Any kind other than 0; the constructors only set 0 or 1, so this is kind 1.
            default:
                if (!this.isAdd) {
                    BasketManager basketManager = (BasketManager) this.basket;
                    BaseItemMnuV2 baseItemMnuV2 = (BaseItemMnuV2) this.item;
                    // Example: quantity 0 sends 1 and quantity 3 sends 0; a null callback skips
                    // the call.
                    if (basketManager.getQuantity(ItemIds.itemIdValue(baseItemMnuV2)) == 0) {
                        Function1 function1 = (Function1) obj;
                        if (function1 != null) {
                            function1.invoke(1);
                        }
                    } else {
                        Function1 function12 = (Function1) obj;
                        if (function12 != null) {
                            function12.invoke(0);
                        }
                    }
                }
                return unit;
        }
    }
}
