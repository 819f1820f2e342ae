/*
 * Holds up to three object arguments, a boolean and an int, so that one composable call can run
 * later as a Function2 of (Composer, changed Integer). Each constructor fixes which slot holds
 * which value. invoke casts first, second and third back to the types its kind expects and
 * forwards them with the Composer. Kinds 0, 2, 5 and 9 are set by their own constructors. The
 * three generic constructors take kind from the caller, and it must match the slot types that
 * branch casts to, or a ClassCastException follows.
 */
package app.ui.compose;

import app.charity.lambda.CharityMainViewState;
import androidx.compose.runtime.Composer;
import app.compose.snapshot.ComposeUtils;
import androidx.compose.runtime.MutableState;
import app.address.validation.CountryCode;
import app.basket.compose2.ItemComposables;
import app.delivery.feed.FeedDelegate;
import app.dispatch2.PanelSide;
import app.order.ui2.OrderComponents;
import app.payment.ui.PaymentComposablesKt;
import app.ui.internal.DialogRenderer;
import app.ui.invitation.InvitationComposables;
import app.ui.shared.SharedComposables;
import app.notifications.settings2.SetupScreensKt;
import app.address.form.AddressFormKt;

import android.content.Context;

import charity.AppLog;

import com.app.tgtg.model.local.BasketManager;
import com.app.tgtg.model.remote.item.response.ItemMnuV2;
import com.app.tgtg.model.remote.item.response.ItemType;
import com.app.tgtg.model.remote.payment.PaymentMethods;
import com.app.tgtg.model.remote.user.requests.UserAddress;

import androidx.compose.ui.Modifier;

import functions.ActionCallback;

import java.io.Serializable;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import privacy.consent.MapUtils;

public final class ComposeWrapperLambda implements Function2 {
    public final int kind;
    /**
     * Kinds 0 and 5 forward it as a plain argument. All other kinds OR it with 1 and pass the
     * result to ComposeUtils.changedBits; for example, 6 becomes changedBits(7) and 7 stays
     * changedBits(7).
     */
    public final int changedFlags;
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final Object third;

    /**
     * Kind 0: first holds the PanelSide, second the OrderComponents and third the callback that
     * BlobTooltip receives. The boolean and changedFlags go through as-is.
     */
    public ComposeWrapperLambda(int changedFlags, PanelSide first, boolean flag, OrderComponents second, Function0 third, int changed) {
        this.kind = 0;
        this.changedFlags = changedFlags;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
    }

    /**
     * Kind 2: the view state, Context and List reach showCharityList in that order, followed by
     * the flag.
     */
    public ComposeWrapperLambda(CharityMainViewState first, Context second, List third, boolean flag, int changedFlags) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 5: the item, basket manager and FeedDelegate go to BasketItemCard. Here changedFlags is
     * an ordinary argument of that call, not the source of its changed bits.
     */
    public ComposeWrapperLambda(ItemMnuV2 first, BasketManager second, int changedFlags, boolean flag, FeedDelegate third, int changed) {
        this.kind = 5;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
        this.flag = flag;
        this.third = third;
    }

