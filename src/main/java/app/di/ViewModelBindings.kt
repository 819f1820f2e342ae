/*
 * Turns an integer id into a newly built view model or helper object. create casts the given
 * component to ActivityModule and takes the application singletons and the saved-state value from
 * it. A single when then runs the branch for that id. Each branch calls one constructor, and it
 * fills the arguments from singleton providers, module methods, or small objects built inline. A
 * few branches take another id's product through the module's cachedProvider31, cachedProvider32
 * or cachedProvider69 instead of building it again. The object keeps no state, so every call
 * returns a new top-level instance.
 */
package app.di

import android.provider.Settings
import app.coroutine.lambda.LocationManager
import app.coroutine4.NotificationSettingsRepository
import app.discover.AppRepository
import app.discover.AuthRepository
import app.discover.DiscoverRepository
import app.discover.UserRepository
import app.discover.VoucherRepository
import app.evdebex.model.FavouriteWidgetRepository
import app.experiment.AppConfig
import app.experiment.ExperimentManager
import app.network.ApiService
import app.tracking.NotificationTracker
import dagger.hilt.android.components.ViewModelComponent
import repositories.SessionManager
import tracking.EventTrackingManager
import wrappers.AppsFlyerWrapper

/**
 * The view-model bindings of ActivityModule: SwitchingProvider(component, module, id) builds each
 * view model here by its id (the id of its key in ActivityComponentImpl.viewModelClassNames), from
 * the application's singletons, the module's SavedStateHandle and its view-model-scoped bindings.
 */
