/*
 * Composable lambda that replays one captured composable call when Compose invokes it with a
 * Composer and a changed value. Each of the four constructors fixes kind and fills the shared
 * first to fourth slots, flag and changed with the types its branch later casts back, so what a
 * slot holds depends on kind. invoke casts the slots back, sets the low bit of the change flags,
 * passes them through updateChangedFlags and calls the matching composable, returning Unit.
 */
package app.charity.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.compose.snapshot.ComposeUtils;

import androidx.compose.ui.Modifier;

import android.content.Context;

import com.app.tgtg.model.remote.item.PickupInterval;
import com.app.tgtg.model.remote.order.Changes;

import app.recipe.model.ItemFooter;
import app.charity.item.CharityItemComposables;
import app.payment.ui.PaymentComposablesKt;
import app.coroutines.EmptyStateComposable;
import app.ui.invitation.InvitationComposables;
import app.charity.ui.AppLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    /**
     * Set only by a constructor: 0 changes content, 1 action row, 2 footer, 3 item details, 4
     * pickup interval card.
     */
    public final int kind;
    /**
     * The slots are untyped, so a value of the wrong type for its kind is only caught by a
     * ClassCastException when invoke runs.
     */
    public final Object second;
    public final Object third;
    public final boolean flag;
    public final Object fourth;
    public final Object first;
    /**
     * Change flags of the enclosing call; most branches set bit 0 before conversion, and kind 3
     * passes it as a plain argument instead.
     */
    public final int changed;
    /** Kind 3's change flags, given to its constructor beside changed. */
    public int flags;

    /**
     * Builds kind 2 for FooterContent; the footer goes in second and the Modifier in first.
     */
    public ContentLambda(ItemFooter second, Function1 third, boolean flag, Function0 fourth, Modifier first, int changed) {
        kind = 2;
        this.second = second;
        this.third = third;
        this.flag = flag;
        this.fourth = fourth;
        this.first = first;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    Modifier modifier = (Modifier) this.first;
                    Context context = (Context) this.second;
                    Changes changes = (Changes) this.third;
                    InitialStates states = (InitialStates) this.fourth;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // With a captured changed of 0x10, changed | 1 gives 0x11 before conversion,
                    // and the result is ChangesContent's last argument.
                    int i = ComposeUtils.updateChangedFlags(this.changed | 1);
                    AppLog.ChangesContent(modifier, context, changes, states, flag, composer, i);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Long l = (Long) this.first;
                    Boolean bool = (Boolean) this.second;
                    Function0 function = (Function0) this.third;
                    MutableState state = (MutableState) this.fourth;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int i = ComposeUtils.updateChangedFlags(this.changed | 1);
                    // ActionRow always gets androidx.compose.ui.Modifier.Companion, so no modifier can be
                    // supplied through this lambda.
                    InvitationComposables.ActionRow(flag, l, bool, function, androidx.compose.ui.Modifier.Companion, state, composer, i);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ItemFooter itemFooter = (ItemFooter) this.second;
                    Function1 function = (Function1) this.third;
                    Function0 function1 = (Function0) this.fourth;
                    Modifier modifier = (Modifier) this.first;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int i = ComposeUtils.updateChangedFlags(this.changed | 1);
                    // flag is passed third, between the Function1 and the Function0, following
                    // FooterContent's parameter order.
                    EmptyStateComposable.FooterContent(itemFooter, function, flag, function1, modifier, composer, i);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Modifier modifier = (Modifier) this.first;
                    String str = (String) this.second;
                    String str2 = (String) this.third;
                    String str3 = (String) this.fourth;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Kind 3 sends its constructor's flags through updateChangedFlags. The captured
                    // changed is passed to ItemDetails as its last argument.
                    int i = ComposeUtils.updateChangedFlags(this.flags | 1);
                    CharityItemComposables.ItemDetails(modifier, str, str2, str3, flag, composer, i, this.changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Reached only by kind 4, the one kind the constructors set that no earlier
                    // case handles.
                    PickupInterval pickupInterval = (PickupInterval) this.first;
                    String str = (String) this.second;
                    String str2 = (String) this.third;
                    Function0 function = (Function0) this.fourth;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int i = ComposeUtils.updateChangedFlags(this.changed | 1);
                    PaymentComposablesKt.PickupIntervalCard(pickupInterval, str, str2, flag, function, composer, i);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Builds kind 4 for PickupIntervalCard; the callback sits in fourth and flag is passed ahead
     * of it.
     */
    public ContentLambda(PickupInterval first, String second, String third, boolean flag, Function0 fourth, int changed) {
        kind = 4;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * Builds kind 0; fourth holds the InitialStates passed to ChangesContent together with the
     * context and changes.
     */
    public ContentLambda(Modifier first, Context second, Changes third, InitialStates fourth, boolean flag, int changed) {
        kind = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flag = flag;
        this.changed = changed;
    }

    /**
     * Builds kind 3. i becomes flags and the last parameter changed.
     */
    public ContentLambda(Modifier first, String second, String third, String fourth, boolean flag, int i, int changed) {
        kind = 3;
        this.flags = i;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flag = flag;
        this.changed = changed;
    }

    /**
     * Builds kind 1; the flag leads the argument list both here and in the ActionRow call.
     */
    public ContentLambda(boolean flag, Long first, Boolean second, Function0 third, MutableState fourth, int changed) {
        kind = 1;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }
}
