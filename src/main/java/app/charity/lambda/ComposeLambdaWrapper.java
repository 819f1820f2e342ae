/*
 * Adapts two captured arguments and an int into a two-argument function that Compose calls with a
 * Composer and an Integer of changed flags, so one class serves many composable calls. The kind
 * field, set once by one of the five constructors, picks the branch of invoke. Each branch casts
 * firstArg and secondArg to the types it expects, and either merges the changed field into the
 * flags it passes on or uses it as plain data such as an index or page number. Most branches just
 * forward to another composable and return Unit. Kinds 6 and 22 instead read the incoming flags,
 * ask the Composer whether to run, and render directly; all fields are final, so the same wrapper
 * can be invoked again on each recomposition.
 */
package app.charity.lambda;

import app.selection.ClickHandler;

import app.ui.wrappers.TextComposable;

import app.ui.style.TextStyle2;
import app.ui.style.AnnotatedString;

import app.compose.snapshot.ComposableSlot;
import app.compose.snapshot.ComposeUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;

import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import theme.AppColors;
import theme.AppTypography;
import app.theme.ColorSchemeHolder;
import app.theme.ColorSet;
import app.theme.ShapeHolder;
import app.theme.SpacingHolder;

import app.ui.text.TextAlignment;
import app.ui.invitation.InvitationComposables;
import androidx.compose.ui.Modifier;
import app.item.viewmodel.RatingViewModel;
import app.item.ui.ItemUiUtilsKt;
import app.ui.list.ListItemModel;
import app.filter.FilterState;
import app.profile.ui.NavigationState;
import app.ui.sheet.NavigationGraphKt;
import app.profile.ProfileViewModel;
import app.profile2.ProfileScreenKt;
import app.ui.search.SearchCallback;
import app.onboarding.OnboardingItem;
import app.onboarding.first.OnboardingFirstPageKt;
import app.onboarding.selection.OnboardingSelectionPageKt;
import app.onboarding.last.OnboardingLastPageKt;
import app.search.SearchSelectionLambda;
import app.location.picker.LocationPickerViewModel;
import app.location.picker.ui.LocationPickerScreenKt;
import app.ui.location.LocationUiKt;
import app.ui.location.LocationViewModel;
import app.dislike.ContentDislikeDialogKt;
import app.seltaria.CarouselArtAboutView;
import app.media.LifecycleUtilsKt;
import app.gift.CarouselGiftOptionViewModel;
import app.basket.CarouselItemModel;
import app.charity.CarouselPurposeForSelection;
import app.delivery.LazyListFingerprint;

import com.app.tgtg.model.remote.invitation.Invitation;
import com.app.tgtg.model.remote.item.response.AllergensInfo;
import com.app.tgtg.model.remote.item.response.SeltaRiaItem;
import com.app.tgtg.model.remote.manufacturer.response.BasketResponse;
import com.app.tgtg.model.remote.manufacturer.response.DeliveryOptionMethod;
import com.app.tgtg.model.remote.manufacturer.response.PickupOptionLocal;
import com.app.tgtg.model.remote.order.Order;
import com.app.tgtg.model.remote.user.response.charity.Product;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Implements the raw Function2, so invoke receives plain Objects; callers must pass a Composer
 * first and an Integer second, since every branch casts them to those types.
 */
public final class ComposeLambdaWrapper implements Function2 {
    // Selects which composable call invoke() performs
    public final int kind;