internal object ViewModelBindings {
  /**
   * Returns the object for id by running exactly one when branch. An id with no branch falls to
   * the else arm and throws AssertionError(id). For example, id 5, 13 or 101 throws, and so does
   * any negative id. Any failed cast inside a branch surfaces as a ClassCastException from this
   * call.
   */
  fun create(module: ViewModelComponent, id: Int): Any {
    // The cast requires every caller to pass an ActivityModule. Any other ViewModelComponent fails
    // here with ClassCastException before any id is looked at.
    val viewModelModule = module as ActivityModule
    // All application-wide providers used below are read from this one component. Changing which
    // component the module carries changes where every branch gets its shared dependencies.
    val singletons = viewModelModule.singletonComponent
    // The module's lifecycleOwner value is passed, unchanged, to every constructor that takes the
    // saved-state argument.
    val savedStateHandle = viewModelModule.lifecycleOwner
    // These three are lambdas, not values. A provider is asked only when a branch calls the
    // lambda, so branches that never use a repository never touch its provider. Each call is a
    // separate get(). Id 80 calls userRepository() twice, once directly and once for
    // ProfileRepository, so it makes two get() calls. Whether both return the same object is up to
    // the provider.
    val userRepository = { singletons.userRepositoryProvider.get() as UserRepository }
    val eventTrackingManager = { singletons.eventTrackingManagerProvider.get() as EventTrackingManager }
    val itemRepository = { singletons.discoverRepositoryProvider.get() as DiscoverRepository }
    // Branch order has no meaning because the ids are distinct constants. A new view model needs
    // an unused id here that matches the id its key maps to, or create throws for it.
    return when (id) {
      0 -> app.account.ui.AccountDetailsViewModel(userRepository(), eventTrackingManager(),
          singletons.experimentManagerProvider.get() as ExperimentManager)
      // Id 14 builds a whole chain on each call. A new AppEnvironment and a new
      // BucketListRepository over the item repository go into a new BucketListViewModel, and
      // FillerViewModel wraps that together with the saved-state value. None of these inner
      // objects are shared with other view models.
      14 -> app.bucketlist.viewmodel.FillerViewModel(app.bucketlist.event.BucketListViewModel(
          app.bucketlist.event.AppEnvironment(singletons.appContextHolder.context, singletons.eventStateHolderProvider.get() as events.EventStateHolder),
          app.bucketlist.repository.BucketListRepository(itemRepository()),
          singletons.filtersRepositoryProvider.get() as app.coroutine.lambda.FiltersRepository,
          singletons.eventRepositoryProvider.get() as app.discover.EventRepository), savedStateHandle)
      // The order-confirmation screens' repository comes from the module's oblaRelRepository(),
      // not from the singletons. briefOrderConverters() is a method on the singleton component and
      // is called on each build.
      21 -> app.charity.lambda.CharityOrderViewModel(savedStateHandle, viewModelModule.oblaRelRepository(),
          singletons.orderRepositoryProvider.get() as app.tasks.OrderRepository, userRepository(),
          singletons.notificationSettingsRepositoryProvider.get() as NotificationSettingsRepository, eventTrackingManager(),
          singletons.briefOrderConverters())
      // The result of the DataStore cast is checked only as a DataStore, because the Preferences
      // type argument is erased at runtime.
      27 -> app.charity.ui3.CharityViewModel(viewModelModule.oblaRelRepository(), savedStateHandle,
          singletons.localDataStoreProvider.get() as androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>, eventTrackingManager())
      29 -> com.app.tgtg.feature.tabprofile.manageaccount.contactus.ContactUsViewModel(savedStateHandle,
          singletons.apiServiceProvider.get() as ApiService)
      // The ConsentPresenter comes from the module's cachedProvider31 and is not constructed here.
      // Id 31 is the branch that constructs a ConsentPresenter.
      30 -> app.startup.ui.StartupViewModel(viewModelModule.cachedProvider31.get() as app.consent.ConsentPresenter, savedStateHandle)
      35 -> app.user.UserViewModel(savedStateHandle, userRepository(), eventTrackingManager(),
          singletons.appRepositoryProvider.get() as AppRepository, itemRepository())
      36 -> app.favorites.ui.FavoritesViewModel(itemRepository(), singletons.favoritesRepositoryProvider.get() as app.favorites2.FavoritesRepository,
          singletons.favouriteWidgetRepositoryProvider.get() as FavouriteWidgetRepository,
          singletons.notificationSettingsRepositoryProvider.get() as NotificationSettingsRepository,
          singletons.locationManagerProvider.get() as LocationManager, singletons.experimentManagerProvider.get() as ExperimentManager,
          app.favorites.tracking.FavoriteViewTracker(eventTrackingManager()),
          singletons.remoteDataStoreProvider.get() as androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>)
      39 -> viewmodels.OrderLeftMoreView(itemRepository(), singletons.eventRepositoryProvider.get() as app.discover.EventRepository)
      // HelpDeskConstants is built fresh around the user repository for each HelpViewModel.
      40 -> help.HelpViewModel(savedStateHandle, D5.HelpDeskConstants(userRepository()), eventTrackingManager())
      51 -> app.login.compose.EnterEmailViewModel(singletons.authRepositoryProvider.get() as AuthRepository, savedStateHandle,
          eventTrackingManager())
      52 -> app.ui.content.OblaRelViewModel(singletons.authRepositoryProvider.get() as AuthRepository,
          singletons.appRepositoryProvider.get() as AppRepository, singletons.sessionManagerProvider.get() as SessionManager,
          savedStateHandle, eventTrackingManager())
      55 -> app.optin.NotificationController(savedStateHandle, userRepository(),
          singletons.locationManagerProvider.get() as LocationManager, eventTrackingManager())
      56 -> loginflow.LoginViewModel(savedStateHandle, singletons.authRepositoryProvider.get() as AuthRepository,
          singletons.trackingSettingsManagerProvider.get() as app.coroutine.lambda.TrackingSettingsManager, eventTrackingManager(),
          singletons.sessionManagerProvider.get() as SessionManager, userRepository())
      // Every item-view branch (ids 17, 20, 38, 44, 45, 61 and 74) takes baseItemViewParameters()
      // from the module. Some of them also take the module's paymentRepository().
      61 -> app.manufacturer.ManufacturerBasketViewModel(viewModelModule.baseItemViewParameters(), itemRepository(), userRepository(),
          viewModelModule.paymentRepository())
      1 -> app.ui.handlers.TrackingViewModel(eventTrackingManager(), singletons.apiServiceProvider.get() as ApiService)
      // Ids 2, 4 and 97 need no dependencies, so their branches are plain constructor calls.
      4 -> app.address.validation.AddressViewModel()
      8 -> app.coroutine.AutoRefundViewModel(savedStateHandle, singletons.apiServiceProvider.get() as ApiService,
          singletons.orderRepositoryProvider.get() as app.tasks.OrderRepository)
      // A new BadgesHolder wraps the singleton BadgesApi for each BadgesViewModel built.
      9 -> badges.BadgesViewModel(savedStateHandle, app.badges.model.BadgesHolder(singletons.badgesApiProvider.get() as badgesapi.BadgesApi),
          singletons.locationManagerProvider.get() as LocationManager, itemRepository(), userRepository(),
          singletons.favouriteWidgetRepositoryProvider.get() as FavouriteWidgetRepository, eventTrackingManager())
      10 -> app.activity.AppViewModel(singletons.appRepositoryProvider.get() as AppRepository)
      11 -> survey.viewmodel.SurveyViewModel(eventTrackingManager())
      12 -> discover.browse.BrowseBucketViewModel(itemRepository(), singletons.eventRepositoryProvider.get() as app.discover.EventRepository,
          eventTrackingManager(), singletons.favouriteWidgetRepositoryProvider.get() as FavouriteWidgetRepository,
          singletons.experimentManagerProvider.get() as ExperimentManager)
      17 -> app.catering.listeners.ItemViewModel(viewModelModule.baseItemViewParameters(), itemRepository(), userRepository(),
          viewModelModule.paymentRepository())
      20 -> app.charity.item.CharityItemViewModel(viewModelModule.baseItemViewParameters(), itemRepository(), userRepository())
      18 -> charity.CharitySupportViewModel(savedStateHandle, viewModelModule.oblaRelRepository())
      23 -> app.charity.schedule.CharityScheduleViewModel(viewModelModule.oblaRelRepository(),
          singletons.localDataStoreProvider.get() as androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>, eventTrackingManager())
      26 -> co2emodel.Co2eSavedViewModel(userRepository(), eventTrackingManager())
      28 -> app.charity.ui.UserViewModel(userRepository())
      // Each build draws a new random UUID string. It also reads the default locale's country
      // once, at build time, so a later locale change does not reach an existing presenter. The
      // router argument comes from the module's cachedProvider32, while id 32 is the branch that
      // builds a ConsentRouter.
      31 -> app.consent.ConsentPresenter(userRepository(), eventTrackingManager(),
          singletons.trackingSettingsManagerProvider.get() as app.coroutine.lambda.TrackingSettingsManager,
          viewModelModule.cachedProvider32.get() as app.consent.ConsentRouter, java.util.UUID.randomUUID().toString(),
          java.util.Locale.getDefault().country)
      32 -> app.consent.ConsentRouter(singletons.eventStateHolderProvider.get() as events.EventStateHolder)
      33 -> app.delivery.feed.ManufacturerItemsViewModel(itemRepository(), userRepository(), eventTrackingManager(),
          singletons.eventRepositoryProvider.get() as app.discover.EventRepository, singletons.apiServiceProvider.get() as ApiService,
          singletons.dispatcherProviderProvider.get() as app.coroutines.DispatcherProvider, savedStateHandle)
      34 -> discover.DiscoverViewModel(itemRepository(), userRepository(), eventTrackingManager(),
          singletons.eventRepositoryProvider.get() as app.discover.EventRepository)
      38 -> seltaria.item.SeltaRiaItemViewModel(viewModelModule.baseItemViewParameters(), itemRepository(),
          singletons.locationManagerProvider.get() as LocationManager, singletons.experimentManagerProvider.get() as ExperimentManager)
      // The RemoveHiddenStoreUseCase is created per view model over the singleton
      // HiddenStoresRepository, which is its only dependency.
      41 -> app.feature.activityhooks.HiddenStoresViewModel(app.hiddenstores.RemoveHiddenStoreUseCase(
          singletons.hiddenStoresRepositoryProvider.get() as hiddenstores.HiddenStoresRepository))
      42 -> app.charity.home.CharityHomeViewModel(viewModelModule.oblaRelRepository(), userRepository(), eventTrackingManager(),
          singletons.localDataStoreProvider.get() as androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>)
      // The device's ANDROID_ID is read through the application context's content resolver at
      // build time and passed in as a string. CategoryApi is built anew around ApiService.
      43 -> app.invite.ui.InviteFriendsViewModel(userRepository(),
          app.discover.CategoryApi(singletons.apiServiceProvider.get() as ApiService), eventTrackingManager(),
          singletons.appsFlyerWrapperProvider.get() as AppsFlyerWrapper,
          Settings.Secure.getString(singletons.appContextHolder.context.contentResolver, Settings.Secure.ANDROID_ID))
      // MapRepository is created fresh over ApiService, while the location repository, user
      // repository and location manager are taken from the singletons.
      49 -> app.locationpicker.LocationPickerViewModel(singletons.locationStoreRepositoryProvider.get() as app.discover.LocationRepository,
          userRepository(), singletons.locationManagerProvider.get() as LocationManager, eventTrackingManager(), savedStateHandle,
          repositories.MapRepository(singletons.apiServiceProvider.get() as ApiService))
      // This branch calls apiServiceProvider.get() twice, once for AddressPickerRepository and
      // once for ShopApi. HomeApi is created with no arguments.
      50 -> app.location.picker.LocationPickerViewModel(
          app.location.picker.AddressPickerRepository(singletons.apiServiceProvider.get() as ApiService),
          onboarding.ShopApi(singletons.apiServiceProvider.get() as ApiService),
          app.ui.actions.HomeApi(), singletons.locationManagerProvider.get() as LocationManager, userRepository(),
          eventTrackingManager(), savedStateHandle)
      // Id 57 builds AnalyticsTracker from the same location, filter, location-manager, tracking
      // and experiment sources that the browse branches use.
      57 -> app.map.sheet.AnalyticsTracker(singletons.locationStoreRepositoryProvider.get() as app.discover.LocationRepository,
          singletons.filtersRepositoryProvider.get() as app.coroutine.lambda.FiltersRepository,
          singletons.locationManagerProvider.get() as LocationManager, eventTrackingManager(),
          singletons.experimentManagerProvider.get() as ExperimentManager)
      53 -> ui.error.VerifyEmailViewModel(singletons.authRepositoryProvider.get() as AuthRepository,
          singletons.sessionManagerProvider.get() as SessionManager, savedStateHandle, eventTrackingManager())
      58 -> charity.CharityViewModel(userRepository(), viewModelModule.oblaRelRepository(),
          singletons.sessionManagerProvider.get() as SessionManager)
      // ProfileRepository is constructed here around userRepository(). The branch also receives
      // the singleton CoroutineScope, so work it launches there is not tied to this object's own
      // scope.
      59 -> app.manageaccount.AccountViewModel(userRepository(), eventTrackingManager(),
          singletons.authRepositoryProvider.get() as AuthRepository,
          singletons.favouriteWidgetRepositoryProvider.get() as FavouriteWidgetRepository, itemRepository(),
          app.profile.ProfileRepository(userRepository()), singletons.appConfigProvider.get() as AppConfig,
          singletons.coroutineScopeProvider.get() as kotlinx.coroutines.CoroutineScope)
      // briefOrderDao() is a method on the singleton component rather than a provider lookup. The
      // DispatcherProvider is fetched as its own singleton.
      62 -> app.ui.manufacture.ManufacturerOrderViewModel(savedStateHandle,
          singletons.orderRepositoryProvider.get() as app.tasks.OrderRepository, eventTrackingManager(), singletons.briefOrderDao(),
          singletons.apiServiceProvider.get() as ApiService, userRepository(),
          singletons.dispatcherProviderProvider.get() as app.coroutines.DispatcherProvider)
      63 -> app.account.MoneySavedViewModel(userRepository(), eventTrackingManager())
      64 -> app.download.MyStoreViewModel(userRepository(), savedStateHandle, eventTrackingManager())
      67 -> app.notificationsettings.NotificationSettingsViewModel(userRepository(),
          singletons.notificationSettingsRepositoryProvider.get() as NotificationSettingsRepository, eventTrackingManager(), savedStateHandle)
      68 -> notifications.NotificationSettingsViewModel(userRepository(),
          singletons.notificationSettingsRepositoryProvider.get() as NotificationSettingsRepository,
          viewModelModule.cachedProvider69.get() as NotificationTracker, savedStateHandle)
      69 -> NotificationTracker(eventTrackingManager())
      72 -> app.search.BrowseViewModel(itemRepository(), singletons.filtersRepositoryProvider.get() as app.coroutine.lambda.FiltersRepository,
          singletons.favoritesRepositoryProvider.get() as app.favorites2.FavoritesRepository,
          singletons.experimentManagerProvider.get() as ExperimentManager, singletons.locationManagerProvider.get() as LocationManager,
          eventTrackingManager(), singletons.eventRepositoryProvider.get() as app.discover.EventRepository)
      2 -> phone.NumberViewModel()
      // Id 3 uses the same three sources as the notification-settings branches but passes no
      // saved-state value.
      3 -> app.push.PushSettingsViewModel(userRepository(),
          singletons.notificationSettingsRepositoryProvider.get() as NotificationSettingsRepository, eventTrackingManager())
      73 -> orderlist.OrderListViewModel(singletons.apiServiceProvider.get() as ApiService, userRepository(), eventTrackingManager())
      74 -> app.basket.BasketViewModel(viewModelModule.baseItemViewParameters(), viewModelModule.paymentRepository(),
          userRepository(), itemRepository(), eventTrackingManager())
      // Ids 24, 25, 77 and 74 all take the module's paymentRepository(), so checkout, delivery
      // options, payment and basket are fed from that module method.
      25 -> app.checkout.CheckoutViewModel(savedStateHandle, viewModelModule.paymentRepository(), eventTrackingManager(),
          userRepository(),
          singletons.remoteDataStoreProvider.get() as androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>)
      24 -> app.checkout.DeliveryOptionsViewModel(savedStateHandle, viewModelModule.paymentRepository(), userRepository(),
          eventTrackingManager(), singletons.experimentManagerProvider.get() as ExperimentManager)
      75 -> calvania.CalvaNiaViewModel(userRepository())
      77 -> app.checkout.PaymentViewModel(singletons.apiServiceProvider.get() as ApiService, eventTrackingManager(),
          viewModelModule.paymentRepository())
      // impressionDao() comes from the singleton component, next to the ApiService.
      76 -> app.account3.BiometricsViewModel(singletons.apiServiceProvider.get() as ApiService, singletons.impressionDao())
      78 -> app.postpurchase.PostPurchaseViewModel(savedStateHandle, eventTrackingManager(),
          singletons.orderRepositoryProvider.get() as app.tasks.OrderRepository, userRepository(),
          app.discover.ProfileApi(singletons.apiServiceProvider.get() as ApiService))
      79 -> app.alviza.AlviZaViewModel(savedStateHandle, userRepository(),
          singletons.favouriteWidgetRepositoryProvider.get() as FavouriteWidgetRepository, itemRepository())
      // Id 80 gathers the largest argument list in this object. It creates a new ProfileRepository
      // over a second userRepository() call, plus order, recipe, loyalty-card, config, experiment
      // and remote DataStore singletons.
      80 -> app.profile.ProfileViewModel(userRepository(), app.profile.ProfileRepository(userRepository()),
          singletons.orderRepositoryProvider.get() as app.tasks.OrderRepository,
          singletons.recipeRepositoryProvider.get() as app.recipe.RecipeRepository,
          singletons.loyaltyCardRepositoryProvider.get() as loyalty.LoyaltyCardRepository, eventTrackingManager(),
          singletons.appConfigProvider.get() as AppConfig, singletons.experimentManagerProvider.get() as ExperimentManager,
          singletons.remoteDataStoreProvider.get() as androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>)
      82 -> U9.ShareViewModel(userRepository(), savedStateHandle, eventTrackingManager(), itemRepository(),
          singletons.dispatcherProviderProvider.get() as app.coroutines.DispatcherProvider)
      83 -> app.item.viewmodel.RatingViewModel(savedStateHandle, singletons.orderRepositoryProvider.get() as app.tasks.OrderRepository,
          singletons.experimentManagerProvider.get() as ExperimentManager, eventTrackingManager(), itemRepository(),
          singletons.favouriteWidgetRepositoryProvider.get() as FavouriteWidgetRepository)
      // Id 84 pairs DateSelectionHandler with the singleton RecipeRepository and the event tracker
      // only.
      84 -> app.feature.recipegenerator.DateSelectionHandler(singletons.recipeRepositoryProvider.get() as app.recipe.RecipeRepository,
          eventTrackingManager())
      85 -> storelogin.ui.bindings.RecommendStoreViewModel(savedStateHandle, userRepository())
      // Ids 87 and 88 depend on nothing but the saved-state value.
      87 -> app.reward.survey.NotRedeemedSurveyViewModel(savedStateHandle)
      88 -> app.reward.survey.RedeemedSurveyViewModel(savedStateHandle)
      89 -> app.notifications.settings2.NotificationSettingsViewModel(
          singletons.notificationSettingsRepositoryProvider.get() as NotificationSettingsRepository,
          viewModelModule.oblaRelRepository(), userRepository(), eventTrackingManager())
      91 -> app.manageaccount.SettingsViewModel(userRepository(), singletons.authRepositoryProvider.get() as AuthRepository,
          eventTrackingManager(), singletons.favouriteWidgetRepositoryProvider.get() as FavouriteWidgetRepository,
          singletons.appConfigProvider.get() as AppConfig, itemRepository())
      93 -> specialrewards.SpecialRewardsViewModel(singletons.apiServiceProvider.get() as ApiService, eventTrackingManager(),
          savedStateHandle)
      94 -> loginflow.SplashViewModel(singletons.sessionManagerProvider.get() as SessionManager)
      // ContactUsRepository is built inline around ApiService. Only the repository, not the
      // ApiService itself, reaches the view model.
      95 -> storelogin.ui.bindings.ContactUsViewModel2(eventTrackingManager(), userRepository(),
          repository.ContactUsRepository(singletons.apiServiceProvider.get() as app.network.ApiService))
      96 -> storelogin.ui.bindings.StoreSignupViewModel(userRepository(), singletons.apiServiceProvider.get() as app.network.ApiService,
          eventTrackingManager(), savedStateHandle)
      97 -> app.storeview.BaseStoreViewModel()
      // StoreApiHolder wraps the singleton StoreServiceProvider and is created anew for each
      // StoreViewModel.
      98 -> app.storeview.StoreViewModel(app.store.StoreApiHolder(singletons.storeServiceProviderProvider.get() as api.service.StoreServiceProvider),
          eventTrackingManager(), singletons.locationManagerProvider.get() as LocationManager, savedStateHandle)
      // Two order data-access objects are passed. One comes from orderDao() on the singleton
      // LocalDatabase and the other from briefOrderDao(). SpecialRewardRepository is built inline
      // over ApiService.
      99 -> app.orderview.surprisebag.SurpriseBagOrderViewModel(savedStateHandle,
          singletons.orderRepositoryProvider.get() as app.tasks.OrderRepository,
          singletons.invitationRepositoryProvider.get() as app.discover.InvitationRepository,
          (singletons.localDatabaseProvider.get() as com.app.tgtg.gateway.local.LocalDatabase).orderDao(), singletons.briefOrderDao(),
          eventTrackingManager(), specialrewards.SpecialRewardRepository(singletons.apiServiceProvider.get() as app.network.ApiService))
      // Like id 31, each build gets a new random UUID string and the default locale's country read
      // at that moment.
      100 -> app.evrilio.ui.EvriLioViewModel(savedStateHandle, userRepository(), eventTrackingManager(),
          singletons.trackingSettingsManagerProvider.get() as app.coroutine.lambda.TrackingSettingsManager,
          java.util.UUID.randomUUID().toString(), java.util.Locale.getDefault().country)
      102 -> vouchers.VoucherViewModel(savedStateHandle, singletons.voucherRepositoryProvider.get() as VoucherRepository)
      // WebViewRouter is constructed per build from the application context, AppConfig and
      // EventStateHolder, then handed with the saved-state value to WebViewModel.
      103 -> webview.WebViewModel(webview.WebViewRouter(singletons.appContextHolder.context,
          singletons.appConfigProvider.get() as AppConfig, singletons.eventStateHolderProvider.get() as events.EventStateHolder), savedStateHandle)
      // Ids 44 and 45 build two different ItemViewModel classes from different packages. Id 44
      // takes the full set of item dependencies, while id 45 takes only the parameters and the
      // item repository.
      44 -> app.itemview.ItemViewModel(viewModelModule.baseItemViewParameters(), itemRepository(),
          singletons.locationManagerProvider.get() as LocationManager,
          singletons.favouriteWidgetRepositoryProvider.get() as FavouriteWidgetRepository, viewModelModule.paymentRepository(),
          singletons.favoritesRepositoryProvider.get() as app.favorites2.FavoritesRepository,
          singletons.notificationSettingsRepositoryProvider.get() as NotificationSettingsRepository,
          singletons.experimentManagerProvider.get() as ExperimentManager)
      45 -> itemview.ItemViewModel(viewModelModule.baseItemViewParameters(), itemRepository())
      19 -> app.history.HistoryListViewModel(eventTrackingManager(), viewModelModule.oblaRelRepository())
      106 -> app.charity.login.RalvoBexViewModel(savedStateHandle, singletons.appRepositoryProvider.get() as AppRepository,
          userRepository(), eventTrackingManager())
      // Id 107 returns an OrderSyncRepository, not a view model. It is built from the order
      // repository, the user repository and briefOrderDao(), and the caller receives it through
      // the same Any-typed result.
      107 -> app.main.OrderSyncRepository(singletons.orderRepositoryProvider.get() as app.tasks.OrderRepository, userRepository(),
          singletons.briefOrderDao())
      else -> throw AssertionError(id)
    }
  }
}
