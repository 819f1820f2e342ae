/*
 * Holds the inputs for one of four composable calls in generic Object slots and runs the selected
 * call when invoked with a Composer and an Integer. Kind 0 renders the activity's OrderContent.
 * Kind 1 renders an item header and then an animated section whose visibility follows a State.
 * Kind 2 renders NavigationContent and any other kind renders ScreenComposables.Screen, each fed
 * straight from the slots. What each slot holds depends entirely on kind, and the branch casts
 * each slot back to the type it expects.
 */
package app.orderview.surprisebag;

import android.app.Activity;

import animation.AnimationSpecs;
import animation.EnterAnimation;
import animation.ExitAnimation;
import app.ui.callbacks.SheetContentLambda;
import clicks.ClickHandler;
import composables.ScreenComposables;
import lambdas.ComposableLambdas;
import app.coroutine2.ContentState;
import kotlinx.coroutines.CoroutineScope;
import itemviews.ItemViews;
import items.ItemState;
import material.ComposeStateKey;
import androidx.compose.ui.Modifier;
import navigation.NavigationScreens;
import app.profile.ui.NavigationState;
import offsets.OffsetLambda;
import screens.ScreenConfig;
import sheets.ScopedStateLambda;
import androidx.compose.runtime.State;
import app.compose.snapshot.ComposeUtils;
import androidx.compose.runtime.Composer;
import snapshot.Composers;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.app.tgtg.feature.orderview.surprisebag.SurpriseBagOrderActivity;
import com.app.tgtg.model.remote.item.response.BasicItem;
import com.app.tgtg.model.remote.order.Order;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The slot meanings are set by whoever constructs the instance, so a kind paired with slots of the
 * wrong types fails with ClassCastException inside invoke.
 */
public final class OrderScreenLambda implements Function2 {
    /**
     * 0 is order content, 1 is the item header with an animated section, 2 is navigation content,
     * and any other value is the generic screen.
     */
    public final int kind;
    public final Object activity;
    public final Object order;
    public final Object state1;
    public final Object state2;
    public final Object state3;
    public final Object state4;
    public final Object state5;
    public final Object state6;
    public final Object state7;

    /**
     * Always produces kind 1. The item state, click handler and scope go into activity, order and
     * state1, and the state key, visibility state, list, map, content state and int state go into
     * state2 to state7, which is exactly the order the kind 1 branch reads them.
     */
    public OrderScreenLambda(ItemState itemState, ClickHandler clickHandler, CoroutineScope coroutineScope, ComposeStateKey stateKey, State visibleState, List list, Map map, State contentState, MutableIntState intState) {
        this.kind = 1;
        this.activity = itemState;
        this.order = clickHandler;
        this.state1 = coroutineScope;
        this.state2 = stateKey;
        this.state3 = visibleState;
        this.state4 = list;
        this.state5 = map;
        this.state6 = contentState;
        this.state7 = intState;
    }

