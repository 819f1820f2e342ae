/*
 * Composable body for one basket item layout. It captures position, count, flags, a MutableState,
 * the basket manager, the item and a Function1, and on each invoke forwards them with the Composer
 * to FileUtils.renderItemLayout. The second invoke argument must be a Number, but its value is not
 * passed on.
 */
package app.basket.compose;

import app.compose.snapshot.ComposeUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.app.tgtg.model.local.BasketManager;
import com.app.tgtg.model.remote.manufacturer.response.BasketItem;

import utils.FileUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BasketItemLayoutAction implements Function2 {
    public final MutableState state;
    public final int position;
    public final BasketItem item;
    public final BasketManager manager;
    public final int count;
    public final Function1 callback;
    public final int flags;

    public BasketItemLayoutAction(int position, int count, int flags, MutableState mutableState, BasketManager basketManager, BasketItem basketItem, Function1 function1) {
        this.state = mutableState;
        this.position = position;
        this.item = basketItem;
        this.manager = basketManager;
        this.count = count;
        this.callback = function1;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is forced on before changedFlags, so flags 6 becomes 7, while flags 1 or 7 stay as
        // they are. The argument order here differs from the constructor's, so match by name when
        // editing.
        FileUtils.renderItemLayout(this.position, this.count, ComposeUtils.changedFlags(this.flags | 1), composer, this.state, this.manager, this.item, this.callback);
        return Unit.INSTANCE;
    }
}
