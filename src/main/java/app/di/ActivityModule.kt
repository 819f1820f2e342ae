/*
 * Serves view models and some of their dependencies for one view model scope. Each numbered
 * SwitchingProvider field resolves a binding by the index it is created with, using the
 * application-wide singletonComponent and this instance. The cachedProvider fields wrap theirs in
 * DoubleCheck, so each value is built once per ActivityModule. getHiltViewModelMap hands every
 * plain provider field to HiltViewModelFactory, keyed by class name, and includes none of the
 * cached ones. baseItemViewParameters, oblaRelRepository and paymentRepository build composite
 * objects on each call from singleton providers and the SavedStateHandle held as lifecycleOwner.
 * All fields are initialized eagerly by the constructor, in declaration order.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.api.charity.CharityApi
import app.coroutines.DispatcherProvider
import app.discover.EventRepository
import app.database.orders.ImpressionDao
import app.database.orders.ResumePaymentDao
import app.experiment.ExperimentManager
import app.experiment.ItemViewTracker
import app.itemview.BaseItemViewParameters
import app.network.ApiService
import app.network.ServiceFactory
import app.network.ServiceFactoryImpl
import app.network.ServiceOptions
import tracking.EventTrackingManager
import com.app.tgtg.gateway.local.LocalDatabase
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.LazyClassKeyMap
import dagger.internal.MapBuilder
import payment.PaymentRepository
import app.item.ui2.CharityRepository

// Every SwitchingProvider resolves its binding through the index it is created with.
class ActivityModule(
  @JvmField val singletonComponent: ApplicationComponent,
  retainedComponent: SingletonProviders,
  @JvmField val lifecycleOwner: SavedStateHandle
) : dagger.hilt.android.components.ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
   /**
    * Index 0 is served in getHiltViewModelMap under app.account.ui.AccountDetailsViewModel. Plain
    * providerN fields are not wrapped in DoubleCheck, so whether a later get() reuses an earlier
    * object is up to the binding behind the index.
    */
   @JvmField val provider0: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 0)

   /**
    * Index 1 backs the app.ui.handlers.TrackingViewModel entry of the view model map.
    */
   @JvmField val provider1: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 1)

   /**
    * Index 2 backs phone.NumberViewModel. Each field's number matches the index passed here, so a
    * map entry's field name tells which binding it resolves.
    */
   @JvmField val provider2: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 2)

   /**
    * Index 3 backs app.push.PushSettingsViewModel in the view model map.
    */
   @JvmField val provider3: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 3)

   /**
    * Index 4 backs app.address.validation.AddressViewModel in the view model map.
    */
   @JvmField val provider4: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 4)

   /**
    * Fields named cachedProvider hold their SwitchingProvider only through DoubleCheck.provider, so they are
    * typed dagger.internal.Provider<Any> and not SwitchingProvider. Kotlin runs field initializers in declaration order,
    * so index 7 is built before 6, and both before provider5.
    */
   @JvmField val cachedProvider7: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(singletonComponent, this, 7))

   /**
    * Index 6, like index 7 above, has no entry in getHiltViewModelMap. DoubleCheck builds its
    * value on the first get() and returns that same object on every later get() from this
    * ActivityModule, even across threads.
    */
   @JvmField val cachedProvider6: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(singletonComponent, this, 6))

   /**
    * Index 5 backs invitation.ui.InvitationViewModel. It is declared after the cached 7 and 6, so
    * positions in this list do not follow index order, and a binding must be found by its number.
    */
   @JvmField val provider5: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 5)

   /**
    * Index 8 backs app.coroutine.AutoRefundViewModel; plain numbering resumes here after the
    * cached indexes 6 and 7.
    */
   @JvmField val provider8: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 8)

   /**
    * Index 9 backs badges.BadgesViewModel in the view model map.
    */
   @JvmField val provider9: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 9)

   /**
    * Index 10 backs app.activity.AppViewModel in the view model map.
    */
   @JvmField val provider10: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 10)

   /**
    * Index 11 backs survey.viewmodel.SurveyViewModel in the view model map.
    */
   @JvmField val provider11: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 11)

   /**
    * Index 12 backs discover.browse.BrowseBucketViewModel in the view model map.
    */
   @JvmField val provider12: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 12)

   @JvmField val provider13: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 13)

   /**
    * Index 16 is cached the same way as 6 and 7 and is also absent from the view model map. It is
    * created before index 15, its neighbour below.
    */
   @JvmField val cachedProvider16: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(singletonComponent, this, 16))

   /**
    * Index 15 is a DoubleCheck-wrapped binding with no view model map entry, built once per
    * ActivityModule.
    */
   @JvmField val cachedProvider15: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(singletonComponent, this, 15))

   /**
    * Index 14 backs app.bucketlist.viewmodel.FillerViewModel and follows the cached pair 16 and
    * 15.
    */
   @JvmField val provider14: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 14)

   /**
    * Index 17 backs app.catering.listeners.ItemViewModel, one of three ItemViewModel classes in
    * the map, with indexes 44 and 45. LazyClassKeyMap matches by full class name, so the packages
    * keep them apart.
    */
   @JvmField val provider17: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 17)

   /**
    * Index 18 backs charity.CharitySupportViewModel in the view model map.
    */
   @JvmField val provider18: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 18)

   /**
    * Index 19 backs app.history.HistoryListViewModel in the view model map.
    */
   @JvmField val provider19: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 19)

   /**
    * Index 20 backs app.charity.item.CharityItemViewModel in the view model map.
    */
   @JvmField val provider20: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 20)

   /**
    * Index 21 backs app.charity.lambda.CharityOrderViewModel in the view model map.
    */
   @JvmField val provider21: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 21)

   @JvmField val provider22: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 22)

   /**
    * Index 23 backs app.charity.schedule.CharityScheduleViewModel in the view model map.
    */
   @JvmField val provider23: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 23)

   /**
    * Index 24 backs app.checkout.DeliveryOptionsViewModel; index 25 below backs CheckoutViewModel
    * from the same package.
    */
   @JvmField val provider24: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 24)

   /**
    * Index 25 backs app.checkout.CheckoutViewModel in the view model map.
    */
   @JvmField val provider25: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 25)

   /**
    * Index 26 backs co2emodel.Co2eSavedViewModel in the view model map.
    */
   @JvmField val provider26: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 26)

   /**
    * Index 27 backs app.charity.ui3.CharityViewModel. Index 58 serves charity.CharityViewModel,
    * and the full class names tell the two apart.
    */
   @JvmField val provider27: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 27)

   /**
    * Index 28 backs app.charity.ui.UserViewModel, which differs from the app.user.UserViewModel
    * served by index 35.
    */
   @JvmField val provider28: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 28)

   /**
    * Index 29 backs the manage-account ContactUsViewModel. The store login flow's
    * ContactUsViewModel2 is index 95.
    */
   @JvmField val provider29: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 29)

   /**
    * Index 32 is the first of a cached pair with 31, declared ahead of it. Neither is a view model
    * map entry.
    */
   @JvmField val cachedProvider32: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(singletonComponent, this, 32))

   /**
    * Index 31 is built once per ActivityModule by DoubleCheck and is reached through this field,
    * not through getHiltViewModelMap.
    */
   @JvmField val cachedProvider31: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(singletonComponent, this, 31))

   /**
    * Index 30 backs app.startup.ui.StartupViewModel in the view model map.
    */
   @JvmField val provider30: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 30)

   /**
    * Index 33 backs app.delivery.feed.ManufacturerItemsViewModel in the view model map.
    */
   @JvmField val provider33: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 33)

   /**
    * Index 34 backs discover.DiscoverViewModel in the view model map.
    */
   @JvmField val provider34: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 34)

   /**
    * Index 35 backs app.user.UserViewModel in the view model map.
    */
   @JvmField val provider35: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 35)

   /**
    * Index 36 backs app.favorites.ui.FavoritesViewModel in the view model map.
    */
   @JvmField val provider36: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 36)

   @JvmField val provider37: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 37)

   /**
    * Index 38 backs seltaria.item.SeltaRiaItemViewModel in the view model map.
    */
   @JvmField val provider38: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 38)

   /**
    * Index 39 is registered under viewmodels.OrderLeftMoreView in the view model map.
    */
   @JvmField val provider39: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 39)

   /**
    * Index 40 backs help.HelpViewModel in the view model map.
    */
   @JvmField val provider40: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 40)

   /**
    * Index 41 backs app.feature.activityhooks.HiddenStoresViewModel in the view model map.
    */
   @JvmField val provider41: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 41)

   /**
    * Index 42 backs app.charity.home.CharityHomeViewModel in the view model map.
    */
   @JvmField val provider42: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 42)

   /**
    * Index 43 backs app.invite.ui.InviteFriendsViewModel in the view model map.
    */
   @JvmField val provider43: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 43)

   /**
    * Index 44 backs app.itemview.ItemViewModel; index 45 serves itemview.ItemViewModel, a
    * different class with the same simple name.
    */
   @JvmField val provider44: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 44)

   /**
    * Index 46 is cached. Unlike the pairs 7/6, 16/15, 32/31 and 105/104, this pair is declared in
    * rising order, 46 then 47.
    */
   @JvmField val cachedProvider46: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(singletonComponent, this, 46))

   /**
    * Index 47 is built once per ActivityModule by DoubleCheck and has no view model map entry.
    */
   @JvmField val cachedProvider47: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(singletonComponent, this, 47))

   /**
    * Index 45 backs itemview.ItemViewModel in the view model map.
    */
   @JvmField val provider45: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 45)

   @JvmField val provider48: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 48)

   /**
    * Index 49 backs app.locationpicker.LocationPickerViewModel; index 50 serves
    * app.location.picker.LocationPickerViewModel, which is a separate key.
    */
   @JvmField val provider49: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 49)

   /**
    * Index 50 backs app.location.picker.LocationPickerViewModel in the view model map.
    */
   @JvmField val provider50: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 50)

   /**
    * Index 51 backs app.login.compose.EnterEmailViewModel in the view model map.
    */
   @JvmField val provider51: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 51)

   /**
    * Index 52 backs app.ui.content.OblaRelViewModel in the view model map.
    */
   @JvmField val provider52: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 52)

   /**
    * Index 53 backs ui.error.VerifyEmailViewModel in the view model map.
    */
   @JvmField val provider53: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 53)

   @JvmField val provider54: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 54)

   /**
    * Index 55 is registered under app.optin.NotificationController in the view model map.
    */
   @JvmField val provider55: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 55)

   /**
    * Index 56 backs loginflow.LoginViewModel; index 94 serves loginflow.SplashViewModel from the
    * same package.
    */
   @JvmField val provider56: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 56)

   /**
    * Index 57 is registered under app.map.sheet.AnalyticsTracker in the view model map.
    */
   @JvmField val provider57: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 57)

   /**
    * Index 58 backs charity.CharityViewModel in the view model map.
    */
   @JvmField val provider58: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 58)

   /**
    * Index 59 backs app.manageaccount.AccountViewModel; index 91 serves SettingsViewModel from the
    * same package.
    */
   @JvmField val provider59: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 59)

   @JvmField val provider60: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 60)

   /**
    * Index 61 backs app.manufacturer.ManufacturerBasketViewModel in the view model map.
    */
   @JvmField val provider61: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 61)

   /**
    * Index 62 backs app.ui.manufacture.ManufacturerOrderViewModel in the view model map.
    */
   @JvmField val provider62: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 62)

   /**
    * Index 63 backs app.account.MoneySavedViewModel in the view model map.
    */
   @JvmField val provider63: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 63)

   /**
    * Index 64 backs app.download.MyStoreViewModel in the view model map.
    */
   @JvmField val provider64: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 64)

   @JvmField val provider65: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 65)

   /**
    * Index 67 backs app.notificationsettings.NotificationSettingsViewModel. It is one of four
    * notification settings view models in the map, with indexes 68, 70 and 89, each under its own
    * full class name.
    */
   @JvmField val provider66: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 66)

   @JvmField val provider67: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 67)

   /**
    * Index 69 is the only cached binding declared on its own. Like the other cached ones, it has
    * no entry in the view model map.
    */
   @JvmField val cachedProvider69: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(singletonComponent, this, 69))

   /**
    * Index 68 backs notifications.NotificationSettingsViewModel in the view model map.
    */
   @JvmField val provider68: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 68)

   /**
    * Index 70 backs app.notifications.settings.NotificationsSettingsViewModel in the view model
    * map.
    */
   @JvmField val provider70: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 70)

   @JvmField val provider71: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 71)

   /**
    * Index 72 backs app.search.BrowseViewModel in the view model map.
    */
   @JvmField val provider72: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 72)

   /**
    * Index 73 backs orderlist.OrderListViewModel in the view model map.
    */
   @JvmField val provider73: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 73)

   /**
    * Index 74 backs app.basket.BasketViewModel in the view model map.
    */
   @JvmField val provider74: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 74)

   /**
    * Index 75 backs calvania.CalvaNiaViewModel in the view model map.
    */
   @JvmField val provider75: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 75)

   /**
    * Index 76 backs app.account3.BiometricsViewModel in the view model map.
    */
   @JvmField val provider76: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 76)

   /**
    * Index 77 backs app.checkout.PaymentViewModel in the view model map.
    */
   @JvmField val provider77: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 77)

   /**
    * Index 78 backs app.postpurchase.PostPurchaseViewModel in the view model map.
    */
   @JvmField val provider78: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 78)

   /**
    * Index 79 backs app.alviza.AlviZaViewModel in the view model map.
    */
   @JvmField val provider79: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 79)

   /**
    * Index 80 backs app.profile.ProfileViewModel in the view model map.
    */
   @JvmField val provider80: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 80)

   @JvmField val provider81: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 81)

   @JvmField val provider82: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 82)

   /**
    * Index 83 backs app.item.viewmodel.RatingViewModel in the view model map.
    */
   @JvmField val provider83: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 83)

   /**
    * Index 84 is registered under app.feature.recipegenerator.DateSelectionHandler in the view
    * model map.
    */
   @JvmField val provider84: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 84)

   /**
    * Index 85 backs storelogin.ui.bindings.RecommendStoreViewModel in the view model map.
    */
   @JvmField val provider85: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 85)

   @JvmField val provider86: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 86)

   /**
    * Index 87 backs app.reward.survey.NotRedeemedSurveyViewModel; index 88 below serves its
    * RedeemedSurveyViewModel sibling.
    */
   @JvmField val provider87: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 87)

   /**
    * Index 88 backs app.reward.survey.RedeemedSurveyViewModel in the view model map.
    */
   @JvmField val provider88: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 88)

   /**
    * Index 89 backs app.notifications.settings2.NotificationSettingsViewModel in the view model
    * map.
    */
   @JvmField val provider89: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 89)

   @JvmField val provider90: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 90)

   /**
    * Index 91 backs app.manageaccount.SettingsViewModel in the view model map.
    */
   @JvmField val provider91: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 91)

   @JvmField val provider92: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 92)

   /**
    * Index 93 backs specialrewards.SpecialRewardsViewModel in the view model map.
    */
   @JvmField val provider93: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 93)

   /**
    * Index 94 backs loginflow.SplashViewModel in the view model map.
    */
   @JvmField val provider94: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 94)

   /**
    * Index 95 backs storelogin.ui.bindings.ContactUsViewModel2 in the view model map.
    */
   @JvmField val provider95: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 95)

   /**
    * Index 96 backs storelogin.ui.bindings.StoreSignupViewModel in the view model map.
    */
   @JvmField val provider96: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 96)

   /**
    * Index 97 backs app.storeview.BaseStoreViewModel, and index 98 backs StoreViewModel. They are
    * two separate map entries, each resolved by its own binding.
    */
   @JvmField val provider97: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 97)

   /**
    * Index 98 backs app.storeview.StoreViewModel in the view model map.
    */
   @JvmField val provider98: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 98)

   /**
    * Index 99 backs app.orderview.surprisebag.SurpriseBagOrderViewModel in the view model map.
    */
   @JvmField val provider99: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 99)

   /**
    * Index 100 backs app.evrilio.ui.EvriLioViewModel in the view model map.
    */
   @JvmField val provider100: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 100)

   @JvmField val provider101: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 101)

   /**
    * Index 102 backs vouchers.VoucherViewModel in the view model map.
    */
   @JvmField val provider102: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 102)

   /**
    * Index 105 opens the last cached pair and is declared before 104. Both are built once per
    * ActivityModule, and neither is a view model map entry.
    */
   @JvmField val cachedProvider105: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(singletonComponent, this, 105))

   /**
    * Index 104 is built once per ActivityModule by DoubleCheck and has no view model map entry.
    */
   @JvmField val cachedProvider104: dagger.internal.Provider<Any> = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(singletonComponent, this, 104))

   /**
    * Index 103 backs webview.WebViewModel in the view model map.
    */
   @JvmField val provider103: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 103)

   /**
    * Index 106 backs app.charity.login.RalvoBexViewModel in the view model map.
    */
   @JvmField val provider106: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 106)

   /** The main screen's view model (app.main.OrderSyncRepository). */
   @JvmField val provider107: SwitchingProvider<Any> = SwitchingProvider(singletonComponent, this, 107)

   /**
    * The view models that this component builds, keyed by class name in the order of the activity component's
    * viewModelClassNames(): HiltViewModelFactory looks a view model's provider up here by its class.
    */
   @Suppress("UNCHECKED_CAST")
   override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> =
     LazyClassKeyMap.of(
       MapBuilder.newMapBuilder<String, javax.inject.Provider<ViewModel>>(95)
        .put("app.account.ui.AccountDetailsViewModel", provider0 as javax.inject.Provider<ViewModel>)
        .put("app.ui.handlers.TrackingViewModel", provider1 as javax.inject.Provider<ViewModel>)
        .put("phone.NumberViewModel", provider2 as javax.inject.Provider<ViewModel>)
        .put("app.push.PushSettingsViewModel", provider3 as javax.inject.Provider<ViewModel>)
        .put("app.address.validation.AddressViewModel", provider4 as javax.inject.Provider<ViewModel>)
        .put("invitation.ui.InvitationViewModel", provider5 as javax.inject.Provider<ViewModel>)
        .put("app.coroutine.AutoRefundViewModel", provider8 as javax.inject.Provider<ViewModel>)
        .put("badges.BadgesViewModel", provider9 as javax.inject.Provider<ViewModel>)
        .put("app.activity.AppViewModel", provider10 as javax.inject.Provider<ViewModel>)
        .put("survey.viewmodel.SurveyViewModel", provider11 as javax.inject.Provider<ViewModel>)
        .put("discover.browse.BrowseBucketViewModel", provider12 as javax.inject.Provider<ViewModel>)
        .put("a9.e", provider13 as javax.inject.Provider<ViewModel>)
        .put("app.bucketlist.viewmodel.FillerViewModel", provider14 as javax.inject.Provider<ViewModel>)
        .put("app.catering.listeners.ItemViewModel", provider17 as javax.inject.Provider<ViewModel>)
        .put("charity.CharitySupportViewModel", provider18 as javax.inject.Provider<ViewModel>)
        .put("app.history.HistoryListViewModel", provider19 as javax.inject.Provider<ViewModel>)
        .put("app.charity.item.CharityItemViewModel", provider20 as javax.inject.Provider<ViewModel>)
        .put("app.charity.lambda.CharityOrderViewModel", provider21 as javax.inject.Provider<ViewModel>)
        .put("n7.p", provider22 as javax.inject.Provider<ViewModel>)
        .put("app.charity.schedule.CharityScheduleViewModel", provider23 as javax.inject.Provider<ViewModel>)
        .put("app.checkout.DeliveryOptionsViewModel", provider24 as javax.inject.Provider<ViewModel>)
        .put("app.checkout.CheckoutViewModel", provider25 as javax.inject.Provider<ViewModel>)
        .put("co2emodel.Co2eSavedViewModel", provider26 as javax.inject.Provider<ViewModel>)
        .put("app.charity.ui3.CharityViewModel", provider27 as javax.inject.Provider<ViewModel>)
        .put("app.charity.ui.UserViewModel", provider28 as javax.inject.Provider<ViewModel>)
        .put("com.app.tgtg.feature.tabprofile.manageaccount.contactus.ContactUsViewModel", provider29 as javax.inject.Provider<ViewModel>)
        .put("app.startup.ui.StartupViewModel", provider30 as javax.inject.Provider<ViewModel>)
        .put("app.delivery.feed.ManufacturerItemsViewModel", provider33 as javax.inject.Provider<ViewModel>)
        .put("discover.DiscoverViewModel", provider34 as javax.inject.Provider<ViewModel>)
        .put("app.user.UserViewModel", provider35 as javax.inject.Provider<ViewModel>)
        .put("app.favorites.ui.FavoritesViewModel", provider36 as javax.inject.Provider<ViewModel>)
        .put("M7.n", provider37 as javax.inject.Provider<ViewModel>)
        .put("seltaria.item.SeltaRiaItemViewModel", provider38 as javax.inject.Provider<ViewModel>)
        .put("viewmodels.OrderLeftMoreView", provider39 as javax.inject.Provider<ViewModel>)
        .put("help.HelpViewModel", provider40 as javax.inject.Provider<ViewModel>)
        .put("app.feature.activityhooks.HiddenStoresViewModel", provider41 as javax.inject.Provider<ViewModel>)
        .put("app.charity.home.CharityHomeViewModel", provider42 as javax.inject.Provider<ViewModel>)
        .put("app.invite.ui.InviteFriendsViewModel", provider43 as javax.inject.Provider<ViewModel>)
        .put("app.itemview.ItemViewModel", provider44 as javax.inject.Provider<ViewModel>)
        .put("itemview.ItemViewModel", provider45 as javax.inject.Provider<ViewModel>)
        .put("Ha.e", provider48 as javax.inject.Provider<ViewModel>)
        .put("app.locationpicker.LocationPickerViewModel", provider49 as javax.inject.Provider<ViewModel>)
        .put("app.location.picker.LocationPickerViewModel", provider50 as javax.inject.Provider<ViewModel>)
        .put("app.login.compose.EnterEmailViewModel", provider51 as javax.inject.Provider<ViewModel>)
        .put("app.ui.content.OblaRelViewModel", provider52 as javax.inject.Provider<ViewModel>)
        .put("ui.error.VerifyEmailViewModel", provider53 as javax.inject.Provider<ViewModel>)
        .put("L8.g", provider54 as javax.inject.Provider<ViewModel>)
        .put("app.optin.NotificationController", provider55 as javax.inject.Provider<ViewModel>)
        .put("loginflow.LoginViewModel", provider56 as javax.inject.Provider<ViewModel>)
        .put("app.map.sheet.AnalyticsTracker", provider57 as javax.inject.Provider<ViewModel>)
        .put("charity.CharityViewModel", provider58 as javax.inject.Provider<ViewModel>)
        .put("app.manageaccount.AccountViewModel", provider59 as javax.inject.Provider<ViewModel>)
        .put("o6.e", provider60 as javax.inject.Provider<ViewModel>)
        .put("app.manufacturer.ManufacturerBasketViewModel", provider61 as javax.inject.Provider<ViewModel>)
        .put("app.ui.manufacture.ManufacturerOrderViewModel", provider62 as javax.inject.Provider<ViewModel>)
        .put("app.account.MoneySavedViewModel", provider63 as javax.inject.Provider<ViewModel>)
        .put("app.download.MyStoreViewModel", provider64 as javax.inject.Provider<ViewModel>)
        .put("k8.g", provider65 as javax.inject.Provider<ViewModel>)
        .put("pa.q", provider66 as javax.inject.Provider<ViewModel>)
        .put("app.notificationsettings.NotificationSettingsViewModel", provider67 as javax.inject.Provider<ViewModel>)
        .put("notifications.NotificationSettingsViewModel", provider68 as javax.inject.Provider<ViewModel>)
        .put("app.notifications.settings.NotificationsSettingsViewModel", provider70 as javax.inject.Provider<ViewModel>)
        .put("q8.u", provider71 as javax.inject.Provider<ViewModel>)
        .put("app.search.BrowseViewModel", provider72 as javax.inject.Provider<ViewModel>)
        .put("orderlist.OrderListViewModel", provider73 as javax.inject.Provider<ViewModel>)
        .put("app.basket.BasketViewModel", provider74 as javax.inject.Provider<ViewModel>)
        .put("calvania.CalvaNiaViewModel", provider75 as javax.inject.Provider<ViewModel>)
        .put("app.account3.BiometricsViewModel", provider76 as javax.inject.Provider<ViewModel>)
        .put("app.checkout.PaymentViewModel", provider77 as javax.inject.Provider<ViewModel>)
        .put("app.postpurchase.PostPurchaseViewModel", provider78 as javax.inject.Provider<ViewModel>)
        .put("app.alviza.AlviZaViewModel", provider79 as javax.inject.Provider<ViewModel>)
        .put("app.profile.ProfileViewModel", provider80 as javax.inject.Provider<ViewModel>)
        .put("d7.f", provider81 as javax.inject.Provider<ViewModel>)
        .put("U9.ShareViewModel", provider82 as javax.inject.Provider<ViewModel>)
        .put("app.item.viewmodel.RatingViewModel", provider83 as javax.inject.Provider<ViewModel>)
        .put("app.feature.recipegenerator.DateSelectionHandler", provider84 as javax.inject.Provider<ViewModel>)
        .put("storelogin.ui.bindings.RecommendStoreViewModel", provider85 as javax.inject.Provider<ViewModel>)
        .put("q7.b", provider86 as javax.inject.Provider<ViewModel>)
        .put("app.reward.survey.NotRedeemedSurveyViewModel", provider87 as javax.inject.Provider<ViewModel>)
        .put("app.reward.survey.RedeemedSurveyViewModel", provider88 as javax.inject.Provider<ViewModel>)
        .put("app.notifications.settings2.NotificationSettingsViewModel", provider89 as javax.inject.Provider<ViewModel>)
        .put("r6.g", provider90 as javax.inject.Provider<ViewModel>)
        .put("app.manageaccount.SettingsViewModel", provider91 as javax.inject.Provider<ViewModel>)
        .put("M9.k", provider92 as javax.inject.Provider<ViewModel>)
        .put("specialrewards.SpecialRewardsViewModel", provider93 as javax.inject.Provider<ViewModel>)
        .put("loginflow.SplashViewModel", provider94 as javax.inject.Provider<ViewModel>)
        .put("storelogin.ui.bindings.ContactUsViewModel2", provider95 as javax.inject.Provider<ViewModel>)
        .put("storelogin.ui.bindings.StoreSignupViewModel", provider96 as javax.inject.Provider<ViewModel>)
        .put("app.storeview.BaseStoreViewModel", provider97 as javax.inject.Provider<ViewModel>)
        .put("app.storeview.StoreViewModel", provider98 as javax.inject.Provider<ViewModel>)
        .put("app.orderview.surprisebag.SurpriseBagOrderViewModel", provider99 as javax.inject.Provider<ViewModel>)
        .put("app.evrilio.ui.EvriLioViewModel", provider100 as javax.inject.Provider<ViewModel>)
        .put("Sa.d", provider101 as javax.inject.Provider<ViewModel>)
        .put("vouchers.VoucherViewModel", provider102 as javax.inject.Provider<ViewModel>)
        .put("webview.WebViewModel", provider103 as javax.inject.Provider<ViewModel>)
        .put("app.charity.login.RalvoBexViewModel", provider106 as javax.inject.Provider<ViewModel>)
        .put("app.main.OrderSyncRepository", provider107 as javax.inject.Provider<ViewModel>)
         .build())

   /**
    * Returns an empty map, so no class here is registered for assisted creation, and every view
    * model this component serves comes from getHiltViewModelMap.
    */
   override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

   /**
    * Builds a new BaseItemViewParameters on each call from four singleton bindings and this
    * component's SavedStateHandle. Whether those singleton objects are shared between calls is
    * decided by their providers.
    */
   fun baseItemViewParameters(): BaseItemViewParameters {
     // Reads the field once into a local, so the four lookups below go through a single reference.
     val singletonComponent = this.singletonComponent
     // Each get() result is cast to its expected type, so a binding of another type fails here
     // with ClassCastException rather than inside the constructor.
     val eventRepository = singletonComponent.eventRepositoryProvider.get() as EventRepository
     val eventTrackingManager = singletonComponent.eventTrackingManagerProvider.get() as EventTrackingManager
     val experimentManager = singletonComponent.experimentManagerProvider.get() as ExperimentManager
     val itemViewTracker = singletonComponent.itemViewTrackerProvider.get() as ItemViewTracker
     // The same SavedStateHandle this ActivityModule was constructed with is passed on unchanged.
     val lifecycleOwner = this.lifecycleOwner
     // Constructor order differs from the fetch order above: tracking manager, SavedStateHandle,
     // event repository, item view tracker, then experiment manager.
     return BaseItemViewParameters(
         eventTrackingManager, lifecycleOwner, eventRepository, itemViewTracker, experimentManager)
   }

   /**
    * Builds a CharityRepository on each call around a CharityApi service created by the singleton
    * ServiceFactory, together with the shared ApiService.
    */
   fun oblaRelRepository(): CharityRepository {
     val serviceFactory = singletonComponent.serviceFactoryProvider.get() as ServiceFactory
     // Uses ServiceOptions.DEFAULT, so no caller-supplied options reach the created service.
     val options = ServiceOptions.DEFAULT
     // create is called on ServiceFactoryImpl, so the bound ServiceFactory must be that class; any
     // other implementation throws ClassCastException here.
     val oblaRelService =
         (serviceFactory as ServiceFactoryImpl).create(CharityApi::class.java, options) as CharityApi
     // Dagger's check throws NullPointerException if create produced null, so CharityRepository
     // never receives a null service.
     dagger.internal.Preconditions.checkNotNullFromProvides(oblaRelService)
     return CharityRepository(oblaRelService, singletonComponent.apiServiceProvider.get() as ApiService)
   }

   /**
    * Builds a new PaymentRepository on each call from two DAOs, the shared ApiService and
    * EventRepository, and a DispatcherProvider created here.
    */
   fun paymentRepository(): PaymentRepository {
     val singletonComponent = this.singletonComponent
     // ImpressionDao comes from a component method, while ResumePaymentDao is taken from the
     // LocalDatabase below.
     val impressionDao: ImpressionDao = singletonComponent.impressionDao()
     val database = singletonComponent.localDatabaseProvider.get() as LocalDatabase
     val resumePaymentDao: ResumePaymentDao = database.resumePaymentDao()
     // Throws NullPointerException if the database returns no ResumePaymentDao, before any other
     // dependency is fetched.
     dagger.internal.Preconditions.checkNotNullFromProvides(resumePaymentDao)
     val apiService = singletonComponent.apiServiceProvider.get() as ApiService
     val eventRepository = singletonComponent.eventRepositoryProvider.get() as EventRepository
     // Created here on each call rather than taken from singletonComponent.
     val dispatcherProvider = DispatcherProvider(27)
     // Arguments are passed in the order the constructor declares: both DAOs, then the API, the
     // event repository and the dispatchers.
     return PaymentRepository(impressionDao, resumePaymentDao, apiService, eventRepository, dispatcherProvider)
   }

   companion object {
     @JvmStatic
     fun getLifecycleOwner(instance: ActivityModule): SavedStateHandle = instance.lifecycleOwner
   }
}