    /**
     * Kind 9: the callback is stored in third and the MutableState in second, the reverse of their
     * parameter order. invoke casts them in that same reversed way.
     */
    public ComposeWrapperLambda(PaymentMethods first, Function0 third, boolean flag, MutableState second, int changedFlags) {
        this.kind = 9;
        this.first = first;
        this.third = third;
        this.flag = flag;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    /**
     * Caller-chosen kind with a Modifier in first, the Serializable in second and the callback in
     * third. Branches that cast first to Modifier are 4, 6, 7 and 8.
     */
    public ComposeWrapperLambda(Modifier modifier, boolean flag, Serializable serializable, ActionCallback actionCallback, int changedFlags, int kind) {
        this.kind = kind;
        this.first = modifier;
        this.flag = flag;
        this.second = serializable;
        this.third = actionCallback;
        this.changedFlags = changedFlags;
    }

    /**
     * Caller-chosen kind with arbitrary first and second. Kind 3 casts them to two Strings, and
     * default casts them to CountryCode and UserAddress.
     */
    public ComposeWrapperLambda(Object first, Object second, boolean flag, ActionCallback actionCallback, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = actionCallback;
        this.changedFlags = changedFlags;
    }

    /**
     * function is stored in third and otherFunction in second. Kinds 1 and 7 read third as their
     * first callback and second as their second, so this order must be kept.
     */
    public ComposeWrapperLambda(Object first, Function0 function, Function0 otherFunction, boolean flag, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = function;
        this.second = otherFunction;
        this.flag = flag;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (kind) {
            case 0: {
                Function0 callback = (Function0) this.third;
                Composer composable = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                SharedComposables.BlobTooltip(this.changedFlags, (PanelSide) this.first, this.flag, (OrderComponents) this.second, callback, composable, ComposeUtils.changedBits(1));
                return Unit.INSTANCE;
            }
            case 1: {
                Function0 callback = (Function0) this.third;
                Function0 otherCallback = (Function0) this.second;
                Composer composable = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                AppLog.showCharityMain((CharityMainViewState) this.first, callback, otherCallback, this.flag, composable, ComposeUtils.changedBits(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                List list = (List) this.third;
                Composer composable = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                AppLog.showCharityList((CharityMainViewState) this.first, (Context) this.second, list, this.flag, composable, ComposeUtils.changedBits(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                Function1 onChange = (Function1) this.third;
                Composer composable = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                InvitationComposables.TitledDescriptionRow((String) this.first, (String) this.second, this.flag, onChange, composable, ComposeUtils.changedBits(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                Function0 callback = (Function0) this.third;
                Composer composable = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                DialogRenderer.render(ComposeUtils.changedBits(this.changedFlags | 1), composable, (Modifier) this.first, (String) this.second, callback, this.flag);
                return Unit.INSTANCE;
            }
            case 5: {
                FeedDelegate feedDelegate = (FeedDelegate) this.third;
                Composer composable = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                ItemComposables.BasketItemCard((ItemMnuV2) this.first, (BasketManager) this.second, this.changedFlags, this.flag, feedDelegate, composable, ComposeUtils.changedBits(1));
                return Unit.INSTANCE;
            }
            case 6: {
                Function1 onChange = (Function1) this.third;
                Composer composable = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                // second must hold a float[] for this kind, and third a Function1 rather than a
                // Function0.
                MapUtils.render((Modifier) this.first, this.flag, (float[]) this.second, onChange, composable, ComposeUtils.changedBits(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                Function0 callback = (Function0) this.third;
                Function0 otherCallback = (Function0) this.second;
                Composer composable = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                SetupScreensKt.CollectionDaysContent((Modifier) this.first, callback, otherCallback, this.flag, composable, ComposeUtils.changedBits(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                Function0 callback = (Function0) this.third;
                Composer composable = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // Kind 8 takes the ItemType from second and the callback from third, then passes
                // the flag before the ItemType.
                PaymentComposablesKt.ItemTypeButton((Modifier) this.first, this.flag, (ItemType) this.second, callback, composable, ComposeUtils.changedBits(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 9: {
                Function0 callback = (Function0) this.third;
                Composer composable = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                PaymentComposablesKt.PaymentMethodsSection((PaymentMethods) this.first, callback, this.flag, (MutableState) this.second, composable, ComposeUtils.changedBits(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            // Covers kind 10 and every other unlisted value, so an unexpected kind ends in these
            // CountryCode and UserAddress casts.
            default: {
                Function0 callback = (Function0) this.third;
                Composer composable = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                AddressFormKt.AddressDetails((CountryCode) this.first, (UserAddress) this.second, this.flag, callback, composable, ComposeUtils.changedBits(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
