/*
 * Packs the arguments of one of ten composable calls into a two-argument Compose content lambda
 * that takes a Composer and an Integer. A constructor stores up to four objects, one boolean and a
 * kind. On invoke, the method switches on kind and casts the stored objects back to the types that
 * case's target expects. It then calls that target with the given Composer and a value from
 * ComposeUtils.updateChangedFlags. The boolean is passed through unchanged, and the lambda always
 * returns Unit.
 */
package app.dispatch2;

import app.favorites.FavoriteReminderSettings;
import app.favorites.ui.FavoritesViewModel;
import app.favorites.ui2.FavoritesScreenKt;
import app.favorites.ui2.ScreenRenderer;
import app.compose.helpers.ComposeHelpersKt;
import androidx.compose.runtime.Composer;
import app.compose.snapshot.ComposeUtils;
import androidx.compose.runtime.MutableState;
import app.notifications.settings2.SetupScreensKt;
import app.order.ui2.OrderComponents;
import app.profile.feature.ProfileFeatureComposables;
import app.state.PaymentMethod2;
import app.ui.widgets.AnimationState;
import app.ui.wrappers.ConfigValue;
import app.ui.internal.DialogRenderer;
import androidx.compose.ui.Modifier;
import com.app.tgtg.model.remote.order.Order;
import com.app.tgtg.model.remote.profile.response.ProfileFeature;
import com.google.android.gms.internal.measurement.PriceFormatter;
import app.filters.FilterRenderer;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import rewards.RewardSheets;
import app.actions.ActionCallback;

public final class ComposeActionLambda implements Function2 {
    // Selects which composable this lambda renders.
    public final int kind;
    /**
     * The fields first to fourth are generic slots: which one lands in which argument position
     * differs per case, so read the matching case before reordering any constructor parameter.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Passed unchanged as a boolean argument to the target in every case; its position in the call
     * differs per case.
     */
    public final boolean flag;