    @Override
    public final Object invoke(Object p0, Object changedArg) {
        switch (this.kind) {
            case 0:
                {
                    // Kind 0 expects the activity, an order and seven MutableState holders,
                    // forwarded to OrderContent in slot order.
                    SurpriseBagOrderActivity activity = (SurpriseBagOrderActivity) this.activity;
                    Order order = (Order) this.order;
                    MutableState mutableState = (MutableState) this.state1;
                    MutableState mutableState2 = (MutableState) this.state2;
                    MutableState mutableState3 = (MutableState) this.state3;
                    MutableState mutableState4 = (MutableState) this.state4;
                    MutableState mutableState5 = (MutableState) this.state5;
                    MutableState mutableState6 = (MutableState) this.state6;
                    MutableState mutableState7 = (MutableState) this.state7;
                    Composer composer = (Composer) p0;
                    ((Integer) changedArg).getClass();
                    int screenFlags = SurpriseBagOrderActivity.SCREEN_FLAGS;
                    // Like kinds 2 and 3, this ignores the incoming Integer apart from a null
                    // check and passes a fixed flags value instead.
                    activity.OrderContent(order, mutableState, mutableState2, mutableState3, mutableState4, mutableState5, mutableState6, mutableState7, composer, ComposeUtils.updateChangedFlags(14380465));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ItemState itemState = (ItemState) this.activity;
                    ClickHandler clickHandler = (ClickHandler) this.order;
                    CoroutineScope coroutineScope = (CoroutineScope) this.state1;
                    ComposeStateKey stateKey = (ComposeStateKey) this.state2;
                    State visibleState = (State) this.state3;
                    List list = (List) this.state4;
                    Map map = (Map) this.state5;
                    State contentState = (State) this.state6;
                    MutableIntState intState = (MutableIntState) this.state7;
                    Composer composer = (Composer) p0;
                    int changed = (Integer) changedArg;
                    // Runs the body unless the two low bits of changed equal 2. For example,
                    // changed 2 (0b10) skips to the group end, while 0, 1 or 3 runs the body. Bit
                    // 0 is passed as the second argument.
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        BasicItem item = itemState.item;
                        // The non-short-circuit | makes both checks run every time. Each changed
                        // call reads and updates its own slot, and skipping one would misalign the
                        // slots read after it.
                        boolean invalid = composer.changedInstance(coroutineScope) | composer.changed(stateKey);
                        // Remembered values are read slot by slot in call order. The three
                        // rememberedValue calls in this branch must keep their order and must
                        // always run, or each would read another's value.
                        Object onClick = composer.rememberedValue();
                        ComposerEmpty empty = Composers.EMPTY;
                        // The click lambda is rebuilt only when the scope instance or stateKey has
                        // changed, or on first composition when the slot holds Composers.EMPTY.
                        // Otherwise the earlier lambda is reused.
                        if (invalid || onClick == empty) {
                            onClick = new ScopedStateLambda(20, coroutineScope, stateKey);
                            composer.updateRememberedValue(onClick);
                        }
                        ItemViews.ItemHeader(item, clickHandler, (Function0) onClick, composer, 0);
                        // The visibility value is read during composition, so a change in
                        // visibleState leads this content to be composed again with the new value.
                        boolean visible = (Boolean) visibleState.getValue();
                        EnterAnimation fadeIn = AnimationSpecs.fadeIn(null, 3);
                        Object enterOffset = composer.rememberedValue();
                        // The enter and exit offset lambdas take no captured inputs, so each is
                        // created once on first composition and then reused.
                        if (enterOffset == empty) {
                            enterOffset = new OffsetLambda(22);
                            composer.updateRememberedValue(enterOffset);
                        }
                        // The entry effect is the fade-in combined with a slide driven by the
                        // remembered offset lambda. The exit effect built below pairs a fade-out
                        // with a slide in the same way.
                        EnterAnimation enter = fadeIn.combine(AnimationSpecs.slideIn((Function1) enterOffset));
                        ExitAnimation fadeOut = AnimationSpecs.fadeOut(null, 3);
                        Object exitOffset = composer.rememberedValue();
                        if (exitOffset == empty) {
                            exitOffset = new OffsetLambda(23);
                            composer.updateRememberedValue(exitOffset);
                        }
                        // Passes the visibility flag, the combined enter and exit effects, and a
                        // composable lambda kept under a fixed key. That lambda wraps
                        // SheetContentLambda variant 2 over the list, scope, map, state key,
                        // content state and int state.
                        androidx.compose.animation.b_2.e(visible, null, enter, fadeOut.combine(AnimationSpecs.slideOut(1, (Function1) exitOffset)),
                                null, app.compose.snapshot.ComposeUtils.rememberComposableLambda(-1494884028, new SheetContentLambda(list, coroutineScope, map, stateKey, contentState, intState, 2), composer), composer,
                                200064, 18);
                    } else {
                        // When skipped, neither the header nor the animated section is run again,
                        // and none of the remembered slots above are read.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // Kind 2 expects a modifier, the host Activity, a NavigationState and six
                    // callbacks in state2 to state7, forwarded to NavigationContent in slot order.
                    Modifier modifier = (Modifier) this.activity;
                    Activity hostActivity = (Activity) this.order;
                    NavigationState navigationState = (NavigationState) this.state1;
                    Function1 firstCallback = (Function1) this.state2;
                    Function0 secondCallback = (Function0) this.state3;
                    Function1 thirdCallback = (Function1) this.state4;
                    Function0 fourthCallback = (Function0) this.state5;
                    Function0 fifthCallback = (Function0) this.state6;
                    Function1 sixthCallback = (Function1) this.state7;
                    Composer composer = (Composer) p0;
                    ((Integer) changedArg).getClass();
                    NavigationScreens.NavigationContent(modifier, hostActivity, navigationState, firstCallback, secondCallback, thirdCallback, fourthCallback, fifthCallback, sixthCallback, composer,
                            ComposeUtils.updateChangedFlags(100663297));
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Any other kind expects a ContentState, a ScreenConfig and seven callbacks,
                    // one of them a Function2 in state3, all forwarded to Screen in slot order.
                    ContentState contentState = (ContentState) this.activity;
                    ScreenConfig config = (ScreenConfig) this.order;
                    Function1 firstCallback = (Function1) this.state1;
                    Function1 secondCallback = (Function1) this.state2;
                    Function2 thirdCallback = (Function2) this.state3;
                    Function1 fourthCallback = (Function1) this.state4;
                    Function0 fifthCallback = (Function0) this.state5;
                    Function0 sixthCallback = (Function0) this.state6;
                    Function1 seventhCallback = (Function1) this.state7;
                    Composer composer = (Composer) p0;
                    ((Integer) changedArg).getClass();
                    ScreenComposables.Screen(contentState, config, firstCallback, secondCallback, thirdCallback, fourthCallback, fifthCallback, sixthCallback, seventhCallback, composer,
                            ComposeUtils.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * General constructor for every kind. The caller must fill the slots in the order the chosen
     * branch casts them, or invoke fails with ClassCastException.
     */
    public OrderScreenLambda(Object activity, Object order, Object state1, Object state2, Object state3, Object state4, Object state5, Object state6, Object state7, int marker,
            int kind) {
        this.kind = kind;
        this.activity = activity;
        this.order = order;
        this.state1 = state1;
        this.state2 = state2;
        this.state3 = state3;
        this.state4 = state4;
        this.state5 = state5;
        this.state6 = state6;
        this.state7 = state7;
    }
}
