package app.di;

import app.discover.UserRepository;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import app.orderview.surprisebag.OrderViewObserver;

import R8.MapSheetData;

import android.app.Activity;

import app.itemview.ComposableLambdaFactory;

import app.charity.ui3.ContentBinding;

/**
 * Activity-scoped component that holds the activity plus the application component and the
 * retained providers.
 */
public final class ActivityComponentImpl implements app.activity.ActivityBinding, F6.InvitationBinding, L6.BadgesBinding, R6.BucketListBinding, T6.CateringBinding, app.charity.ui.CharityComponent, f7.CharityContactComponent, G7.DeepLinkBinding, O7.SeltaRiaItemBinding, R7.SeltaRiaBinding, S7.StartupUiBinding, ComposableLambdaFactory, app.section.SectionBinding, app.locationpicker.LocationPickerBinding, m8.RalvoBexBinding, m8.ComponentActivityInterface, app.login.email.EmailLoginBinding, app.login.email.EmailSignupBinding, onboarding.OnboardingBinding, app.optin.OptInBinding, z8.OptionalFeatureBinding, G8.RalvoBexFlowBinding, MapSheetData, app.basket.BasketBinding, app.about.ui.AboutBinding, app.manufacturer.ItemDetailsComponent, app.charity.lambda.UiMarker, K9.ManufactureBinding, OrderViewObserver, P9.PostPurchaseBinding, V9.ItemViewModelBinding, Z9.RecipeGeneratorBinding, app.storeview.StoreViewBinding, survey.viewmodel.SurveyViewModelBinding, app.reward.survey.RewardsSurveyComponent, discover.browse.DiscoverBrowseBinding, app.invite.ui.InviteUiBinding, za.ActivityHooksBinding, Ea.AccountBinding, Ga.ListenersBinding, Ha.HaBinding, Ia.AlviZaBinding, Ja.EvriLioUiBinding, Ja.EvriLioActionBinding, Ka.ManageAccountBinding, Ka.ManageAccountContactBinding, La.AccountUiBinding, Na.UserBinding, Sa.SaBinding, Ua.UaBinding, Va.CoroutineBinding, Za.HiddenStoresComponent, app.notificationsettings.NotificationSettingsBinding, notifications.NotificationsBinding, app.account3.AccountSettingsBinding, specialrewards.SpecialRewardsBinding, pb.PbBinding, storelogin.ui.bindings.StoreLoginBinding, zb.ZbBinding, si.ActivityEntryPoint, si.ViewModelEntryPoint, ti.ActivityComponentBinding, ti.ActivityContextBinding, vi.BaseBinding {
    public final Activity activity;
    public final ActivityComponentImpl componentSelf = this;
    public final ApplicationComponent appComponent;
    public final SingletonProviders activityModule;

    // Only stores the three references. Helpers are created later, in the factory methods.
    public ActivityComponentImpl(ApplicationComponent applicationComponent, SingletonProviders singletonProviders, Activity activity) {
        this.appComponent = applicationComponent;
        this.activityModule = singletonProviders;
        this.activity = activity;
    }

