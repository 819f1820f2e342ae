/*
 * Wires one Android Activity into the dependency graph by holding the application component, a
 * SingletonProviders and the Activity itself, and passing them down to child components. On the
 * view-model path, getViewModelKeys and getHiltInternalFactoryFactory both rebuild a string-keyed
 * map of allowed view-model classes. getViewModelComponentBuilder then yields a builder that makes
 * an ActivityModule around a SavedStateHandle. On the fragment path, fragmentComponentBuilder
 * builds FragmentComponentImpl instances whose parent is this object, and two factory methods make
 * new helpers on each call.
 */
package app.di;

import app.discover.UserRepository;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import app.orderview.surprisebag.OrderViewObserver;

import R8.MapSheetData;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Preconditions;

/**
 * One instance belongs to one Activity and is reached through the interfaces it implements, among
 * them the Hilt activity, view-model and fragment entry points overridden below.
 */
public final class ActivityComponentImpl implements app.activity.ActivityBinding, invitation.ui.InvitationComponent, badges.BadgesActivityInjector, bucketlist.BucketListActivityInjector, catering.CateringItemDetailsActivityInjector, app.charity.ui.CharityComponent, f7.CharityContactComponent, G7.DeepLinkBinding, O7.SeltaRiaItemBinding, R7.SeltaRiaBinding, S7.StartupUiBinding, app.itemview.ItemViewActivityLegacyInjector, app.section.SectionBinding, app.locationpicker.LocationPickerBinding, m8.RalvoBexBinding, m8.ComponentActivityInterface, app.login.email.EmailLoginBinding, app.login.email.EmailSignupBinding, onboarding.OnboardingBinding, app.optin.OptInBinding, z8.OptionalFeatureBinding, G8.RalvoBexFlowBinding, MapSheetData, app.basket.BasketBinding, app.about.ui.AboutBinding, app.manufacturer.ItemDetailsComponent, app.login.charity.OblaRelComponent, charityorder.CharityOrderActivityInjector, K9.ManufactureBinding, OrderViewObserver, P9.PostPurchaseBinding, V9.ItemViewModelBinding, Z9.RecipeGeneratorBinding, app.storeview.StoreViewBinding, survey.viewmodel.BringBackMagicComponent, app.reward.survey.RewardsSurveyComponent, discover.browse.DiscoverBrowseBinding, app.invite.ui.InviteUiBinding, za.ActivityHooksBinding, Ea.AccountBinding, Ga.ListenersBinding, Ha.HaBinding, Ia.AlviZaBinding, Ja.EvriLioUiBinding, Ja.EvriLioActionBinding, Ka.ManageAccountBinding, Ka.ManageAccountContactBinding, La.AccountUiBinding, Na.UserBinding, Sa.SaBinding, Ua.UaBinding, Va.CoroutineBinding, Za.HiddenStoresComponent, app.notificationsettings.NotificationSettingsBinding, notifications.NotificationsBinding, app.account3.AccountSettingsBinding, specialrewards.SpecialRewardsBinding, pb.PbBinding, storelogin.ui.bindings.StoreLoginBinding, zb.ZbBinding, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
    // The Activity this component serves; createActivityHelper passes it to every ShareHelper.
    public final Activity activity;
    // Same object as this, handed to each FragmentComponentImpl as its parent.
    public final ActivityComponentImpl componentSelf = this;
    // Passed unchanged to every ActivityModule and FragmentComponentImpl built here, and read by
    // createFragmentHelper for the user repository.
    public final ApplicationComponent appComponent;
    // Passed to every ActivityModule and FragmentComponentImpl constructor called here.
    public final SingletonProviders activityModule;

    // Stores the three arguments as given with no null checks, so a null shows up only when a
    // member that reads it runs.
    public ActivityComponentImpl(ApplicationComponent applicationComponent, SingletonProviders singletonProviders, Activity activity) {
        this.appComponent = applicationComponent;
        this.activityModule = singletonProviders;
        this.activity = activity;
    }

    // Rebuilds the whole map on every call and wraps it for lookup by class; every value is TRUE,
    // so only whether a class name is present carries meaning.
    public final java.util.Map<Class<?>, Boolean> viewModelClassNames() {
        // There are exactly 95 put calls below. Keep this number equal to that count when adding or
        // removing entries.
        MapBuilder<String, Boolean> builder = MapBuilder.newMapBuilder(95);
        Boolean bool = Boolean.TRUE;
        builder.put("app.account.ui.AccountDetailsViewModel", bool);
        builder.put("app.ui.handlers.TrackingViewModel", bool);
        builder.put("phone.NumberViewModel", bool);
        builder.put("app.push.PushSettingsViewModel", bool);
        builder.put("app.address.validation.AddressViewModel", bool);
        builder.put("invitation.ui.InvitationViewModel", bool);
        builder.put("app.coroutine.AutoRefundViewModel", bool);
        builder.put("badges.BadgesViewModel", bool);
        builder.put("app.activity.AppViewModel", bool);
        builder.put("survey.viewmodel.SurveyViewModel", bool);
        builder.put("discover.browse.BrowseBucketViewModel", bool);
        builder.put("a9.e", bool);
        builder.put("app.bucketlist.viewmodel.FillerViewModel", bool);
        builder.put("app.catering.listeners.ItemViewModel", bool);
        builder.put("charity.CharitySupportViewModel", bool);
        builder.put("app.history.HistoryListViewModel", bool);
        builder.put("app.charity.item.CharityItemViewModel", bool);
        builder.put("app.charity.lambda.CharityOrderViewModel", bool);
        builder.put("n7.p", bool);
        builder.put("app.charity.schedule.CharityScheduleViewModel", bool);
        builder.put("app.checkout.DeliveryOptionsViewModel", bool);
        builder.put("app.checkout.CheckoutViewModel", bool);
        builder.put("co2emodel.Co2eSavedViewModel", bool);
        builder.put("app.charity.ui3.CharityViewModel", bool);
        builder.put("app.charity.ui.UserViewModel", bool);
        // Keys are plain strings, so renaming a class does not update its key here.
        builder.put("com.app.tgtg.feature.tabprofile.manageaccount.contactus.ContactUsViewModel", bool);
        builder.put("app.startup.ui.StartupViewModel", bool);
        builder.put("app.delivery.feed.ManufacturerItemsViewModel", bool);
        builder.put("discover.DiscoverViewModel", bool);
        builder.put("app.user.UserViewModel", bool);
        builder.put("app.favorites.ui.FavoritesViewModel", bool);
        builder.put("M7.n", bool);
        builder.put("seltaria.item.SeltaRiaItemViewModel", bool);
        builder.put("viewmodels.OrderLeftMoreView", bool);
        builder.put("help.HelpViewModel", bool);
        builder.put("app.feature.activityhooks.HiddenStoresViewModel", bool);
        builder.put("app.charity.home.CharityHomeViewModel", bool);
        builder.put("app.invite.ui.InviteFriendsViewModel", bool);
        builder.put("app.itemview.ItemViewModel", bool);
        builder.put("itemview.ItemViewModel", bool);
        builder.put("Ha.e", bool);
        builder.put("app.locationpicker.LocationPickerViewModel", bool);
        // Keys are full class names, so equal simple names in different packages stay separate
        // entries, as with these two LocationPickerViewModel entries or the several
        // NotificationSettingsViewModel ones.
        builder.put("app.location.picker.LocationPickerViewModel", bool);
        builder.put("app.login.compose.EnterEmailViewModel", bool);
        builder.put("app.ui.content.OblaRelViewModel", bool);
        builder.put("ui.error.VerifyEmailViewModel", bool);
        builder.put("L8.g", bool);
        builder.put("app.optin.NotificationController", bool);
        builder.put("loginflow.LoginViewModel", bool);
        builder.put("app.map.sheet.AnalyticsTracker", bool);
        builder.put("charity.CharityViewModel", bool);
        builder.put("app.manageaccount.AccountViewModel", bool);
        builder.put("o6.e", bool);
        builder.put("app.manufacturer.ManufacturerBasketViewModel", bool);
        builder.put("app.ui.manufacture.ManufacturerOrderViewModel", bool);
        builder.put("app.account.MoneySavedViewModel", bool);
        builder.put("app.download.MyStoreViewModel", bool);
        builder.put("k8.g", bool);
        builder.put("pa.q", bool);
        builder.put("app.notificationsettings.NotificationSettingsViewModel", bool);
        builder.put("notifications.NotificationSettingsViewModel", bool);
        builder.put("app.notifications.settings.NotificationsSettingsViewModel", bool);
        builder.put("q8.u", bool);
        builder.put("app.search.BrowseViewModel", bool);
        builder.put("orderlist.OrderListViewModel", bool);
        builder.put("app.basket.BasketViewModel", bool);
        builder.put("calvania.CalvaNiaViewModel", bool);
        builder.put("app.account3.BiometricsViewModel", bool);
        builder.put("app.checkout.PaymentViewModel", bool);
        builder.put("app.postpurchase.PostPurchaseViewModel", bool);
        builder.put("app.alviza.AlviZaViewModel", bool);
        builder.put("app.profile.ProfileViewModel", bool);
        builder.put("d7.f", bool);
        builder.put("U9.ShareViewModel", bool);
        builder.put("app.item.viewmodel.RatingViewModel", bool);
        builder.put("app.feature.recipegenerator.DateSelectionHandler", bool);
        builder.put("storelogin.ui.bindings.RecommendStoreViewModel", bool);
        builder.put("q7.b", bool);
        builder.put("app.reward.survey.NotRedeemedSurveyViewModel", bool);
        builder.put("app.reward.survey.RedeemedSurveyViewModel", bool);
        builder.put("app.notifications.settings2.NotificationSettingsViewModel", bool);
        builder.put("r6.g", bool);
        builder.put("app.manageaccount.SettingsViewModel", bool);
        builder.put("M9.k", bool);
        builder.put("specialrewards.SpecialRewardsViewModel", bool);
        builder.put("loginflow.SplashViewModel", bool);
        builder.put("storelogin.ui.bindings.ContactUsViewModel2", bool);
        builder.put("storelogin.ui.bindings.StoreSignupViewModel", bool);
        builder.put("app.storeview.BaseStoreViewModel", bool);
        builder.put("app.storeview.StoreViewModel", bool);
        builder.put("app.orderview.surprisebag.SurpriseBagOrderViewModel", bool);
        builder.put("app.evrilio.ui.EvriLioViewModel", bool);
        builder.put("Sa.d", bool);
        builder.put("vouchers.VoucherViewModel", bool);
        builder.put("webview.WebViewModel", bool);
        // A key of its own: the charity id screen's view model, whose key the first commit's list does not name.
        builder.put("app.charity.login.RalvoBexViewModel", bool);
        builder.put("app.main.OrderSyncRepository", bool);
        // The built map is keyed by class names and looked up by class, so no view model class loads here.
        return LazyClassKeyMap.of(builder.build());
    }

    @Override
    public java.util.Map<Class<?>, Boolean> getViewModelKeys() {
        // Delegates to viewModelClassNames, so each caller gets a newly built map.
        return viewModelClassNames();
    }

    // Each view model gets its own ActivityModule (its ViewModelComponent), built around its SavedStateHandle.
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilder() {
            // Starts null and is set only by savedStateHandle; build checks it.
            private SavedStateHandle savedStateHandle;

            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                // A null handle fails here, at the setter, rather than later in build.
                this.savedStateHandle = Preconditions.checkNotNull(handle);
                return this;
            }

            @Override
            public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                // The lifecycle is not stored, so the ActivityModule made in build never receives
                // it.
                return this;
            }

            @Override
            public ViewModelComponent build() {
                // Throws IllegalStateException when savedStateHandle was never called on this
                // builder.
                Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
                // A builder used twice returns two ActivityModule objects holding the same handle.
                return new ActivityModule(appComponent, activityModule, savedStateHandle);
            }
        };
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Pairs a freshly built key map with a fresh component builder, so each call repeats every
        // put step in viewModelClassNames.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelClassNames(), getViewModelComponentBuilder());
    }

    // The fragments that keep a FragmentComponentManager reach their component through this builder.
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                // The fragment is checked for null but not kept, so the component built below does
                // not depend on which fragment asked.
                Preconditions.checkNotNull(fragment);
                return this;
            }

            @Override
            public FragmentComponent build() {
                // Each build makes a new FragmentComponentImpl whose parent is this object; its
                // getHiltInternalFactoryFactory delegates back here through that link.
                return new FragmentComponentImpl(appComponent, activityModule, componentSelf);
            }
        };
    }

    public final D5.HelpDeskConstants createFragmentHelper() {
        // Gets the user repository from the application component at call time and wraps it in a
        // new HelpDeskConstants; the cast assumes that provider yields a UserRepository.
        return new D5.HelpDeskConstants((UserRepository) this.appComponent.userRepositoryProvider.get());
    }

    public final app.share.ShareHelper createActivityHelper() {
        // Builds a new ShareHelper on each call around the Activity held here.
        return new app.share.ShareHelper(this.activity);
    }
}
