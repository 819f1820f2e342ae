/*
 * Wraps up to three captured values and an int into a two-argument function. A composition calls
 * it with a Composer and an Integer, and it casts the captured values back to concrete types and
 * forwards them to one composable chosen by kind. The switch has twenty-eight numbered cases plus
 * a default, and every branch returns Unit.INSTANCE. The constructors differ only in argument
 * order and in whether they set kind themselves, so each kind must be paired with values of the
 * types its branch casts to, or invoke throws ClassCastException.
 */
package app.ui.lambdas;

import app.ui.compose2.PromoHost;

import app.ui2.ActivityModule;
import app.ui2.ActivityScreen;

import app.ui.wrappers.AccessibilityAnnouncer;
import app.ui.wrappers.RememberedFlag;
import app.ui.wrappers.AnimationSpecs;
import app.ui.wrappers.UserInputLock;

import app.ui.toggles.SelectionToggles;

import app.ui.text.TextStyle2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import app.compose.snapshot.Store;
import app.compose.snapshot.ComposeUtils;

import app.ui4.UiHelpers;

import app.ui.itemcard.ItemSectionsKt;
import app.ui.itemcard.ItemCardView;

import app.ui.shared.SharedStateBase;
import app.ui.shared.LayoutModifier;

import app.map.sheet.AnalyticsTracker;

import app.charity.lambda.CharityMainViewState;

import app.ui.slots.ContentSlot;
import app.ui.slots.ImageLoader;
import app.ui.slots.SlotComposables;

import app.coroutines.EmptyStateComposable;

import app.styleable.ColorSet;

import app.selection.SelectionState;

import ui.error.ButtonRenderer;

import app.misc.ParcelReader;

import app.ui.icons.Icon2;

import app.helpers.ListHelper;

import app.ui.layout.LayoutScope;

import app.ui.charity.AppLog;

import app.payment.ui.PaymentComposablesKt;

import app.address.form.DeliveryOptionsContent;

import app.basket.compose2.ItemComposables;

import app.item.ui2.ComposeHelpers;

import app.checkout2.CheckoutComposablesKt;

import app.profile.ProfileViewModel;

import app.ui.padding.ContentPaddingModifiers;

import app.ui.binding.ListBinder;

import app.ui.swipe.SwipeHandler;

import app.ui.card.CardStyle;
import app.ui.card.CardSection;

import app.ui.data.CardData;

import app.ui.callback.ContentCallback;

import com.app.tgtg.feature.orderview.charity.CharityOrderActivity;
import com.app.tgtg.model.remote.discover.response.DiscoverBucket;
import com.app.tgtg.model.remote.item.response.AllergensInfo;
import com.app.tgtg.model.remote.item.response.BasicItem;
import com.app.tgtg.model.remote.item.response.ItemType;
import com.app.tgtg.model.remote.manufacturer.response.Brand;
import com.app.tgtg.model.remote.manufacturer.response.DeliveryOptionsLocal;
import com.app.tgtg.model.remote.order.Order;
import com.app.tgtg.model.remote.profile.response.ProfileFeature;

import android.view.View;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * All fields are final, so the same instance makes the same call with the same captured values
 * each time it is invoked, using whatever Composer it is handed.
 */
public final class DispatchLambda2 implements Function2 {
    /**
     * Selects the branch in invoke; 0 to 27 have their own cases, and any other value, negative
     * ones included, falls to the default branch that calls ItemComposables.FeatureRow.
     */
    public final int kind;
    /**
     * The meaning of first, second and third depends on kind; for example kind 4 keeps a List in
     * first, while kind 7 keeps a String there.
     */
    public final Object second;
    public final Object third;
    public final Object first;
    /**
     * For most kinds this is folded into the flags argument as changed | 1; for kinds 13, 17, 18,
     * 20, 22 and 24 it is passed unchanged as a separate argument instead.
     */
    public final int changed;

