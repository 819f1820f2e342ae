/*
 * Composable lambda that stores up to four captured values and the caller's change flags, and on
 * invoke casts them back and calls one of twenty-one composables picked by kind. The two general
 * constructors take kind from the caller, while the constructors for kinds 14 and 15 fix it and
 * put their arguments in the slots those branches read. Most branches set bit 0 of the captured
 * flags, convert them with updateChangedFlags and pass the result last; kinds 7 and 15 handle the
 * flags differently. The changed value Compose passes in is only type-checked, and each branch
 * returns Unit.
 */
package app.charity.lambda;

import app.ui.wrappers.ConfigValue;
import app.ui.wrappers.RememberedFlag;
import app.ui.wrappers.UserInputLock;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import app.compose.snapshot.ComposeUtils;

import app.coroutine2.ItemLoaded;

import android.app.Activity;

import com.app.tgtg.feature.orderview.charity.CharityOrderActivity;
import com.app.tgtg.model.local.BasketManager;
import com.app.tgtg.model.remote.item.response.ItemType;
import com.app.tgtg.model.remote.item.response.SortingChoice;
import com.app.tgtg.model.remote.manufacturer.response.BasketResponse;
import com.app.tgtg.model.remote.order.Order;
import com.app.tgtg.model.remote.profile.response.LoyaltyCardDetails;
import com.app.tgtg.model.remote.profile.response.ProfileFeature;
import com.app.tgtg.model.remote.profile.response.ProfileScreenResponse;
import com.app.tgtg.model.remote.user.requests.UserAddress;

import androidx.compose.ui.Modifier;

import app.ui3.UiHelpers;
import app.ui.text.TextInputState;
import app.compose.lambda.ComposableBlock;
import app.basket.BasketState;
import app.basket.actions.BasketActions;
import app.ui.anchor.LayoutAnchor;
import app.ui.internal.DialogRenderer;
import app.ui.layout.ContentScope;
import app.selection.SelectionComposables;
import app.compose.helpers.ComposeHelpersKt;
import app.compose.helpers2.ComposeUiHelpers;
import app.order.ui2.OrderComponents;
import app.profile2.ProfileScreenKt;
import app.profile.ProfileViewModel;
import app.address.validation.CountryCode;
import app.address.form.AddressScreensKt;
import app.ui.loyalty.LoyaltyFeatureSheets;
import app.basket.compose2.ItemComposables;
import app.section.SectionComposables;
import app.ui.alerts.ContentAlerts;
import kotlin.jvm.functions.Function3;
import app.ui.click.ClickHandler;
import app.compose.state.ComposeStateKey;
import app.ui.scroll.ScrollPosition;
import app.async.TaskScope;
import app.item.ui.ItemLoadedContent;
import app.account.AccountLinker;
import app.ui.dropdown.DropdownComposables;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Composable lambda that forwards its captured values to the call selected by {@code kind}. */
public final class DispatchLambda implements Function2 {
    /**
     * Values 0 to 19 pick explicit branches; any other value, including a negative one, runs
     * SectionHeader in the default branch.
     */
    public final int kind;
    /**
     * Slot types are fixed per kind, and a mismatch throws ClassCastException only when invoke
     * runs.
     */
    public final Object first;
    public final Object third;
    public final Object second;
    /**
     * Passed to most branches as the change flags; for kind 15 it is an ordinary argument to
     * CharityPlanDays.
     */
    public final int changed;
    public final Object fourth;
    /** Change flags of the enclosing call, captured by the kind 15 constructor. */
    private int flags;

