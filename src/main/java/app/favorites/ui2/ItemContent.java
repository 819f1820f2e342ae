/*
 * Renders one favourites row for a given index. It reads the item at that index, remembers two
 * callbacks built from the FavoritesViewModel, and passes them with the item to ItemRows.ItemRow.
 * The changed-bit mask decides whether this body runs. Variant 0 and any other variant differ only
 * in their group key and in the kind number given to CheckoutViewModel and CaptureState.
 */
package app.favorites.ui2;

import functions.ComposableLambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.favorites.ui.FavoritesViewModel;

import com.app.tgtg.model.remote.item.response.BasicItem;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemContent implements ComposableLambda {
    /**
     * Selects the branch in invoke: 0 for the first kind, any other value for the second.
     */
    public final int variant;

    public ItemContent(ArrayList items, FavoritesViewModel state, Function1 onItemClick, Function1 onAction, MutableState extra, int variant) {
        this.variant = variant;
        this.items = items;
        this.state = state;
        this.onItemClick = onItemClick;
        this.onAction = onAction;
        this.extra = extra;
    }

    /**
     * Compose calls this with the list scope, the item index, the composer and the caller's
     * changed bits, and it always returns Unit.
     */
    @Override
    public final Object invoke(Object scope, Object index, Object composerObject, Object changedObject) {
        switch (this.variant) {
            case 0: {
                int intValue = ((Number) changedObject).intValue();
                Composer composer = (Composer) composerObject;
                int itemIndex = ((Number) index).intValue();
                // Bits 6 cover the scope argument: when neither bit is set, 4 is added if the
                // composer saw the scope change, otherwise 2. Bits 48 do the same for the index,
                // using 32 or 16.
                if ((intValue & 6) == 0) {
                    intValue |= composer.changed(scope) ? 4 : 2;
                }
                if ((intValue & 48) == 0) {
                    intValue |= composer.changed(itemIndex) ? 32 : 16;
                }
                // The first argument is false only when bits 2, 16 and 128 are set and bit 1 is
                // clear. For example, 128|2|16 = 146 and 146 & 147 = 146, so it is false. A
                // changed index gives 128|2|32 = 162 and 162 & 147 = 130, so it is true.
                if (composer.shouldExecute((intValue & 147) != 146, intValue & 1)) {
                    // An index outside items throws IndexOutOfBoundsException here.
                    BasicItem basicItem = (BasicItem) this.items.get(itemIndex);
                    // This key differs from the one in the other branch, so the two kinds occupy
                    // distinct groups.
                    composer.startReplaceableGroup(-268297695);
                    FavoritesViewModel favoritesViewModel = this.state;
                    boolean changed = composer.changedInstance(favoritesViewModel);
                    Object rememberedValue = composer.rememberedValue();
                    // The checkout callback is rebuilt only when the view model instance has
                    // changed or the slot is still empty; otherwise the stored callback is reused
                    // across recompositions.
                    if (changed || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedValue = new CheckoutViewModel(favoritesViewModel, this.extra, 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0<Unit> checkoutAction = (Function0) rememberedValue;
                    // This second read takes the next remembered slot, so the two remember blocks
                    // must stay in this order on every pass.
                    boolean captureChanged = composer.changedInstance(favoritesViewModel);
                    Object rememberedCapture = composer.rememberedValue();
                    if (captureChanged || rememberedCapture == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedCapture = new CaptureState(favoritesViewModel, 0);
                        composer.updateRememberedValue(rememberedCapture);
                    }
                    ItemRows.ItemRow(basicItem, favoritesViewModel, this.onItemClick, this.onAction, checkoutAction, (Function1) rememberedCapture, composer, 0);
                    composer.endReplaceableGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                int intValue = ((Number) changedObject).intValue();
                Composer composer = (Composer) composerObject;
                int itemIndex = ((Number) index).intValue();
                if ((intValue & 6) == 0) {
                    intValue |= composer.changed(scope) ? 4 : 2;
                }
                if ((intValue & 48) == 0) {
                    intValue |= composer.changed(itemIndex) ? 32 : 16;
                }
                if (composer.shouldExecute((intValue & 147) != 146, intValue & 1)) {
                    BasicItem basicItem = (BasicItem) this.items.get(itemIndex);
                    composer.startReplaceableGroup(1522315722);
                    FavoritesViewModel favoritesViewModel = this.state;
                    boolean changed = composer.changedInstance(favoritesViewModel);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedValue = new CheckoutViewModel(favoritesViewModel, this.extra, 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0<Unit> checkoutAction = (Function0) rememberedValue;
                    boolean captureChanged = composer.changedInstance(favoritesViewModel);
                    Object rememberedCapture = composer.rememberedValue();
                    if (captureChanged || rememberedCapture == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedCapture = new CaptureState(favoritesViewModel, 1);
                        composer.updateRememberedValue(rememberedCapture);
                    }
                    ItemRows.ItemRow(basicItem, favoritesViewModel, this.onItemClick, this.onAction, checkoutAction, (Function1) rememberedCapture, composer, 0);
                    composer.endReplaceableGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    public final FavoritesViewModel state;
    public final MutableState extra;
    public final Function1 onItemClick;
    public final Function1 onAction;
    public final ArrayList items;

    /** The form that the favourites list (DiscoverLambda kind 0) calls, with the callbacks and the dialog's state as it holds them. */
    public ItemContent(ArrayList items, FavoritesViewModel state, Object onItemClick, Object onAction, State extra, int variant) {
        // Arguments that are not Function1 or MutableState make these casts throw
        // ClassCastException.
        this(items, state, (Function1) onItemClick, (Function1) onAction, (MutableState) extra, variant);
    }
}
