/*
 * Holds up to four captured values. When invoked with a Composer as its first argument, it casts
 * them back to concrete types, calls one composable chosen by variant and returns Unit. The
 * constructors differ in which argument lands in which of the four slots. The same slot can
 * therefore hold a Modifier in one variant and a callback in another, and each case in invoke
 * reads the slots in the order its constructor wrote them. Types are checked only when invoke
 * runs, so a slot filled with the wrong type fails there with a ClassCastException rather than at
 * construction. Variants 0 to 17 each have their own case, and any other value falls through to
 * the zoomable web page call after the switch.
 */
package app.charity.schedule;

import android.app.Activity;
import android.webkit.WebView;

import androidx.datastore.preferences.protobuf.q0_2;

import account.AccountLinker;
import actions.ActionCallback;
import app.charity.ui3.DivergenceDaysKt;
import app.charity.ui3.SetCollector;
import app.compose.snapshot.ComposeUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.compose.widgets.AppUiHelpers;
import app.coroutine5.IllustrationComposable;
import app.history.HistoryComposablesKt;
import app.history.HistoryListViewModel;
import app.item.ui2.ComposeHelpers;
import app.optin.data.OptInData;
import app.profile.ProfileViewModel;
import app.profile.feature.ProfileFeatureComposables;
import app.profile.reward.ProfileFeatureContent;
import app.profile2.ProfileScreenKt;
import app.ui.util.AppUtils;
import app.voucher.ui.VoucherUiUtils;
import avatar.AvatarCustomizationKt;
import androidx.compose.ui.Modifier;
import profile.tooltip.AvatarDesign;
import specialrewards.SpecialRewardsViewModel;
import webview.PageUpdate;
import webview.ViewState;
import webview2.AppWebViewClient;

import com.app.tgtg.model.remote.Server;
import com.app.tgtg.model.remote.discover.response.DiscoverBucket;
import com.app.tgtg.model.remote.profile.response.ProfileFeature;
import com.app.tgtg.model.remote.profile.response.ProfileScreenResponse;
import com.app.tgtg.model.remote.specialrewards.SpecialReward;
import com.app.tgtg.model.remote.user.response.charity.CharityDaySchedule;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import foundation.ColumnScope;
import badges.BadgeProgressHolder;
import servers.ServerRepository;
import checkout.CheckoutFlow;
import checkout.CheckoutOptions;
import checkout.CheckoutState;
import fonts.FontCallbackHolder;
import content.ContentAlerts;

public final class ActionDispatcher implements Function2 {
    // selects which composable invoke() renders with the captured values
    public final int variant;
    /**
     * First slot. Every constructor fills it from its first object argument, except the server
     * constructor, which puts its Modifier here.
     */
    public final Object first;
    /**
     * Second slot. Its type depends entirely on variant: a view model, a MutableState, a String, a
     * ServerRepository or a callback, depending on the case that reads it.
     */
    public final Object second;
    /**
     * Third slot. Each constructor that takes a Function0 stores it here, which is why most cases
     * read their callback from this field.
     */
    public final Object third;
    /**
     * Fourth slot. It often holds a second callback, such as a Function1 or ActionCallback, but in
     * some variants it holds a Server, a String or a view model.
     */
    public final Object fourth;

    /**
     * Puts the three objects in first, second and fourth and the Function0 in third; n3 becomes
     * the variant.
     */
    public ActionDispatcher(int n2, int n3, Object object, Object object2, Object object3, Function0 function0) {
        this.variant = n3;
        this.third = function0;
        this.first = object;
        this.second = object2;
        this.fourth = object3;
    }

    /**
     * Same slot layout as the constructor above, with the fourth value typed as an ActionCallback.
     */
    public ActionDispatcher(int n2, int n3, Object object, Object object2, Function0 function0, ActionCallback actionCallback) {
        this.variant = n3;
        this.first = object;
        this.third = function0;
        this.second = object2;
        this.fourth = actionCallback;
    }