    /**
     * Builds kind 15: the List goes in third, the Date in second, and i becomes flags.
     */
    public DispatchLambda(Modifier first, List third, Date second, int changed, Function1 fourth, int i) {
        kind = 15;
        this.first = first;
        this.third = third;
        this.second = second;
        this.changed = changed;
        this.fourth = fourth;
        // Only this constructor sets flags; every other kind leaves it 0, and only the kind 15
        // branch reads it.
        this.flags = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        int changed = this.changed;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    CharityOrderActivity activity = (CharityOrderActivity) first;
                    Order order = (Order) second;
                    List list = (List) third;
                    Function1 function = (Function1) fourth;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int resultNone = CharityOrderActivity.RESULT_NONE;
                    // Renders through a method on the captured activity rather than a static
                    // composable; second holds the Order and third the list.
                    activity.RenderChanges(order, list, function, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    CharityOrderActivity activity = (CharityOrderActivity) first;
                    InitialStates states = (InitialStates) second;
                    Function1 function = (Function1) fourth;
                    List list = (List) third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int resultNone = CharityOrderActivity.RESULT_NONE;
                    // The argument order differs from the slot order: the callback in fourth comes
                    // before the list in third.
                    activity.RenderOrderContent(states, function, list, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Modifier modifier = (Modifier) first;
                    TextInputState inputState = (TextInputState) second;
                    Function1 function = (Function1) fourth;
                    ComposableBlock block = (ComposableBlock) third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // The Function1 from fourth precedes the ComposableBlock from third in
                    // SearchTextField's arguments.
                    UiHelpers.SearchTextField(modifier, inputState, function, block, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    String s = (String) first;
                    String s1 = (String) second;
                    String s2 = (String) third;
                    String s3 = (String) fourth;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // All four slots hold Strings and are passed in slot order, first to fourth.
                    OrderComponents.LabelValueRow(s, s1, s2, s3, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    LayoutAnchor anchor = (LayoutAnchor) first;
                    ComposableBlock block = (ComposableBlock) second;
                    UserInputLock inputLock = (UserInputLock) third;
                    ComposableBlock block1 = (ComposableBlock) fourth;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // The lock from third sits between the two blocks, which are handed over as
                    // they were captured.
                    DropdownComposables.Dropdown(anchor, block, inputLock, block1, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Modifier modifier = (Modifier) first;
                    Boolean b1 = (Boolean) second;
                    Function0 function = (Function0) third;
                    Function0 function1 = (Function0) fourth;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // The slots map straight onto ConfirmDialog's first four parameters in slot
                    // order.
                    DialogRenderer.ConfirmDialog(modifier, b1, function, function1, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    ContentScope scope = (ContentScope) first;
                    Function0 function = (Function0) second;
                    Function0 function1 = (Function0) third;
                    Function0 function2 = (Function0) fourth;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Here first holds a ContentScope rather than a Modifier, and the three
                    // callbacks follow in slot order.
                    DialogRenderer.DialogButtons(scope, function, function1, function2, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    ComposableBlock block = (ComposableBlock) first;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Unlike the other branches, bit 0 is set on the result of updateChangedFlags
                    // rather than on its input: a captured changed of 6 gives
                    // updateChangedFlags(6) | 1.
                    int i = ComposeUtils.updateChangedFlags(changed) | 1;
                    // The block in first is the receiver, and the other three slots are passed
                    // untyped as its first three arguments.
                    block.render(this.second, this.third, this.fourth, composer, i);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    Modifier modifier = (Modifier) first;
                    Function0 function = (Function0) second;
                    Function0 function1 = (Function0) third;
                    Function0 function2 = (Function0) fourth;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Same layout as kind 6 but with a Modifier in first, and the three callbacks
                    // go to AlertActions in slot order.
                    ContentAlerts.AlertActions(modifier, function, function1, function2, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    BasketResponse response = (BasketResponse) first;
                    ConfigValue configValue = (ConfigValue) second;
                    BasketManager manager = (BasketManager) third;
                    BasketActions actions = (BasketActions) fourth;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Passes the basket response, config value, manager and actions in slot order.
                    BasketState.BasketContent(response, configValue, manager, actions, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    Function3 triFunction = (Function3) first;
                    Modifier modifier = (Modifier) second;
                    Function1 function = (Function1) fourth;
                    Function1 function1 = (Function1) third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // The Function1 from fourth is passed before the one from third, so swapping
                    // those slots when building the lambda swaps the two callbacks.
                    SelectionComposables.SelectionList(triFunction, modifier, function, function1, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    ItemLoaded itemLoaded = (ItemLoaded) first;
                    ClickHandler clickHandler = (ClickHandler) second;
                    RememberedFlag rememberedFlag = (RememberedFlag) third;
                    ComposeStateKey stateKey = (ComposeStateKey) fourth;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // The slots map one to one, in order, onto Content's first four parameters.
                    ItemLoadedContent.Content(itemLoaded, clickHandler, rememberedFlag, stateKey, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    SortingChoice choice = (SortingChoice) first;
                    SortingChoice choice1 = (SortingChoice) second;
                    String s = (String) third;
                    Function2 function = (Function2) fourth;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // first and second both hold SortingChoice values, so swapping them when
                    // building the lambda still compiles and runs.
                    ComposeHelpersKt.SortingChoiceRow(choice, choice1, s, function, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    LayoutAnchor anchor = (LayoutAnchor) first;
                    ScrollPosition scrollPosition = (ScrollPosition) second;
                    TaskScope scope = (TaskScope) third;
                    ComposableBlock block = (ComposableBlock) fourth;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // third holds a TaskScope, which is handed to ActionButton along with the
                    // anchor and the scroll position.
                    ComposeUiHelpers.ActionButton(anchor, scrollPosition, scope, block, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    List list = (List) third;
                    Function1 function = (Function1) fourth;
                    Modifier modifier = (Modifier) first;
                    Map map = (Map) second;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // The argument order third, fourth, first, second matches the parameter order
                    // of the kind 14 constructor.
                    AccountLinker.AccountList(list, function, modifier, map, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    Modifier modifier = (Modifier) first;
                    List list = (List) third;
                    Date date = (Date) second;
                    Function1 function = (Function1) fourth;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Kind 15 sends its captured flags, with the low bit set, through
                    // updateChangedFlags. The captured changed goes to CharityPlanDays as an
                    // ordinary argument ahead of the callback, not as the flags.
                    int i = ComposeUtils.updateChangedFlags(this.flags | 1);
                    ItemComposables.CharityPlanDays(modifier, list, date, this.changed, function, composer, i);
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    ProfileScreenResponse response = (ProfileScreenResponse) first;
                    MutableState state = (MutableState) second;
                    ProfileViewModel viewModel = (ProfileViewModel) third;
                    Activity activity = (Activity) fourth;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // fourth holds a plain Activity, unlike kinds 0 and 1, which cast first to the
                    // charity order activity.
                    ProfileScreenKt.showVoucherTooltip(response, state, viewModel, activity, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    UserAddress address = (UserAddress) first;
                    CountryCode countryCode = (CountryCode) second;
                    ItemType type = (ItemType) third;
                    Function0 function = (Function0) fourth;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // The address, country code, item type and callback go to UserAddressContent
                    // in slot order.
                    AddressScreensKt.UserAddressContent(address, countryCode, type, function, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    ProfileFeature feature = (ProfileFeature) first;
                    LoyaltyCardDetails details = (LoyaltyCardDetails) second;
                    Function1 function = (Function1) fourth;
                    Function1 function1 = (Function1) third;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // The Function1 from fourth comes before the one from third, while kind 19
                    // passes third before fourth.
                    LoyaltyFeatureSheets.LoyaltyCardSheet(feature, details, function, function1, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    ProfileFeature feature = (ProfileFeature) first;
                    LoyaltyCardDetails details = (LoyaltyCardDetails) second;
                    Function0 function = (Function0) third;
                    Function1 function1 = (Function1) fourth;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Here third is a Function0 and fourth a Function1, and both are passed in
                    // slot order.
                    LoyaltyFeatureSheets.LoyaltyCardRow(feature, details, function, function1, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Covers every kind outside 0 to 19, and expects three Strings and a
                    // Function0.
                    String s = (String) first;
                    String s1 = (String) second;
                    String s2 = (String) third;
                    Function0 function = (Function0) fourth;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    SectionComposables.SectionHeader(s, s1, s2, function, composer, ComposeUtils.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * General constructor: the slots are filled in parameter order, and kind comes last, after the
     * flags.
     */
    public DispatchLambda(Object o, Object o1, Object o2, Object o3, int i, int kind) {
        this.kind = kind;
        first = o;
        second = o1;
        third = o2;
        fourth = o3;
        changed = i;
    }

    /**
     * Typed overload that stores the Function1 in fourth and the next object in third, matching
     * branches such as kinds 0 and 10 that read a Function1 from fourth. Java picks this overload
     * over the Object one whenever the third argument's static type is Function1.
     */
    public DispatchLambda(Object o, Object o1, Function1 function, Object o2, int i, int kind) {
        this.kind = kind;
        first = o;
        second = o1;
        fourth = function;
        third = o2;
        changed = i;
    }

    /**
     * Builds kind 14; its parameter order follows AccountList rather than the slot order.
     */
    public DispatchLambda(List third, Function1 fourth, Modifier first, Map second, int changed) {
        kind = 14;
        this.third = third;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }
}
