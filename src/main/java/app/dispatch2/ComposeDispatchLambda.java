/*
 * Stores two objects, a boolean, an int and a kind. When Compose invokes it with a Composer and an
 * Integer, it renders one of twelve composables chosen by kind, casting the objects back to the
 * types that target needs. The three constructors that take kind differ only in parameter order,
 * and each order lines up with the argument order of some cases. The return value is always Unit.
 */
package app.dispatch2;

import app.basket.BasketState;
import androidx.compose.runtime.Composer;
import app.compose.snapshot.ComposeUtils;
import app.item.ui.ItemUiUtilsKt;
import app.order.ui2.OrderComponents;
import app.selection.ClickHandler;
import app.ui4.UiHelpers;
import ui.error.ButtonRenderer;
import app.compose.helpers.ComposeHelpersKt;
import app.seltaria.FlashSaleRenderer;
import app.filters.FilterRenderer;
import app.server.Icon2;
import app.address.form.PickupOptionRenderer;
import app.graphics.ColorSet;
import app.content.ContentState;
import androidx.compose.ui.Modifier;
import privacy.consent.MapUtils;
import app.item.ui2.BasketComposables;
import com.app.tgtg.model.remote.DailyReminder;
import com.app.tgtg.model.remote.Server;
import com.app.tgtg.model.remote.item.response.SeltaRiaItem;
import com.app.tgtg.model.remote.item.response.SortingChoice;
import com.app.tgtg.model.remote.manufacturer.response.BasketResponse;
import com.app.tgtg.model.remote.manufacturer.response.PickupOptionLocal;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeDispatchLambda implements Function2 {
    // Selects which composable this lambda renders.
    public final int kind;
    /**
     * In case 0, flags is a plain argument to AnimatedPanel; in every other case, it is ORed with
     * 1 and fed to updateChangedFlags.
     */
    public final int flags;
    public final Object first;
    public final Object second;
    /**
     * Passed unchanged as the boolean argument in every case; the target decides its position in
     * the call.
     */
    public final boolean enabled;

    /**
     * Fixes kind 0; flags comes first because AnimatedPanel takes it as its first argument.
     */
    public ComposeDispatchLambda(int flags, SheetState first, PanelSide second, boolean enabled, int unused) {
        this.kind = 0;
        this.flags = flags;
        this.first = first;
        this.second = second;
        this.enabled = enabled;
    }

    /**
     * The parameter order first, second, enabled matches cases 4, 6, 9 and the default case.
     */
    public ComposeDispatchLambda(Object first, Object second, boolean enabled, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.enabled = enabled;
        this.flags = flags;
    }

    /**
     * The parameter order first, enabled, second matches cases 2, 3, 5, 8 and 10.
     */
    public ComposeDispatchLambda(Object first, boolean enabled, Object second, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.enabled = enabled;
        this.second = second;
        this.flags = flags;
    }

    /**
     * The parameter order enabled, first, second matches cases 1 and 7, whose targets take the
     * boolean first.
     */
    public ComposeDispatchLambda(boolean enabled, Object first, Object second, int flags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    /**
     * If a kind's stored objects don't match the casts of its case, a ClassCastException is thrown
     * here. None of the constructors that take kind check it against the argument types.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.kind) {
            case 0:
                {
                    SheetState first = (SheetState) this.first;
                    PanelSide second = (PanelSide) this.second;
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = ComposeUtils.updateChangedFlags(1);
                    // Case 0 is the only case that uses a constant 1 for the changed flags and
                    // passes flags through as data.
                    OrderComponents.AnimatedPanel(this.flags, first, second, this.enabled, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ContentState first = (ContentState) this.first;
                    ClickHandler second = (ClickHandler) this.second;
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    // flags | 1 sets the lowest bit: flags 0 gives 1, flags 4 gives 5, and flags 5
                    // stays 5.
                    int changed = ComposeUtils.updateChangedFlags(this.flags | 1);
                    ItemUiUtilsKt.SelectableSegment(this.enabled, first, second, composer, changed);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Modifier first = (Modifier) this.first;
                    ColorSet second = (ColorSet) this.second;
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = ComposeUtils.updateChangedFlags(this.flags | 1);
                    ButtonRenderer.ErrorButton(first, this.enabled, second, composer, changed);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Modifier first = (Modifier) this.first;
                    SeltaRiaItem second = (SeltaRiaItem) this.second;
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = ComposeUtils.updateChangedFlags(this.flags | 1);
                    FlashSaleRenderer.FlashSaleCard(first, this.enabled, second, composer, changed);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    BasketState first = (BasketState) this.first;
                    BasketResponse second = (BasketResponse) this.second;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    int changed = ComposeUtils.updateChangedFlags(this.flags | 1);
                    BasketComposables.BasketCheckoutButton(first, second, this.enabled, composer, changed);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    SortingChoice first = (SortingChoice) this.first;
                    Function2 second = (Function2) this.second;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    int changed = ComposeUtils.updateChangedFlags(this.flags | 1);
                    // The stored Function2 is handed to SortingChoiceItem as it is; it is not
                    // invoked here.
                    ComposeHelpersKt.SortingChoiceItem(first, this.enabled, second, composer, changed);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Modifier first = (Modifier) this.first;
                    ArrayList second = (ArrayList) this.second;
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = ComposeUtils.updateChangedFlags(this.flags | 1);
                    FilterRenderer.FilterRow(first, second, this.enabled, composer, changed);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    DailyReminder first = (DailyReminder) this.first;
                    Function1 second = (Function1) this.second;
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = ComposeUtils.updateChangedFlags(this.flags | 1);
                    UiHelpers.DailyReminderPicker(this.enabled, first, second, composer, changed);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    Modifier first = (Modifier) this.first;
                    Function1 second = (Function1) this.second;
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = ComposeUtils.updateChangedFlags(this.flags | 1);
                    MapUtils.ConsentToggle(first, this.enabled, second, composer, changed);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    Modifier first = (Modifier) this.first;
                    String second = (String) this.second;
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = ComposeUtils.updateChangedFlags(this.flags | 1);
                    ItemUiUtilsKt.TimeRow(first, second, this.enabled, composer, changed);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    Server first = (Server) this.first;
                    Function1 second = (Function1) this.second;
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = ComposeUtils.updateChangedFlags(this.flags | 1);
                    Icon2.ServerOption(first, this.enabled, second, composer, changed);
                    return Unit.INSTANCE;
                }
            // Reached for kind 11 and for any kind outside 0 to 10, so an unexpected kind renders
            // PickupOption and casts first to PickupOptionLocal.
            default:
                {
                    PickupOptionLocal first = (PickupOptionLocal) this.first;
                    String second = (String) this.second;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    int changed = ComposeUtils.updateChangedFlags(this.flags | 1);
                    PickupOptionRenderer.PickupOption(first, second, this.enabled, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