    /**
     * Fixes variant 14. function1 goes in fourth and function12 in second, so case 14 passes
     * function1 as the second argument to showFeatureItem and function12 as the third.
     */
    public ActionDispatcher(ProfileFeature profileFeature, Function1 function1, Function1 function12, Function0 function0, int n2) {
        this.variant = 14;
        this.first = profileFeature;
        this.fourth = function1;
        this.second = function12;
        this.third = function0;
    }

    /**
     * Positional layout: the four objects fill first to fourth in order, and n3 selects the
     * variant.
     */
    public ActionDispatcher(Object object, Object object2, Object object3, Object object4, int n2, int n3) {
        this.variant = n3;
        this.first = object;
        this.second = object2;
        this.third = object3;
        this.fourth = object4;
    }

    /**
     * Like the positional constructor, but the third and fourth objects are swapped; the boolean
     * parameter tells this overload apart from that one.
     */
    public ActionDispatcher(Object object, Object object2, Object object3, Object object4, int n2, int n3, boolean bl) {
        this.variant = n3;
        this.first = object;
        this.second = object2;
        this.fourth = object3;
        this.third = object4;
    }

    /**
     * Fixes variant 6, with the Modifier in first and the repository in second, which is the
     * layout case 6 expects when it calls ServerSection on the repository.
     */
    public ActionDispatcher(ServerRepository serverRepository, Modifier modifier2, List list, Server server, int n2) {
        this.variant = 6;
        this.second = serverRepository;
        this.first = modifier2;
        this.third = list;
        this.fourth = server;
    }

