/*
 * Holds the inputs for one of four composable calls in generic Object slots and runs the selected
 * call when invoked with a Composer and an Integer. Kind 0 renders the activity's OrderSummary
 * from an order and six MutableState holders. Kind 1 renders InvitationComposables.InvitationCard.
 * Kind 2 renders ScreenComposables.ScreenList, and any other kind renders
 * CharityCards.CollectorInfo. Each branch reads its slots by name and casts them back, so the slot
 * contents must match the kind chosen at construction.
 */
package app.orderview.surprisebag;

import charity.CharityCards;
import composables.ListState;
import composables.ScreenComposables;
import composition.ColorSet;
import app.ui.invitation.InvitationComposables;
import androidx.compose.ui.Modifier;
import screens.ScreenConfig;
import app.compose.snapshot.ComposeUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.app.tgtg.feature.orderview.surprisebag.SurpriseBagOrderActivity;
import com.app.tgtg.model.remote.invitation.Invitation;
import com.app.tgtg.model.remote.order.Order;
import com.app.tgtg.model.remote.user.response.charity.CharityPlanCollectorType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The incoming Integer is never used. Each branch null-checks it and passes a fixed flags value
 * through updateChangedFlags.
 */
public final class SurpriseBagScreenLambda implements Function2 {
    public final int kind;
    public final Object activity;
    public final Object order;
    /**
     * The fields are declared with state3 and state4 before state1 and state2. The constructors
     * assign by name, so declaration order has no effect on which value lands where.
     */
    public final Object state3;
    public final Object state4;
    public final Object state1;
    public final Object state2;
    public final Object state5;
    public final Object state6;

    /**
     * Always produces kind 1. The three callbacks go to order, state3 and state4, and the two
     * MutableState holders go to state1 and state2. This matches how the kind 1 branch reads them,
     * not the field declaration order.
     */
    public SurpriseBagScreenLambda(Invitation invitation, Function0 firstCallback, Function0 secondCallback, Function0 thirdCallback, MutableState mutableState, MutableState mutableState2, Integer integer, ColorSet colorSet, int marker) {
        this.kind = 1;
        this.activity = invitation;
        this.order = firstCallback;
        this.state3 = secondCallback;
        this.state4 = thirdCallback;
        this.state1 = mutableState;
        this.state2 = mutableState2;
        this.state5 = integer;
        this.state6 = colorSet;
    }

    @Override
    public final Object invoke(Object p0, Object changedArg) {
        switch (this.kind) {
            case 0:
                {
                    // Kind 0 expects the activity and an order, then six MutableState holders in
                    // state1 to state6, forwarded to OrderSummary in that order.
                    SurpriseBagOrderActivity surpriseBagOrderActivity = (SurpriseBagOrderActivity) this.activity;
                    Order order = (Order) this.order;
                    MutableState mutableState = (MutableState) this.state1;
                    MutableState mutableState2 = (MutableState) this.state2;
                    MutableState mutableState3 = (MutableState) this.state3;
                    MutableState mutableState4 = (MutableState) this.state4;
                    MutableState mutableState5 = (MutableState) this.state5;
                    MutableState mutableState6 = (MutableState) this.state6;
                    Composer composer = (Composer) p0;
                    ((Integer) changedArg).getClass();
                    int screenFlags = SurpriseBagOrderActivity.SCREEN_FLAGS;
                    surpriseBagOrderActivity.OrderSummary(order, mutableState, mutableState2, mutableState3, mutableState4, mutableState5, mutableState6, composer, ComposeUtils.updateChangedFlags(1797553));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // The three callbacks are passed to InvitationCard in order, state3, state4
                    // order, before the two MutableState holders, the Integer and the colour set.
                    Invitation invitation = (Invitation) this.activity;
                    Function0 firstCallback = (Function0) this.order;
                    Function0 secondCallback = (Function0) this.state3;
                    Function0 thirdCallback = (Function0) this.state4;
                    MutableState mutableState = (MutableState) this.state1;
                    MutableState mutableState2 = (MutableState) this.state2;
                    Integer integer = (Integer) this.state5;
                    ColorSet colorSet = (ColorSet) this.state6;
                    Composer composer = (Composer) p0;
                    ((Integer) changedArg).getClass();
                    InvitationComposables.InvitationCard(invitation, firstCallback, secondCallback, thirdCallback, mutableState, mutableState2, integer, colorSet, composer, ComposeUtils.updateChangedFlags(12582913));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // Kind 2 expects the list in activity and the config in order, followed by a
                    // ListState, a Function0, three Function1 callbacks and a Function2.
                    List list = (List) this.activity;
                    ScreenConfig config = (ScreenConfig) this.order;
                    ListState listState = (ListState) this.state1;
                    Function0 firstCallback = (Function0) this.state2;
                    Function1 secondCallback = (Function1) this.state3;
                    Function1 thirdCallback = (Function1) this.state4;
                    Function1 fourthCallback = (Function1) this.state5;
                    Function2 fifthCallback = (Function2) this.state6;
                    Composer composer = (Composer) p0;
                    ((Integer) changedArg).getClass();
                    // ScreenList takes the flags and composer first and config before list, which
                    // is a different order from the slots read above.
                    ScreenComposables.ScreenList(ComposeUtils.updateChangedFlags(1), composer, config, list, listState, firstCallback, secondCallback, thirdCallback, fourthCallback, fifthCallback);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Any other kind expects a modifier, five strings (in order and state1 to
                    // state4), a collector type in state5 and a callback in state6.
                    Modifier modifier = (Modifier) this.activity;
                    String firstText = (String) this.order;
                    String secondText = (String) this.state1;
                    String thirdText = (String) this.state2;
                    String fourthText = (String) this.state3;
                    String fifthText = (String) this.state4;
                    CharityPlanCollectorType type = (CharityPlanCollectorType) this.state5;
                    Function0 callback = (Function0) this.state6;
                    Composer composer = (Composer) p0;
                    ((Integer) changedArg).getClass();
                    CharityCards.CollectorInfo(modifier, firstText, secondText, thirdText, fourthText, fifthText, type, callback, composer, ComposeUtils.updateChangedFlags(7));
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * General constructor for every kind. Slots are filled by name, so a caller must put each
     * value in the slot its kind's branch reads, or invoke throws ClassCastException.
     */
    public SurpriseBagScreenLambda(Object activity, Object order, Object state1, Object state2, Object state3, Object state4, Object state5, Object state6, int marker, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.order = order;
        this.state1 = state1;
        this.state2 = state2;
        this.state3 = state3;
        this.state4 = state4;
        this.state5 = state5;
        this.state6 = state6;
    }
}