    /**
     * Stores each value in the slot its parameter names; kind comes last and must match the types
     * the intended branch casts to.
     */
    public DispatchLambda2(Object first, Object second, Object third, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    // The boolean only selects this overload; the second and third values arrive swapped.
    public DispatchLambda2(Object first, Object third, Object second, int changed, int kind, boolean swapped) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Same slots as the five-argument form, but changed leads the list and kind moves to the end.
     */
    public DispatchLambda2(int changed, Object first, Object second, Object third, int unused, int kind) {
        this.kind = kind;
        this.changed = changed;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Variant with the ints first; third is typed SharedStateBase, matching the branches that read
     * their modifier from third.
     */
    public DispatchLambda2(int unused, int changed, int kind, SharedStateBase third, Object first, ContentCallback second) {
        this.kind = kind;
        this.third = third;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Fixes kind 4, so invoke passes the view state, the Function0 and the list to
     * AppLog.MainContent in that order; the list is kept in first even though it is passed last.
     */
    public DispatchLambda2(CharityMainViewState second, Function0 third, List first, int changed) {
        this.kind = 4;
        this.second = second;
        this.third = third;
        this.first = first;
        this.changed = changed;
    }

    /**
     * Fixes kind 2, the branch that calls ComposeHelpers.StoreContent with the modifier from
     * third, the Store from first and the ColorSet from second.
     */
    public DispatchLambda2(SharedStateBase third, Store first, ColorSet second, int changed) {
        this.kind = 2;
        ColorSet defaultContent = ActivityModule.defaultContent;
        this.third = third;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Fixes kind 7 for ButtonRenderer.RenderButton, which receives the modifier, the text and the
     * Function1 in that order.
     */
    public DispatchLambda2(SharedStateBase third, String first, Function1 second, int changed) {
        this.kind = 7;
        this.third = third;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    /**
     * Fixes kind 24; changed is the last parameter here and ends up as the trailing argument of
     * PaymentComposablesKt.PaymentText rather than inside the flags.
     */
    public DispatchLambda2(String first, String second, TextStyle2 third, int unused, int changed) {
        this.kind = 24;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    /**
     * Fixes kind 22; changed sits between second and third because SlotComposables.Slot takes it
     * in that position, while the flags come from a constant.
     */
    public DispatchLambda2(ContentSlot first, Object second, int changed, Object third, int unused) {
        this.kind = 22;
        this.first = first;
        this.second = second;
        this.changed = changed;
        this.third = third;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Reading every field into a local once lets each branch take the three values in whatever
        // order its callee needs.
        int kind = this.kind;
        int changed = this.changed;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // kind selects which composable receives the captured values
        switch (kind) {
            case 0:
                {
                    List list = (List) first;
                    Function1 function = (Function1) second;
                    SharedStateBase modifier = (SharedStateBase) third;
                    // p1 must be a Composer; p2 is cast to Integer only so that a wrong type fails
                    // with ClassCastException, and its value is not used.
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    // Sets the lowest bit of changed before updateChangedFlags, so 6 becomes 7 and
                    // 7 stays 7; ProviderList takes the flags and the composer first and the
                    // captured values after them.
                    UiHelpers.ProviderList(ComposeUtils.updateChangedFlags(changed | 1), composer, modifier, list, function);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ListHelper helper = (ListHelper) first;
                    LayoutScope scope = (LayoutScope) second;
                    Function0 function = (Function0) third;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    ActivityScreen.ActivityContent(helper, scope, function, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    SharedStateBase modifier = (SharedStateBase) third;
                    Store store = (Store) first;
                    ColorSet defaultContent = ActivityModule.defaultContent;
                    ColorSet content = (ColorSet) second;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    // The modifier is read from third but passed first, ahead of the Store and the
                    // content.
                    ComposeHelpers.StoreContent(modifier, store, content, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    CharityOrderActivity activity = (CharityOrderActivity) first;
                    Order order = (Order) second;
                    MutableState state = (MutableState) third;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    int initFlag = CharityOrderActivity.initFlag;
                    // Calls an instance method on the captured activity, so first must hold a
                    // CharityOrderActivity; the Order and the MutableState follow as arguments.
                    activity.renderActions(order, state, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    CharityMainViewState viewState = (CharityMainViewState) second;
                    Function0 function = (Function0) third;
                    List list = (List) first;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    AppLog.MainContent(viewState, function, list, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Function0 function = (Function0) first;
                    Order order = (Order) second;
                    SharedStateBase modifier = (SharedStateBase) third;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    // Like ProviderList in case 0, OrderListItem takes the flags and the composer
                    // first; the Function0 captured in first is passed last.
                    ComposeHelpers.OrderListItem(ComposeUtils.updateChangedFlags(changed | 1), composer, order, modifier, function);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    SelectionState selection = (SelectionState) first;
                    LayoutModifier layoutModifier = (LayoutModifier) second;
                    ColorSet content = (ColorSet) third;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    // The three values are forwarded in slot order, typed as SelectionState,
                    // LayoutModifier and ColorSet.
                    ParcelReader.SelectionContent(selection, layoutModifier, content, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    SharedStateBase modifier = (SharedStateBase) third;
                    String text = (String) first;
                    Function1 function = (Function1) second;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    ButtonRenderer.RenderButton(modifier, text, function, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    View view = (View) first;
                    CardData data = (CardData) second;
                    Function0 function = (Function0) third;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    AnimationSpecs.ViewCard(view, data, function, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    RememberedFlag flag = (RememberedFlag) first;
                    SharedStateBase modifier = (SharedStateBase) third;
                    ColorSet content = (ColorSet) second;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    // Cases 9 and 10 share a shape: the ColorSet comes from second and the
                    // modifier from third, but the callee receives the modifier before the
                    // content.
                    AnimationSpecs.FlagContent(flag, modifier, content, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    AccessibilityAnnouncer announcer = (AccessibilityAnnouncer) first;
                    SharedStateBase modifier = (SharedStateBase) third;
                    ColorSet content = (ColorSet) second;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    AnimationSpecs.AnnouncerContent(announcer, modifier, content, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    UserInputLock lock = (UserInputLock) first;
                    MutableState state = (MutableState) second;
                    ColorSet content = (ColorSet) third;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    SelectionToggles.LockContent(lock, state, content, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    ColorSet content = (ColorSet) first;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    // first is itself the callable ColorSet and receives second and third uncast.
                    // Unlike the other branches, 1 is ORed after updateChangedFlags, so for
                    // changed = 6 the flags are updateChangedFlags(6) | 1, not
                    // updateChangedFlags(7).
                    content.call(second, third, composer, ComposeUtils.updateChangedFlags(changed) | 1);
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    PromoHost host = (PromoHost) first;
                    AnalyticsTracker tracker = (AnalyticsTracker) second;
                    ColorSet content = (ColorSet) third;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    // The flags come from a constant, not from changed; changed instead becomes
                    // the first argument of bottomSheetLayout.
                    int flags = ComposeUtils.updateChangedFlags(3073);
                    ItemSectionsKt.bottomSheetLayout(this.changed, host, tracker, content, composer, flags);
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    BasicItem item = (BasicItem) first;
                    Function1 function = (Function1) second;
                    Function1 secondFunction = (Function1) third;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    ItemCardView.ItemCard(item, function, secondFunction, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    SwipeHandler handler = (SwipeHandler) first;
                    ColorSet content = (ColorSet) third;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    // second is passed through without a cast, so only first and third are
                    // type-checked in this branch.
                    handler.render(second, content, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    Brand brand = (Brand) first;
                    SharedStateBase modifier = (SharedStateBase) third;
                    MutableState state = (MutableState) second;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    ItemComposables.BrandHeader(brand, modifier, state, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    String text = (String) first;
                    String secondText = (String) second;
                    SharedStateBase modifier = (SharedStateBase) third;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    int flags = ComposeUtils.updateChangedFlags(1);
                    // As in case 13, changed is the leading argument and the flags use a constant;
                    // both strings come from first and second, and the modifier from third.
                    EmptyStateComposable.EmptyState(this.changed, text, secondText, modifier, composer, flags);
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    SharedStateBase modifier = (SharedStateBase) third;
                    CardStyle style = (CardStyle) first;
                    Function1 function = (Function1) second;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    // changed follows the flags as the last argument, the same layout cases 20 and
                    // 24 use.
                    CardSection.StyledCard(modifier, style, function, composer, ComposeUtils.updateChangedFlags(1), this.changed);
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    CardStyle style = (CardStyle) first;
                    SharedStateBase modifier = (SharedStateBase) third;
                    ColorSet content = (ColorSet) second;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    CardSection.CardContent(style, modifier, content, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    SharedStateBase modifier = (SharedStateBase) third;
                    LayoutModifier layoutModifier = (LayoutModifier) first;
                    ColorSet content = (ColorSet) second;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    // Uses the same constant-derived flags as case 13, with changed passed last.
                    ContentPaddingModifiers.PaddedContent(modifier, layoutModifier, content, composer, ComposeUtils.updateChangedFlags(3073), this.changed);
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    DiscoverBucket bucket = (DiscoverBucket) first;
                    String text = (String) third;
                    Function1 function = (Function1) second;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    // The String is captured in third and the callback in second, so the capture
                    // order differs from the call order.
                    Icon2.BucketIcon(bucket, text, function, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    ContentSlot slot = (ContentSlot) first;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    int flags = ComposeUtils.updateChangedFlags(1);
                    // Reads second, changed and third straight from the fields, uncast, and passes
                    // them in the order the kind 22 constructor stored them.
                    SlotComposables.Slot(slot, this.second, this.changed, this.third, composer, flags);
                    return Unit.INSTANCE;
                }
            case 23:
                {
                    ImageLoader loader = (ImageLoader) first;
                    ColorSet content = (ColorSet) third;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    // Like case 15, second goes through uncast and only first and third are
                    // type-checked.
                    loader.load(second, content, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    String text = (String) first;
                    String secondText = (String) second;
                    TextStyle2 style = (TextStyle2) third;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    // Both strings come from first and second; changed arrives here through the
                    // kind 24 constructor and is passed after the flags.
                    PaymentComposablesKt.PaymentText(text, secondText, style, composer, ComposeUtils.updateChangedFlags(1), this.changed);
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    DeliveryOptionsLocal options = (DeliveryOptionsLocal) first;
                    String text = (String) second;
                    Function0 function = (Function0) third;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    DeliveryOptionsContent.DeliveryOptions(options, text, function, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    AllergensInfo info = (AllergensInfo) first;
                    ItemType type = (ItemType) third;
                    Function1 function = (Function1) second;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    // The ItemType is captured in third and the callback in second, but the callee
                    // takes the type before the callback.
                    CheckoutComposablesKt.AllergensSection(info, type, function, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    ListBinder binder = (ListBinder) first;
                    Object[] values = (Object[]) third;
                    Function1 function = (Function1) second;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    // third must be an Object[] array; a List stored there fails the cast.
                    binder.bind(values, function, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Reached for kind 28 or any value outside 0 to 27, so an unexpected kind
                    // still casts first to ProfileViewModel and throws ClassCastException if it
                    // holds anything else.
                    ProfileViewModel viewModel = (ProfileViewModel) first;
                    ProfileFeature feature = (ProfileFeature) second;
                    Function0 function = (Function0) third;
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    ItemComposables.FeatureRow(viewModel, feature, function, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