    /**
     * Fixes kind 2; the arguments reach FavoritesAnimatedButton in the same order as these
     * parameters.
     */
    public ComposeActionLambda(FavoritesViewModel first, List second, Function1 third, Function1 fourth, boolean flag, int unused) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flag = flag;
    }

    /**
     * Fixes kind 6. Here fourth is taken from the third parameter and third from the fourth, which
     * is exactly the order in which ActionButton receives them.
     */
    public ComposeActionLambda(Modifier first, String second, Function0 fourth, AnimationState third, boolean flag, int unused) {
        this.kind = 6;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.flag = flag;
    }

    /**
     * Fixes kind 7. The three MutableState values reach AnimatedBanner as second, fourth, third,
     * matching this parameter order, so swapping arguments here swaps them in the call.
     */
    public ComposeActionLambda(PaymentMethod2 first, boolean flag, MutableState second, MutableState fourth, MutableState third, int unused) {
        this.kind = 7;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
    }

    /**
     * Caller supplies kind. This parameter order (first, second, flag, fourth, third) is the
     * argument order of cases 3 and 5, whose casts expect a String or List first and a Boolean or
     * ArrayList second.
     */
    public ComposeActionLambda(Object first, Serializable second, boolean flag, Object fourth, Function0 third, int unused, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.fourth = fourth;
        this.third = third;
    }

    /**
     * Caller supplies kind; the parameter order matches cases 0 and 4, where third is cast to a
     * Function1 or a Function2 at invoke time.
     */
    public ComposeActionLambda(Object first, Object second, Object fourth, boolean flag, ActionCallback third, int unused, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.flag = flag;
        this.third = third;
    }

    /**
     * Caller supplies kind; the parameter order matches case 8 and the default case, which both
     * call their target with first, flag, second, third, fourth.
     */
    public ComposeActionLambda(Object first, boolean flag, Function0 second, Function1 third, Function0 fourth, int unused, int kind) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Fixes kind 1; ReminderSettingsContent takes the flag first, in the same order as these
     * parameters.
     */
    public ComposeActionLambda(boolean flag, FavoriteReminderSettings first, Function0 second, Function2 fourth, Function0 third, int unused) {
        this.kind = 1;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
    }

    /**
     * o is the Composer the target draws into and o1 an Integer. If a kind's stored objects don't
     * fit the casts of its case, the ClassCastException is thrown here rather than at
     * construction.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.kind) {
            case 0:
                {
                    Order first = (Order) this.first;
                    SheetState second = (SheetState) this.second;
                    PanelSide fourth = (PanelSide) this.fourth;
                    Function1 third = (Function1) this.third;
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    // The argument to updateChangedFlags is a per-case constant, independent of o1
                    // and of the stored fields.
                    int changed = ComposeUtils.updateChangedFlags(24577);
                    // flag goes fourth here, between the fourth and third fields; the target's
                    // parameter order, not the field names, decides this sequence.
                    PriceFormatter.OrderPanel(first, second, fourth, flag, third, composer, changed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    FavoriteReminderSettings first = (FavoriteReminderSettings) this.first;
                    Function0 second = (Function0) this.second;
                    Function2 fourth = (Function2) this.fourth;
                    Function0 third = (Function0) this.third;
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = ComposeUtils.updateChangedFlags(1);
                    ScreenRenderer.ReminderSettingsContent(this.flag, first, second, fourth, third, composer, changed);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    FavoritesViewModel first = (FavoritesViewModel) this.first;
                    List second = (List) this.second;
                    Function1 third = (Function1) this.third;
                    Function1 fourth = (Function1) this.fourth;
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = ComposeUtils.updateChangedFlags(1);
                    FavoritesScreenKt.FavoritesAnimatedButton(first, second, third, fourth, flag, composer, changed);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    String first = (String) this.first;
                    Boolean second = (Boolean) this.second;
                    Function0 fourth = (Function0) this.fourth;
                    Function0 third = (Function0) this.third;
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = ComposeUtils.updateChangedFlags(385);
                    DialogRenderer.DialogContent(first, second, flag, fourth, third, composer, changed);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    List first = (List) this.first;
                    String second = (String) this.second;
                    ConfigValue fourth = (ConfigValue) this.fourth;
                    Function2 third = (Function2) this.third;
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = ComposeUtils.updateChangedFlags(1);
                    ComposeHelpersKt.SortingBottomSheet(first, second, fourth, flag, third, composer, changed);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    List first = (List) this.first;
                    ArrayList second = (ArrayList) this.second;
                    String fourth = (String) this.fourth;
                    Function0 third = (Function0) this.third;
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = ComposeUtils.updateChangedFlags(1);
                    FilterRenderer.FilterSheet(first, second, flag, fourth, third, composer, changed);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Modifier first = (Modifier) this.first;
                    String second = (String) this.second;
                    Function0 fourth = (Function0) this.fourth;
                    AnimationState third = (AnimationState) this.third;
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = ComposeUtils.updateChangedFlags(1);
                    OrderComponents.ActionButton(first, second, fourth, third, flag, composer, changed);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    PaymentMethod2 first = (PaymentMethod2) this.first;
                    MutableState second = (MutableState) this.second;
                    MutableState fourth = (MutableState) this.fourth;
                    MutableState third = (MutableState) this.third;
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = ComposeUtils.updateChangedFlags(224263);
                    SetupScreensKt.AnimatedBanner(first, flag, second, fourth, third, composer, changed);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    List first = (List) this.first;
                    Function0 second = (Function0) this.second;
                    Function1 third = (Function1) this.third;
                    Function0 fourth = (Function0) this.fourth;
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = ComposeUtils.updateChangedFlags(1);
                    RewardSheets.showRewardsSheet(first, this.flag, second, third, fourth, composer, changed);
                    return Unit.INSTANCE;
                }
            // Reached for kind 9 and for any kind outside 0 to 8, so an unexpected kind renders
            // ProfileFeatureDialog and casts first to ProfileFeature.
            default:
                {
                    ProfileFeature first = (ProfileFeature) this.first;
                    Function0 second = (Function0) this.second;
                    Function1 third = (Function1) this.third;
                    Function0 fourth = (Function0) this.fourth;
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = ComposeUtils.updateChangedFlags(1);
                    ProfileFeatureComposables.ProfileFeatureDialog(first, this.flag, second, third, fourth, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