    // Builds a map of 95 view model class names, each flagged TRUE. The map is rebuilt on every
    // call.
    public final java.util.Map<Class<?>, Boolean> viewModelClassNames() {
        // The size is checked before the builder is presized with it.
        app.ui.shared.SharedComposables.checkNonNegative(95, "expectedSize");
        // There are exactly 95 put calls below. Keep this number, and the one checked above, equal
        // to that count when adding or removing entries.
        MapBuilder<String, Boolean> builder = MapBuilder.newMapBuilder(95);
        Boolean bool = Boolean.TRUE;
        builder.put("La.l", bool);
        builder.put("Q9.g", bool);
        builder.put("S9.e", bool);
        builder.put("R9.h", bool);
        builder.put("x6.f", bool);
        builder.put("F6.j", bool);
        builder.put("Va.g", bool);
        builder.put("L6.i", bool);
        builder.put("w6.f", bool);
        builder.put("ma.d", bool);
        builder.put("oa.e", bool);
        builder.put("a9.e", bool);
        builder.put("R6.c", bool);
        builder.put("T6.p", bool);
        builder.put("f7.d", bool);
        builder.put("h7.h", bool);
        // Unused reads of the key holders' fields
        int charityItemKey = app.charity.item.CharityItemConstants.classKeyId;
        builder.put("i7.h", bool);
        builder.put("H9.D", bool);
        builder.put("n7.p", bool);
        builder.put("l7.g", bool);
        builder.put("A7.v", bool);
        builder.put("A7.I", bool);
        builder.put("za.f", bool);
        int contentKey = ContentBinding.classKeyId;
        builder.put("r7.p", bool);
        builder.put("c7.a", bool);
        // Keys are plain strings, so renaming a class does not update its key here. This key is
        // the only fully qualified name.
        builder.put("com.app.tgtg.feature.tabprofile.manageaccount.contactus.ContactUsViewModel", bool);
        builder.put("E7.b", bool);
        builder.put("d9.y", bool);
        builder.put("j9.b", bool);
        builder.put("Na.q", bool);
        builder.put("K7.j", bool);
        builder.put("M7.n", bool);
        builder.put("O7.i", bool);
        builder.put("l9.c", bool);
        builder.put("S7.n", bool);
        builder.put("Za.m", bool);
        int featureKey = app.charity.home.FeatureKeys.classKeyId;
        builder.put("g7.F", bool);
        builder.put("wa.h", bool);
        builder.put("b8.s", bool);
        builder.put("e8.h", bool);
        builder.put("Ha.e", bool);
        builder.put("i8.r", bool);
        builder.put("O8.h", bool);
        builder.put("I8.q", bool);
        builder.put("H8.n", bool);
        builder.put("J8.i", bool);
        builder.put("L8.g", bool);
        builder.put("M8.c", bool);
        builder.put("m8.j", bool);
        builder.put("R8.s", bool);
        builder.put("a7.c", bool);
        builder.put("Ka.h", bool);
        builder.put("o6.e", bool);
        builder.put("i9.j", bool);
        builder.put("K9.l", bool);
        builder.put("Ea.n", bool);
        builder.put("F9.g", bool);
        builder.put("k8.g", bool);
        builder.put("pa.q", bool);
        builder.put("bb.j", bool);
        builder.put("gb.h", bool);
        int screenKey = app.notifications.settings.ScreenKeys.classKeyId;
        builder.put("j7.h", bool);
        builder.put("q8.u", bool);
        builder.put("v8.j", bool);
        builder.put("Ga.q", bool);
        builder.put("b9.o", bool);
        int partnerStoreKey = calvania.PartnerStoreComposables.classKeyId;
        builder.put("m7.c", bool);
        builder.put("jb.g", bool);
        builder.put("A7.c0", bool);
        builder.put("P9.h", bool);
        builder.put("Ia.k", bool);
        builder.put("o9.i", bool);
        builder.put("d7.f", bool);
        builder.put("U9.n", bool);
        builder.put("V9.j", bool);
        builder.put("Z9.t", bool);
        builder.put("vb.e", bool);
        builder.put("q7.b", bool);
        int rewardsSurveyKey = app.reward.survey.SurveyScreens.classKeyId;
        builder.put("na.c", bool);
        int productsSurveyKey = app.reward.survey.SurveyScreens.classKeyId;
        builder.put("na.e", bool);
        builder.put("e7.d", bool);
        builder.put("r6.g", bool);
        builder.put("Ka.m", bool);
        builder.put("M9.k", bool);
        builder.put("mb.g", bool);
        builder.put("m8.t", bool);
        builder.put("vb.g", bool);
        builder.put("vb.p", bool);
        builder.put("ja.a", bool);
        builder.put("ja.g", bool);
        builder.put("M9.Q", bool);
        builder.put("Ja.k", bool);
        builder.put("Sa.d", bool);
        builder.put("pb.f", bool);
        builder.put("zb.c", bool);
        // The built map is keyed by class names and looked up by class, so no view model class loads here.
        return LazyClassKeyMap.of(builder.build());
    }

    // Creates a new helper on each call. The cast assumes the provider yields a UserRepository.
    public final D5.HelpDeskConstants createFragmentHelper() {
        return new D5.HelpDeskConstants((UserRepository) this.appComponent.userRepositoryProvider.get());
    }

    // Returns a new helper bound to this component's activity on each call.
    public final app.share.ShareHelper createActivityHelper() {
        return new app.share.ShareHelper(this.activity);
    }
}