    /**
     * The first argument must be the Composer of the current composition. Each branch forwards it
     * together with a per-variant constant passed through ComposeUtils.updateChangedFlags, then
     * returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.variant) {
            case 0: {
                Modifier modifier2 = (Modifier)this.first;
                CharityDaySchedule charityDaySchedule = (CharityDaySchedule)this.second;
                Function0 function04 = (Function0)this.third;
                Function1 function12 = (Function1)this.fourth;
                // The flag constant is fixed per variant (7 here, 385, 3073 or 1 elsewhere) and is
                // not derived from the captured values.
                CharityScheduleScreen.CharityDayItem(modifier2, charityDaySchedule, function04, function12, (Composer)object, (int)ComposeUtils.updateChangedFlags((int)7));
                return Unit.INSTANCE;
            }
            case 1: {
                SpecialReward specialReward = (SpecialReward)this.first;
                SpecialRewardsViewModel specialRewardsViewModel = (SpecialRewardsViewModel)this.second;
                Function0 function05 = (Function0)this.third;
                Function0 function022 = (Function0)this.fourth;
                IllustrationComposable.RewardItem(specialReward, specialRewardsViewModel, function05, function022, (Composer)object, (int)ComposeUtils.updateChangedFlags((int)385));
                return Unit.INSTANCE;
            }
            case 2: {
                ProfileFeature profileFeature = (ProfileFeature)this.first;
                ProfileViewModel profileViewModel = (ProfileViewModel)this.second;
                Activity activity = (Activity)this.third;
                MutableState mutableState = (MutableState)this.fourth;
                // The Activity sits in third and the MutableState in fourth; a constructor that
                // stored them the other way round would fail on the Activity cast here.
                ProfileScreenKt.showC2cReferral(profileFeature, profileViewModel, activity, mutableState, (Composer)object, ComposeUtils.updateChangedFlags((int)3073));
                return Unit.INSTANCE;
            }
            case 3: {
                Modifier modifier2 = (Modifier)this.first;
                Activity activity = (Activity)this.second;
                // Reads fourth before third because the view model is HistoryScreen's third
                // argument and the Function0 its fourth, so variant 3 needs the view model stored
                // in the fourth slot.
                HistoryListViewModel historyListViewModel = (HistoryListViewModel)this.fourth;
                Function0 function06 = (Function0)this.third;
                HistoryComposablesKt.HistoryScreen(modifier2, activity, historyListViewModel, function06, (Composer)object, (int)ComposeUtils.updateChangedFlags((int)1));
                return Unit.INSTANCE;
            }
            case 4: {
                Modifier modifier2 = (Modifier)this.first;
                AvatarDesign avatarDesign = (AvatarDesign)this.second;
                Function0 function07 = (Function0)this.third;
                Function1 function13 = (Function1)this.fourth;
                AvatarCustomizationKt.AvatarCustomizationDialog(modifier2, avatarDesign, function07, function13, (Composer)object, (int)ComposeUtils.updateChangedFlags((int)385));
                return Unit.INSTANCE;
            }
            case 5: {
                DiscoverBucket discoverBucket = (DiscoverBucket)this.first;
                String string = (String)this.second;
                Function0 function08 = (Function0)this.third;
                Function1 function14 = (Function1)this.fourth;
                // Here the second slot holds a String, passed between the bucket and the two
                // callbacks.
                AppUtils.DiscoverBucketHeader(discoverBucket, string, function08, function14, (Composer)object, ComposeUtils.updateChangedFlags((int)1));
                return Unit.INSTANCE;
            }
            case 6: {
                ServerRepository serverRepository = (ServerRepository)this.second;
                Modifier modifier2 = (Modifier)this.first;
                List list = (List)this.third;
                Server server = (Server)this.fourth;
                // ServerSection is called on the repository from second, so the repository is the
                // receiver and not an argument; the other three slots follow in the order first,
                // third, fourth.
                serverRepository.ServerSection(modifier2, list, server, (Composer)object, (int)ComposeUtils.updateChangedFlags((int)1));
                return Unit.INSTANCE;
            }
            case 7: {
                List list = (List)this.first;
                Set set = (Set)this.second;
                Function1 function15 = (Function1)this.fourth;
                Function2 function2 = (Function2)this.third;
                // The Function1 from fourth is passed before the Function2 from third, so slot
                // order and argument order differ for the last two values.
                DivergenceDaysKt.DivergenceDaysEditor(list, set, function15, function2, (Composer)object, ComposeUtils.updateChangedFlags((int)1));
                return Unit.INSTANCE;
            }
            case 8: {
                ArrayList arrayList = (ArrayList)this.first;
                Set set = (Set)this.second;
                Function1 function16 = (Function1)this.fourth;
                List list = (List)this.third;
                // Same crossing as variant 7, with the List from third passed last. The first slot
                // must hold an ArrayList, not just any List, or the cast fails.
                SetCollector.collectSelection(arrayList, set, function16, list, (Composer)object, (int)ComposeUtils.updateChangedFlags((int)385));
                return Unit.INSTANCE;
            }
            case 9: {
                Modifier modifier2 = (Modifier)this.first;
                ColumnScope columnScope = (ColumnScope)this.second;
                BadgeProgressHolder badgeProgressHolder = (BadgeProgressHolder)this.fourth;
                Function0 function09 = (Function0)this.third;
                // The ColumnScope from second is passed as an ordinary argument, and the Function0
                // from third goes last, after the holder from fourth.
                AppUiHelpers.PaddedCardButton(modifier2, columnScope, badgeProgressHolder, function09, (Composer)object, (int)ComposeUtils.updateChangedFlags((int)7));
                return Unit.INSTANCE;
            }
            case 10: {
                String string = (String)this.first;
                String string2 = (String)this.second;
                String string3 = (String)this.fourth;
                Function0 function010 = (Function0)this.third;
                AccountLinker.LinkRow(string, string2, string3, function010, (Composer)object, ComposeUtils.updateChangedFlags((int)1));
                return Unit.INSTANCE;
            }
            case 11: {
                Function0 function011 = (Function0)this.third;
                Modifier modifier2 = (Modifier)this.first;
                CheckoutState checkoutState = (CheckoutState)this.second;
                CheckoutOptions checkoutOptions = (CheckoutOptions)this.fourth;
                // The Function0 from third leads the argument list here, followed by first, second
                // and fourth.
                CheckoutFlow.CheckoutContent(function011, modifier2, checkoutState, checkoutOptions, (Composer)object, ComposeUtils.updateChangedFlags((int)1));
                return Unit.INSTANCE;
            }
            case 12: {
                ProfileFeature profileFeature = (ProfileFeature)this.first;
                Function0 function012 = (Function0)this.third;
                MutableState mutableState = (MutableState)this.second;
                Function0 function023 = (Function0)this.fourth;
                // The MutableState from second is passed third and the Function0 from third is
                // passed second, so the slots cross in the middle.
                ProfileFeatureComposables.ProfileFeatureWithState(profileFeature, function012, mutableState, function023, (Composer)object, (int)ComposeUtils.updateChangedFlags((int)385));
                return Unit.INSTANCE;
            }
            case 13: {
                ProfileScreenResponse profileScreenResponse = (ProfileScreenResponse)this.first;
                Function0 function013 = (Function0)this.third;
                Function0 function014 = (Function0)this.second;
                Function2 function22 = (Function2)this.fourth;
                // Two Function0 values are passed with third before second, and the Function2 from
                // fourth comes last.
                q0_2.h(profileScreenResponse, function013, function014, function22, (Composer)object, ComposeUtils.updateChangedFlags((int)1));
                return Unit.INSTANCE;
            }
            case 14: {
                ProfileFeature profileFeature = (ProfileFeature)this.first;
                Function1 function15 = (Function1)this.fourth;
                Function1 function16 = (Function1)this.second;
                Function0 function015 = (Function0)this.third;
                // Fed by the ProfileFeature constructor, which stored its two Function1 values in
                // fourth and second so that they reach showFeatureItem in parameter order.
                ProfileFeatureContent.showFeatureItem(profileFeature, function15, function16, function015, (Composer)object, ComposeUtils.updateChangedFlags((int)1));
                return Unit.INSTANCE;
            }
            case 15: {
                OptInData optInData = (OptInData)this.first;
                String string = (String)this.second;
                Function0 function016 = (Function0)this.third;
                Function0 function017 = (Function0)this.fourth;
                VoucherUiUtils.VoucherDetailsContent(optInData, string, function016, function017, (Composer)object, ComposeUtils.updateChangedFlags((int)1));
                return Unit.INSTANCE;
            }
            case 16: {
                Function0 function018 = (Function0)this.third;
                Function0 function019 = (Function0)this.first;
                Function0 function020 = (Function0)this.second;
                Function0 function021 = (Function0)this.fourth;
                // All four slots hold Function0 values, passed as third, first, second, fourth.
                // The casts cannot tell them apart, so a slot mix-up at construction silently
                // swaps the callbacks.
                ComposeHelpers.ProfileScreenScaffold(function018, function019, function020, function021, (Composer)object, ComposeUtils.updateChangedFlags((int)1));
                return Unit.INSTANCE;
            }
            case 17: {
                PageUpdate pageUpdate = (PageUpdate)this.first;
                FontCallbackHolder fontCallbackHolder = (FontCallbackHolder)this.second;
                WebView webView = (WebView)this.third;
                AppWebViewClient appWebViewClient = (AppWebViewClient)this.fourth;
                // Variant 17 and the fallthrough below read the same holder, WebView and client
                // slots; they differ only in the first value, a PageUpdate here and a ViewState
                // there.
                ContentAlerts.WebPageContent(pageUpdate, fontCallbackHolder, webView, appWebViewClient, (Composer)object, ComposeUtils.updateChangedFlags((int)1));
                return Unit.INSTANCE;
            }
        }
        // Reached for every variant outside 0 to 17, negatives included, so an unexpected variant
        // renders the zoomable page instead of failing, as long as first holds a ViewState.
        ViewState viewState = (ViewState)this.first;
        FontCallbackHolder fontCallbackHolder2 = (FontCallbackHolder)this.second;
        WebView webView2 = (WebView)this.third;
        AppWebViewClient appWebViewClient2 = (AppWebViewClient)this.fourth;
        ContentAlerts.ZoomWebPage(viewState, fontCallbackHolder2, webView2, appWebViewClient2, (Composer)object, ComposeUtils.updateChangedFlags((int)1));
        return Unit.INSTANCE;
    }
}