    /**
     * Meaning depends on kind: most branches OR it with 1 and pass it through updateChangedFlags,
     * while kinds 6, 7, 14, 20, 21, 23 and 24 pass it on as an ordinary int argument, such as the
     * index compared in kind 6.
     */
    public final int changed;
    /**
     * Untyped captured argument; each branch casts it, so a value of the wrong type for the chosen
     * kind only shows up as a ClassCastException when invoke runs.
     */
    public final Object firstArg;
    /**
     * Second captured argument, cast per branch like firstArg; in kind 22 the Composer also checks
     * this instance to decide whether the remembered selection lambda must be rebuilt.
     */
    public final Object secondArg;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            // In this and the other forwarding branches the unboxed flags are discarded, but the
            // cast still throws ClassCastException if changedArg is not an Integer, and
            // NullPointerException if it is null.
            case 0: {
                ((Integer) changedArg).intValue();
                // Sets the low bit before passing the value on: a stored value of 6 becomes 7, and
                // 0 becomes 1.
                ContentDislikeDialogKt.dialog((InitialStates) this.firstArg, (Function0) this.secondArg, (Composer) composerArg, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                ((Integer) changedArg).intValue();
                // The list helper takes the flags and Composer first and the List and callback
                // after, an order that differs from the neighbouring calls.
                ContentDislikeDialogKt.list(ComposeUtils.updateChangedFlags(this.changed | 1), (Composer) composerArg, (List) this.firstArg, (Function0) this.secondArg);
                return Unit.INSTANCE;
            }
            case 2: {
                ((Integer) changedArg).intValue();
                TextComposable.provideTextStyle((TextStyle2) this.firstArg, (Function2) this.secondArg, (Composer) composerArg, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                ((Integer) changedArg).intValue();
                // secondArg goes in as the first parameter and firstArg as the second, so which
                // constructor filled the fields decides which callback lands in which slot.
                InvitationComposables.actions((Function0) this.secondArg, (Function0) this.firstArg, (Composer) composerArg, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                ((Integer) changedArg).intValue();
                InvitationComposables.orderRow((Order) this.firstArg, (Function1) this.secondArg, (Composer) composerArg, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                ((Integer) changedArg).intValue();
                InvitationComposables.invitation((Invitation) this.firstArg, (Function0) this.secondArg, (Composer) composerArg, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                String text = (String) this.firstArg;
                MutableIntState selectedState = (MutableIntState) this.secondArg;
                final Composer composer = (Composer) composerArg;
                int changedFlags = (Integer) changedArg;
                // shouldExecute is given false only when the two low flag bits equal 2. For
                // example, flags 2 gives false and skipToGroupEnd keeps the previous output, while
                // 0, 1 or 3 gives true and the text is drawn.
                if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    int selected = selectedState.getValue();
                    // Here changed is this entry's index, not a flag set. With the state at 2 and
                    // index 2, the selected style and colour are used; any other state value gives
                    // the unselected pair.
                    int index = this.changed;
                    TextStyle2 style = selected == index ? AppTypography.selected : AppTypography.unselected;
                    // The state is read again for the colour, which applies the same selected test
                    // as the style, so the two stay in step.
                    TextComposable.text(text, null, selectedState.getValue() == index ? AppColors.selected : AppColors.unselected, 0L, null, 0L, null, new TextAlignment(3), 0L, 0, false,
                            0, 0, null, style, composer, 0, 0, 130042);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                ((Integer) changedArg).intValue();
                // Kind 7 passes changed as the int argument and gives updateChangedFlags a fixed
                // input of 1.
                InvitationComposables.titleRow((String) this.firstArg, this.changed, (Function0) this.secondArg, (Composer) composerArg, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 8: {
                ((Integer) changedArg).intValue();
                ItemUiUtilsKt.allergens((AllergensInfo) this.firstArg, (Function1) this.secondArg, (Composer) composerArg, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 9: {
                ((Integer) changedArg).intValue();
                CarouselArtAboutView.showSurpriseItem((Modifier) this.firstArg, (SeltaRiaItem) this.secondArg, (Composer) composerArg, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 10: {
                ((Integer) changedArg).intValue();
                // Kind 10 provides a single slot; kind 11 below needs firstArg to be a
                // ComposableSlot array.
                ComposeUtils.provide((ComposableSlot) this.firstArg, (Function2) this.secondArg, (Composer) composerArg, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 11: {
                ((Integer) changedArg).intValue();
                ComposeUtils.provideAll((ComposableSlot[]) this.firstArg, (Function2) this.secondArg, (Composer) composerArg, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                ((Integer) changedArg).intValue();
                LifecycleUtilsKt.uriContent((Uri) this.firstArg, (Function0) this.secondArg, (Composer) composerArg, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Calls render on the captured ColorSet itself, with secondArg left untyped; here the
            // 1 is ORed onto the result of updateChangedFlags rather than onto its input.
            case 13: {
                ((Integer) changedArg).intValue();
                ((ColorSet) this.firstArg).render(this.secondArg, (Composer) composerArg, ComposeUtils.updateChangedFlags(this.changed) | 1);
                return Unit.INSTANCE;
            }
            case 14: {
                ((Integer) changedArg).intValue();
                // The flags input is the constant 55 whatever changed holds; changed is instead
                // the first argument of the call.
                CarouselGiftOptionViewModel.productViewModel(this.changed, (ListItemModel) this.firstArg, (RatingViewModel) this.secondArg, (Composer) composerArg, ComposeUtils.updateChangedFlags(55));
                return Unit.INSTANCE;
            }
            case 15: {
                ((Integer) changedArg).intValue();
                CarouselItemModel.getDefaultPhotoId((String) this.firstArg, (BasketResponse) this.secondArg, (Composer) composerArg, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 16: {
                ((Integer) changedArg).intValue();
                ((FilterState) this.firstArg).render(this.secondArg, (Composer) composerArg, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 17: {
                ((Integer) changedArg).intValue();
                CarouselPurposeForSelection.productCard((Modifier) this.firstArg, (Product) this.secondArg, (Composer) composerArg, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 18: {
                ((Integer) changedArg).intValue();
                ContentDislikeDialogKt.selection((Modifier) this.firstArg, (Function1) this.secondArg, (Composer) composerArg, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 19: {
                ((Integer) changedArg).intValue();
                NavigationGraphKt.navigation((NavigationState) this.firstArg, (Function0) this.secondArg, (Composer) composerArg, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 20: {
                ((Integer) changedArg).intValue();
                // profileScreen gets changed as a plain int and a fixed flags input of 1.
                ProfileScreenKt.profileScreen(this.changed, (Fragment) this.firstArg, (ProfileViewModel) this.secondArg, (Composer) composerArg, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            // Kinds 21, 23 and 24 share one shape: item is called on the captured holder with
            // changed as data, secondArg untyped, and a flags input of 1.
            case 21: {
                ((Integer) changedArg).intValue();
                ((ColorSchemeHolder) this.firstArg).item(this.changed, this.secondArg, (Composer) composerArg, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 22: {
                OnboardingItem item = (OnboardingItem) this.firstArg;
                SearchCallback callback = (SearchCallback) this.secondArg;
                final Composer composer = (Composer) composerArg;
                int changedFlags = (Integer) changedArg;
                if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    // page is the onboarding page number carried in changed. 0 shows the first
                    // page, 1 and 2 the selection page, 3 the last page, and any other value opens
                    // and closes an empty group.
                    int page = this.changed;
                    if (page != 0) {
                        if (page != 1 && page != 2) {
                            if (page != 3) {
                                // Each branch opens a replace group with its own key and closes
                                // it, so switching pages replaces the previous page's slots
                                // instead of reusing them.
                                composer.startReplaceGroup(1814091001);
                            } else {
                                composer.startReplaceGroup(612791256);
                                OnboardingLastPageKt.page(item, composer, 0);
                            }
                            // This shared endGroup closes either the page-3 group or the empty
                            // fallback group opened just above.
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(612783322);
                            // The remembered lambda is stale if the callback instance or the page
                            // changed. The checks are joined with a non-short-circuit |, so both
                            // are evaluated and recorded by the Composer on every pass.
                            boolean invalid = composer.changedInstance(callback) | composer.changed(page);
                            Object onSelect = composer.rememberedValue();
                            // Empty is the sentinel for no stored value, so the first composition
                            // also builds the lambda. Storing it with updateRememberedValue lets
                            // later passes reuse the same instance.
                            if (invalid || onSelect == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                                onSelect = new SearchSelectionLambda(callback, page, 5);
                                composer.updateRememberedValue(onSelect);
                            }
                            // Passing the remembered instance means the selection page receives
                            // the same callback across recompositions until the callback or page
                            // changes.
                            OnboardingSelectionPageKt.page(item, (Function1) onSelect, composer, 0);
                            composer.endGroup(false);
                        }
                    } else {
                        composer.startReplaceGroup(612780257);
                        OnboardingFirstPageKt.page(item, composer, 0);
                        composer.endGroup(false);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 23: {
                ((Integer) changedArg).intValue();
                ((SpacingHolder) this.firstArg).item(this.changed, this.secondArg, (Composer) composerArg, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 24: {
                ((Integer) changedArg).intValue();
                ((ShapeHolder) this.firstArg).item(this.changed, this.secondArg, (Composer) composerArg, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 25: {
                ((Integer) changedArg).intValue();
                // Parameters arrive as flags and Composer, then secondArg as the delivery method
                // and firstArg as the pickup option.
                LazyListFingerprint.deliveryOption(ComposeUtils.updateChangedFlags(this.changed | 1), (Composer) composerArg, (DeliveryOptionMethod) this.secondArg, (PickupOptionLocal) this.firstArg);
                return Unit.INSTANCE;
            }
            case 26: {
                ((Integer) changedArg).intValue();
                LocationViewModel.annotatedText((AnnotatedString) this.firstArg, (List) this.secondArg, (Composer) composerArg, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 27: {
                ((Integer) changedArg).intValue();
                LocationUiKt.clickableContent((ClickHandler) this.firstArg, (ColorSet) this.secondArg, (Composer) composerArg, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 28: {
                ((Integer) changedArg).intValue();
                LocationPickerScreenKt.AddressField((Modifier) this.firstArg, (LocationPickerViewModel) this.secondArg, (Composer) composerArg, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Any kind not matched above, including 29 or a negative value, reaches addressList.
            default: {
                ((Integer) changedArg).intValue();
                LocationPickerScreenKt.addressList((List) this.firstArg, (LocationPickerViewModel) this.secondArg, (Composer) composerArg, ComposeUtils.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The int before kind is accepted but not stored, and secondArg is typed as a ViewModel here.
     */
    public ComposeLambdaWrapper(int changed, Object firstArg, ViewModel secondArg, int ignored, int kind) {
        this.kind = kind;
        this.changed = changed;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Takes the fields in declaration order: the flags or data int, both arguments, then kind.
     */
    public ComposeLambdaWrapper(int changed, Object firstArg, Object secondArg, int kind) {
        this.kind = kind;
        this.changed = changed;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Same fields as the other constructors, with firstArg leading; the extra int is discarded.
     */
    public ComposeLambdaWrapper(Object firstArg, int changed, Object secondArg, int ignored, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.changed = changed;
        this.secondArg = secondArg;
    }

    /**
     * Takes both arguments before the int, which is stored in changed.
     */
    public ComposeLambdaWrapper(Object firstArg, Object secondArg, int changed, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changed = changed;
    }

    /**
     * Stores the leading Function0 in secondArg, not firstArg, so the branch chosen by kind
     * decides where that callback is passed.
     */
    public ComposeLambdaWrapper(Function0 secondArg, Object firstArg, int changed, int kind) {
        this.kind = kind;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.changed = changed;
    }
}
