/*
 * Builds the objects of an application dependency graph on demand, with one binding per integer
 * id. A provider created with a view-model component passes get() to ViewModelBindings. Otherwise
 * get() runs the branch for its id, which fetches dependencies from the ApplicationComponent's
 * provider fields and helper methods, and those may in turn run other branches. The class keeps no
 * cache, so whether callers share an instance depends on how the component holds these providers.
 * Several branches create persistent storage: preference DataStores, some of which pull named keys
 * out of SharedPreferences files on first use, and a Room database with a migration chain.
 */
package app.di

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import badges.BadgesRepository
import badgesapi.BadgesApi
import com.app.tgtg.gateway.local.LocalDatabase
import app.experiment.AppConfig
import app.experiment.ExperimentManager
import app.experiment.ItemViewTracker
import events.EventStateHolder
import config.TranslateAppComponent
import config.UserAgentProvider
import app.credentials.GoogleCredentialManager
import corruption.CorruptionFallback
import app.database.orders.BriefOrderDao
import app.device.DeviceIdProvider
import app.favorites2.FavoritesRepository
import hiddenstores.HiddenStoresRepository
import hiddenstoresapi.HiddenStoresApi
import app.itemfeed.ItemFeedRepository
import androidx.work.WorkManager
import java.util.LinkedHashSet
import java.util.UUID
import jobs.JobRegistry
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import app.discover.LocationRepository
import loyalty.LoyaltyCardRepository
import loyaltyapi.LoyaltyCardApi
import app.coroutine.lambda.FiltersRepository
import app.coroutine.lambda.LocationManager
import app.coroutine.lambda.Analytics
import app.coroutine.lambda.PreferenceStore
import app.coroutine.lambda.TokenManager
import app.coroutine.lambda.TrackingSettingsManager
import app.coroutine.lambda.TrackingSettingsReader
import migrations.DatabaseMigrations
import app.coroutines.DispatcherProvider
import app.network.ApiService
import app.network.AppApi
import app.network.OkHttpClientProvider
import network.NetworkStateHolder
import app.network.ServiceFactory
import app.network.ServiceFactoryImpl
import app.network.ServiceOptions
import app.coroutine4.NotificationSettingsRepository
import app.notification.NotificationSettingsApi
import onboarding.MyStoreOnboardingRepository
import onboardingapi.MyStoreOnboardingApi
import app.tasks.OrderRepository
import payments.PaymentRepository
import push.PushNotificationHandler
import app.recipe.network.ServiceHolder
import app.recipe.RecipeRepository
import remote.RemoteConfigRepository
import app.discover.AppRepository
import app.discover.AuthRepository
import repositories.BrowseRepository
import repositories.CatalogRepository
import repositories.ContentRepository
import app.discover.EventRepository
import app.discover.InvitationRepository
import app.discover.DiscoverRepository
import repositories.LookupRepository
import repositories.NearbyStoresRepository
import repositories.SessionManager
import app.discover.UserRepository
import searchapi.SearchApi
import sources.ContextValueSource
import stats.StatsRepository
import storage.DataStoreFileProvider
import store.StoreRepository
import api.service.StoreServiceProvider
import tracking.EventTrackingManager
import app.itemview.listeners.TranslationState
import util.UserRepositoryHelper
import app.discover.VoucherRepository
import app.evdebex.model.FavouriteWidgetRepository
import wrappers.AmplitudeWrapper
import wrappers.AppsFlyerWrapper
import wrappers.BrazeWrapper
import wrappers.FacebookEventWrapper
import wrappers.FirebaseWrapper

// @formatter:off
@Suppress("UNCHECKED_CAST")
public class SwitchingProvider<T>(
  @JvmField val component: ApplicationComponent,
  private val id: Int
) : dagger.internal.Provider<T> {
  /** Set for ActivityModule's view-model bindings, which ViewModelBindings builds by id. */
  private var viewModelComponent: dagger.hilt.android.components.ViewModelComponent? = null

  /**
   * With a view-model component attached, get() sends this id to ViewModelBindings and never
   * reaches the switch below, so the same number names a different binding in that mode.
   */
  constructor(component: ApplicationComponent, viewModelComponent: dagger.hilt.android.components.ViewModelComponent, id: Int) : this(component, id) {
    this.viewModelComponent = viewModelComponent
  }

  /**
   * The id picks one binding and each branch builds a fresh object. An id outside 0 to 76 throws
   * AssertionError carrying the id, so a new binding needs its own branch here.
   */
  override public fun `get`(): T {
    // Runs before the switch, so any non-null viewModelComponent wins. The cast to T is unchecked
    // because of erasure, so a mismatch between id and expected type only shows up as a
    // ClassCastException where the caller uses the result.
    viewModelComponent?.let { return ViewModelBindings.create(it, id) as T }
    // Each branch gets its dependencies by calling component providers at the moment it runs, so a
    // request for one object can first set off the construction of everything it needs, including
    // storage and network setup.
    when (id) {
      // The worker factory receives this provider plus a sub-id. Ids 34, 35 and 38 build the same
      // type with 1, 2 and 3, so only that second argument separates the four bindings.
      0 -> {
        @Suppress("UNCHECKED_CAST")
        return SwitchingWorkerFactory(this, 0) as T
      }
      1 -> {
        @Suppress("UNCHECKED_CAST")
        return AuthRepository(component.apiServiceProvider.get() as ApiService,
        component.tokenManagerProvider.get() as TokenManager, component.googleCredentialManagerProvider.get() as GoogleCredentialManager) as T
      }
      // The factory is cast to ServiceFactoryImpl because create is called on that type, so any
      // other ServiceFactory returned by the component would throw ClassCastException here.
      2 -> {
        val serviceFactory = component.serviceFactoryProvider.get() as ServiceFactory
        val apiService = (serviceFactory as ServiceFactoryImpl).create(ApiService::class.java, ServiceOptions.DEFAULT) as ApiService
        dagger.internal.Preconditions.checkNotNullFromProvides(apiService)
        @Suppress("UNCHECKED_CAST")
        return apiService as T
      }
      3 -> {
        @Suppress("UNCHECKED_CAST")
        return ServiceFactoryImpl(component.appConfigProvider.get() as AppConfig,
        component.appApiProvider.get() as AppApi) as T
      }
      4 -> {
        @Suppress("UNCHECKED_CAST")
        return AppConfig(component.appContextHolder.context, component.preferenceStoreProvider.get()
            as PreferenceStore) as T
      }
      // The returned PreferenceStore is new, but the three SharedPreferences handles are written
      // to static fields of PreferenceStore rather than to the instance, so every run of this
      // branch replaces them. They must be assigned before the migration below, which reads
      // PreferenceStore.appDataStorage.
      5 -> {
        val preferences = component.sharedPreferences()
        val userDataPrefs = component.appContextHolder.context.getSharedPreferences("TGTGp.PREF", 0)
        // checkNotNullFromProvides throws NullPointerException on a null handle, so a failed
        // lookup stops the build before any static field is assigned.
        dagger.internal.Preconditions.checkNotNullFromProvides(userDataPrefs)
        val appDataPrefs = component.appContextHolder.context.getSharedPreferences("TGTGas.PREF", 0)
        dagger.internal.Preconditions.checkNotNullFromProvides(appDataPrefs)
        val preferenceStore = PreferenceStore()
        PreferenceStore.currentLoginPrefs = preferences
        PreferenceStore.userPrefs = userDataPrefs
        PreferenceStore.appDataStorage = appDataPrefs
        // Per-user keys are prefixed with the current user id. With no user id nothing moves, and
        // old entries stay in place until a later build runs with a user present.
        val userId = Analytics.currentUserId()
        if (userId != null) {
          // Per-user values move from the app data storage to the user preferences.
          val bannerKey = userId + "_badgeBannerHistory"
          val bannerStorage = PreferenceStore.appDataStorage
          val bannerTarget = Analytics.getPreferences()
          val bannerHistory = bannerStorage.getString(bannerKey, null)
          // The value is copied first and then deleted, so an absent key leaves both stores
          // untouched and a repeated build does no harm. The two apply() calls are separate
          // asynchronous edits on different files, not one atomic move.
          if (bannerHistory != null) {
            bannerTarget.edit().putString(bannerKey, bannerHistory).apply()
            bannerStorage.edit().remove(bannerKey).apply()
          }
          val introCardKey = userId + "_alwaysOnProfileIntroCard"
          val introCardStorage = PreferenceStore.appDataStorage
          val introCardTarget = Analytics.getPreferences()
          // Same move for the intro-card entry. getString throws ClassCastException if the value
          // stored under this key is not a string.
          val introCard = introCardStorage.getString(introCardKey, null)
          if (introCard != null) {
            introCardTarget.edit().putString(introCardKey, introCard).apply()
            introCardStorage.edit().remove(introCardKey).apply()
          }
          // The old boolean translation flag is replaced by a stored TranslationPreference name.
          val translationPrefs = Analytics.getPreferences()
          // There are three outcomes: null when no old flag exists, otherwise the stored boolean.
          // The default true is only returned if the key disappears between contains and
          // getBoolean.
          val translated: Boolean?
          if (!translationPrefs.contains("${Analytics.currentUserId()}_userPrefersTranslatedItemDescription")) {
            translated = null
          } else {
            translated = Analytics.getPreferences().getBoolean(
                "${Analytics.currentUserId()}_userPrefersTranslatedItemDescription", true)
          }
          // true becomes TranslationState.TRANSLATED and false becomes TRANSLATE, saved by enum
          // name. The boolean key is then removed, so later builds find nothing and skip this
          // block.
          if (translated != null) {
            Analytics.saveTranslationStatus((if (translated) TranslationState.TRANSLATED else TranslationState.TRANSLATE).name)
            Analytics.getPreferences().edit()
                .remove("${Analytics.currentUserId()}_userPrefersTranslatedItemDescription").apply()
          }
        }
        @Suppress("UNCHECKED_CAST")
        return preferenceStore as T
      }
      // Contexts.getApplication unwraps the application context to the Application. The same
      // correlation id provider also feeds AmplitudeWrapper and FirebaseWrapper.
      6 -> {
        @Suppress("UNCHECKED_CAST")
        return OkHttpClientProvider(dagger.hilt.android.internal.Contexts.getApplication(component.appContextHolder.context), component.tokenManagerProvider.get() as TokenManager, component.correlationIdProvider.get() as String, component.appConfigProvider.get() as AppConfig) as T
      }
      // TokenManager reads from a preferences DataStore supplied by the component rather than
      // opening one itself.
      7 -> {
        @Suppress("UNCHECKED_CAST")
        return TokenManager(component.tokenDataStoreProvider.get() as DataStore<Preferences>) as T
      }
      // Creates the token DataStore. On first access, SharedPreferencesMigration copies the three
      // listed keys from the named SharedPreferences file and then deletes them there, while keys
      // not listed stay behind. If the stored file cannot be read, ReplaceFileCorruptionHandler
      // substitutes the fallback's contents instead of failing.
      8 -> {
        val context = component.appContextHolder.context
        val corruptionHandler = ReplaceFileCorruptionHandler(CorruptionFallback(22))
        val keys = arrayOf("accessToken", "refreshToken", "accessTokenExpiresAtUtc")
        val migrations = listOf(SharedPreferencesMigration(context, "TGTG.PREF", setOf(*keys)))
        // DataStore allows only one active instance per file in a process, and this branch opens a
        // new one on each call, so it must run once per file. The IO scope with a SupervisorJob
        // keeps one failed child job from cancelling the store's scope.
        @Suppress("UNCHECKED_CAST")
        return PreferenceDataStoreFactory.create(corruptionHandler, migrations,
            CoroutineScope(Dispatchers.IO + SupervisorJob()), DataStoreFileProvider(context, 4)) as T
      }
      // Each call makes a fresh random UUID, so consumers only share a correlation id if the
      // component keeps a single result.
      9 -> {
        val correlationId = UUID.randomUUID().toString()
        dagger.internal.Preconditions.checkNotNullFromProvides(correlationId)
        @Suppress("UNCHECKED_CAST")
        return correlationId as T
      }
      10 -> {
        @Suppress("UNCHECKED_CAST")
        return GoogleCredentialManager() as T
      }
      // SessionManager takes thirteen collaborators, seven of them repositories, so requesting it
      // builds each of those first unless the component already holds them.
      11 -> {
        @Suppress("UNCHECKED_CAST")
        return SessionManager(component.appContextHolder.context,
        component.coroutineScopeProvider.get() as CoroutineScope, component.apiServiceProvider.get() as ApiService,
        component.userRepositoryProvider.get() as UserRepository, component.authRepositoryProvider.get() as AuthRepository, component.orderRepositoryProvider.get() as OrderRepository,
        component.appRepositoryProvider.get() as AppRepository, component.eventRepositoryProvider.get() as EventRepository,
        component.notificationSettingsRepositoryProvider.get() as NotificationSettingsRepository, component.favouriteWidgetRepositoryProvider.get()
            as FavouriteWidgetRepository, component.trackingSettingsManagerProvider.get() as TrackingSettingsManager,
        component.eventTrackingManagerProvider.get() as EventTrackingManager, component.notificationManager()) as
            T
      }
      // The SupervisorJob lets one failed child coroutine end without cancelling its siblings or
      // the scope, and nothing here ever cancels the scope.
      12 -> {
        @Suppress("UNCHECKED_CAST")
        return CoroutineScope(SupervisorJob() + Dispatchers.Default) as T
      }
      // The database's biodataDao is null-checked before it is passed on. This repository also
      // receives briefOrderDao, impressionDao and a new UserRepositoryHelper on each build.
      13 -> {
        @Suppress("UNCHECKED_CAST")
        return UserRepository(component.appContextHolder.context,
        component.coroutineScopeProvider.get() as CoroutineScope, component.apiServiceProvider.get() as ApiService,
        component.locationManagerProvider.get() as LocationManager, component.eventTrackingManagerProvider.get()
            as EventTrackingManager, (component.localDatabaseProvider.get() as LocalDatabase).biodataDao().also { dagger.internal.Preconditions.checkNotNullFromProvides(it) },
        component.briefOrderDao(), component.impressionDao(), component.tokenManagerProvider.get()
            as TokenManager, component.appConfigProvider.get() as AppConfig, component.notificationManager(),
        component.userKey(), component.sharedPreferences(),
        component.experimentManagerProvider.get() as ExperimentManager, component.deviceIdProviderProvider.get()
            as DeviceIdProvider, UserRepositoryHelper(),
        component.preferenceStoreProvider.get() as PreferenceStore) as T
      }
      14 -> {
        @Suppress("UNCHECKED_CAST")
        return LocationManager(component.appContextHolder.context, component.apiServiceProvider.get()
            as ApiService) as T
      }
      // EventTrackingManager is built empty and filled through properties. All six collaborators
      // are set before trackingEnabled is decided, so the manager is complete when enable() runs
      // on two of them.
      15 -> {
        val amplitudeWrapper = component.amplitudeWrapperProvider.get() as AmplitudeWrapper
        val brazeWrapper = component.brazeWrapperProvider.get() as BrazeWrapper
        val appsFlyerWrapper = component.appsFlyerWrapperProvider.get() as AppsFlyerWrapper
        val firebaseWrapper = component.firebaseWrapperProvider.get() as FirebaseWrapper
        val trackingSettingsManager = component.trackingSettingsManagerProvider.get() as TrackingSettingsManager
        val facebookEventWrapper = component.facebookWrapperProvider.get() as FacebookEventWrapper
        val eventTrackingManager = EventTrackingManager()
        eventTrackingManager.amplitudeWrapper = amplitudeWrapper
        eventTrackingManager.brazeWrapper = brazeWrapper
        eventTrackingManager.appsFlyerWrapper = appsFlyerWrapper
        eventTrackingManager.firebaseWrapper = firebaseWrapper
        eventTrackingManager.trackingSettingsManager = trackingSettingsManager
        eventTrackingManager.facebookEventWrapper = facebookEventWrapper
        // runBlocking blocks the calling thread until TrackingSettingsReader finishes. Only when
        // it yields true is trackingEnabled copied from isTrackingAllowed(); otherwise it keeps
        // whatever value the manager starts with.
        if (runBlocking(EmptyCoroutineContext, TrackingSettingsReader(trackingSettingsManager, null, 1)) as Boolean) {
          eventTrackingManager.trackingEnabled = trackingSettingsManager.isTrackingAllowed()
        }
        // Only the AppsFlyer and Firebase wrappers are switched on here, and only when tracking
        // ended up enabled. The Amplitude, Braze and Facebook wrappers are never enabled in this
        // branch.
        if (eventTrackingManager.trackingEnabled) {
          appsFlyerWrapper.enable()
          firebaseWrapper.enable()
        }
        @Suppress("UNCHECKED_CAST")
        return eventTrackingManager as T
      }
      16 -> {
        @Suppress("UNCHECKED_CAST")
        return AmplitudeWrapper(component.appContextHolder.context, component.correlationIdProvider.get()
            as String, component.appConfigProvider.get() as AppConfig) as T
      }
      17 -> {
        @Suppress("UNCHECKED_CAST")
        return BrazeWrapper(component.appContextHolder.context,
        component.experimentManagerProvider.get() as ExperimentManager) as T
      }
      18 -> {
        @Suppress("UNCHECKED_CAST")
        return ExperimentManager() as T
      }
      19 -> {
        @Suppress("UNCHECKED_CAST")
        return AppsFlyerWrapper(component.appContextHolder.context, component.trackingSettingsManagerProvider.get()
            as TrackingSettingsManager) as T
      }
      // The settings DataStore is injected through a property after construction, so the manager
      // cannot reach that store until this assignment runs.
      20 -> {
        val settingsDataStore = component.settingsDataStoreProvider.get() as DataStore<Preferences>
        val trackingSettingsManager = TrackingSettingsManager()
        trackingSettingsManager.settingsDataStore = settingsDataStore
        @Suppress("UNCHECKED_CAST")
        return trackingSettingsManager as T
      }
      // Creates the settings DataStore, moving the two tracking keys out of the same
      // SharedPreferences file that id 5 opens as PreferenceStore.userPrefs. After migration those
      // keys no longer exist there.
      21 -> {
        val context = component.appContextHolder.context
        val corruptionHandler = ReplaceFileCorruptionHandler(CorruptionFallback(20))
        val keys = arrayOf("allowMarketingDataCollection", "isTrackingSettingsSaved")
        val migrations = listOf(SharedPreferencesMigration(context, "TGTGp.PREF", setOf(*keys)))
        @Suppress("UNCHECKED_CAST")
        return PreferenceDataStoreFactory.create(corruptionHandler, migrations,
            CoroutineScope(Dispatchers.IO + SupervisorJob()), DataStoreFileProvider(context, 2)) as T
      }
      22 -> {
        @Suppress("UNCHECKED_CAST")
        return FirebaseWrapper(component.appContextHolder.context, component.correlationIdProvider.get()
            as String) as T
      }
      23 -> {
        @Suppress("UNCHECKED_CAST")
        return FacebookEventWrapper(component.appContextHolder.context) as T
      }
      // Opens the Room database file "receiptdb" with forty-two migration objects. Room chains
      // them from the stored schema version to the current one and throws on open when no path
      // exists from a version not marked destructive.
      24 -> {
        val builder = androidx.room.Room.databaseBuilder(component.appContextHolder.context, LocalDatabase::class.java, "receiptdb")
        builder.addMigrations(DatabaseMigrations.MIGRATION_1, DatabaseMigrations.MIGRATION_2, DatabaseMigrations.MIGRATION_3,
            DatabaseMigrations.MIGRATION_4, DatabaseMigrations.MIGRATION_5, DatabaseMigrations.MIGRATION_6,
            DatabaseMigrations.MIGRATION_7, DatabaseMigrations.MIGRATION_8, DatabaseMigrations.MIGRATION_9,
            DatabaseMigrations.MIGRATION_10, DatabaseMigrations.MIGRATION_11, DatabaseMigrations.MIGRATION_12,
            DatabaseMigrations.MIGRATION_13, DatabaseMigrations.MIGRATION_14, DatabaseMigrations.MIGRATION_15,
            DatabaseMigrations.MIGRATION_16, DatabaseMigrations.MIGRATION_17, DatabaseMigrations.MIGRATION_18,
            DatabaseMigrations.MIGRATION_19, DatabaseMigrations.MIGRATION_20, DatabaseMigrations.MIGRATION_21,
            DatabaseMigrations.MIGRATION_22, DatabaseMigrations.MIGRATION_23, DatabaseMigrations.MIGRATION_24,
            DatabaseMigrations.MIGRATION_25, DatabaseMigrations.MIGRATION_26, DatabaseMigrations.MIGRATION_27,
            DatabaseMigrations.MIGRATION_28, DatabaseMigrations.MIGRATION_29, DatabaseMigrations.MIGRATION_30,
            DatabaseMigrations.MIGRATION_31, DatabaseMigrations.MIGRATION_32, DatabaseMigrations.MIGRATION_33,
            DatabaseMigrations.MIGRATION_34, DatabaseMigrations.MIGRATION_35, DatabaseMigrations.MIGRATION_36,
            DatabaseMigrations.MIGRATION_37, DatabaseMigrations.MIGRATION_38, DatabaseMigrations.MIGRATION_39,
            DatabaseMigrations.MIGRATION_40, DatabaseMigrations.MIGRATION_41, DatabaseMigrations.MIGRATION_42)
        // Schema versions 1 to 6 are recreated instead of migrated.
        val startVersions = intArrayOf(1, 2, 3, 4, 5, 6)
        // Each call adds one start version whose database is dropped and recreated, losing its
        // rows. A migration added later must not start or end at any of these versions, since
        // Room's build() rejects that overlap.
        for (index in 0 until 6) {
          builder.fallbackToDestructiveMigrationFrom(startVersions[index])
        }
        // A database whose stored version is newer than this app's schema is wiped and recreated
        // instead of failing to open.
        builder.fallbackToDestructiveMigrationOnDowngrade(true)
        @Suppress("UNCHECKED_CAST")
        return builder.build() as T
      }
      25 -> {
        @Suppress("UNCHECKED_CAST")
        return DeviceIdProvider(ContextValueSource(component.appContextHolder.context, 9)) as T
      }
      // OrderRepository gets both the component's briefOrderDao() and the database's orderDao,
      // plus the invitation, user and tracking objects.
      26 -> {
        @Suppress("UNCHECKED_CAST")
        return OrderRepository(component.appContextHolder.context, component.briefOrderDao(),
        component.briefOrderConverters(), component.apiServiceProvider.get() as ApiService,
        component.invitationRepositoryProvider.get() as InvitationRepository, component.eventTrackingManagerProvider.get()
            as EventTrackingManager, component.userRepositoryProvider.get() as UserRepository,
            (component.localDatabaseProvider.get() as com.app.tgtg.gateway.local.LocalDatabase).orderDao()) as T
      }
      27 -> {
        @Suppress("UNCHECKED_CAST")
        return InvitationRepository(component.appContextHolder.context, component.briefOrderDao(),
        component.apiServiceProvider.get() as ApiService) as T
      }
      28 -> {
        @Suppress("UNCHECKED_CAST")
        return AppRepository(component.sharedPreferences(), component.apiServiceProvider.get()
            as ApiService) as T
      }
      // EventRepository also null-checks biodataDao and receives a preferences DataStore from
      // localDataStoreProvider.
      29 -> {
        @Suppress("UNCHECKED_CAST")
        return EventRepository(component.appContextHolder.context,
        component.coroutineScopeProvider.get() as CoroutineScope, component.apiServiceProvider.get() as ApiService,
        component.authRepositoryProvider.get() as AuthRepository, component.userRepositoryProvider.get()
            as UserRepository, (component.localDatabaseProvider.get() as LocalDatabase).biodataDao().also { dagger.internal.Preconditions.checkNotNullFromProvides(it) },
        component.appConfigProvider.get() as AppConfig,
        component.localDataStoreProvider.get() as DataStore<Preferences>) as T
      }
      // Creates a DataStore that takes the "heartbeat" and "session" keys from the file that id 5
      // opens as appDataStorage. The per-user keys that id 5 moves out of that file are different
      // ones.
      30 -> {
        val context = component.appContextHolder.context
        val corruptionHandler = ReplaceFileCorruptionHandler(CorruptionFallback(18))
        val keys = arrayOf("heartbeat", "session")
        val migrations = listOf(SharedPreferencesMigration(context, "TGTGas.PREF", setOf(*keys)))
        @Suppress("UNCHECKED_CAST")
        return PreferenceDataStoreFactory.create(corruptionHandler, migrations,
            CoroutineScope(Dispatchers.IO + SupervisorJob()), DataStoreFileProvider(context, 0)) as T
      }
      31 -> {
        @Suppress("UNCHECKED_CAST")
        return NotificationSettingsRepository(component.appContextHolder.context, component.notificationSettingsApiProvider.get()
            as NotificationSettingsApi) as T
      }
      // Wraps the component's ServiceFactory in a service-specific type. Ids 37, 50, 61, 63, 70
      // and 72 follow the same pattern for their own API types.
      32 -> {
        @Suppress("UNCHECKED_CAST")
        return NotificationSettingsApi(component.serviceFactoryProvider.get() as
            ServiceFactory) as T
      }
      33 -> {
        @Suppress("UNCHECKED_CAST")
        return FavouriteWidgetRepository(component.appContextHolder.context, component.apiServiceProvider.get()
            as ApiService, component.httpConfig() as WorkManager) as T
      }
      34 -> {
        @Suppress("UNCHECKED_CAST")
        return SwitchingWorkerFactory(this, 1) as T
      }
      35 -> {
        @Suppress("UNCHECKED_CAST")
        return SwitchingWorkerFactory(this, 2) as T
      }
      // RecipeRepository gets its ServiceHolder from the component, and id 67 builds the same type
      // the same way.
      36 -> {
        @Suppress("UNCHECKED_CAST")
        return RecipeRepository(component.appContextHolder.context, component.recipeServiceHolderProvider.get()
            as ServiceHolder) as T
      }
      37 -> {
        @Suppress("UNCHECKED_CAST")
        return ServiceHolder(component.serviceFactoryProvider.get() as
            ServiceFactory) as T
      }
      38 -> {
        @Suppress("UNCHECKED_CAST")
        return SwitchingWorkerFactory(this, 3) as T
      }
      39 -> {
        @Suppress("UNCHECKED_CAST")
        return WidgetWorkerFactory() as T
      }
      40 -> {
        @Suppress("UNCHECKED_CAST")
        return JobRegistry() as T
      }
      // TranslateAppComponent receives a new DispatcherProvider through a property, rather than
      // the component's dispatcherProviderProvider that id 75 uses.
      41 -> {
        val translateAppComponent = TranslateAppComponent()
        translateAppComponent.dispatcherProvider = DispatcherProvider(27)
        @Suppress("UNCHECKED_CAST")
        return translateAppComponent as T
      }
      42 -> {
        @Suppress("UNCHECKED_CAST")
        return PushNotificationHandler(component.appContextHolder.context, component.appRepositoryProvider.get()
            as AppRepository, component.notificationManager()) as T
      }
      43 -> {
        @Suppress("UNCHECKED_CAST")
        return StatsRepository(component.apiServiceProvider.get() as ApiService) as T
      }
      44 -> {
        @Suppress("UNCHECKED_CAST")
        return PaymentRepository(component.apiServiceProvider.get() as ApiService) as T
      }
      45 -> {
        @Suppress("UNCHECKED_CAST")
        return VoucherRepository(component.apiServiceProvider.get() as ApiService) as T
      }
      46 -> {
        if (component.searchApiProvider.get() != null) {
          throw ClassCastException()
        }
        // No search service can be supplied, so this binding always fails.
        throw NullPointerException("Parameter specified as non-null is null: parameter service")
      }
      47 -> {
        val serviceFactory = component.serviceFactoryProvider.get() as ServiceFactory
        if ((serviceFactory as ServiceFactoryImpl).create(SearchApi::class.java, ServiceOptions.DEFAULT) == null) {
          throw NullPointerException()
        }
        throw ClassCastException()
      }
      48 -> {
        @Suppress("UNCHECKED_CAST")
        return BrowseRepository(component.apiServiceProvider.get() as ApiService) as T
      }
      49 -> {
        @Suppress("UNCHECKED_CAST")
        return BadgesRepository(component.badgesApiProvider.get() as BadgesApi) as T
      }
      50 -> {
        @Suppress("UNCHECKED_CAST")
        return BadgesApi(component.serviceFactoryProvider.get() as
            ServiceFactory) as T
      }
      // DiscoverRepository constructs its own DispatcherProvider with the same argument as id 74
      // instead of asking the component for one.
      51 -> {
        @Suppress("UNCHECKED_CAST")
        return DiscoverRepository(component.appContextHolder.context,
        component.apiServiceProvider.get() as ApiService, component.userRepositoryProvider.get()
            as UserRepository, component.locationManagerProvider.get() as LocationManager,
        component.favoritesRepositoryProvider.get() as FavoritesRepository, component.eventTrackingManagerProvider.get()
            as EventTrackingManager, component.filtersRepositoryProvider.get() as
            FiltersRepository, DispatcherProvider(27))
            as T
      }
      52 -> {
        @Suppress("UNCHECKED_CAST")
        return FavoritesRepository(component.appContextHolder.context, component.apiServiceProvider.get()
            as ApiService, component.experimentManagerProvider.get() as
            ExperimentManager) as T
      }
      // Starts with the default filter list, no filter items and no selection. LinkedHashSet keeps
      // selections in the order they are added.
      53 -> {
        val filtersRepository = FiltersRepository()
        filtersRepository.filters = FiltersRepository.defaultFilters()
        filtersRepository.filterItems = emptyMap()
        filtersRepository.selectedFilters = LinkedHashSet()
        @Suppress("UNCHECKED_CAST")
        return filtersRepository as T
      }
      54 -> {
        @Suppress("UNCHECKED_CAST")
        return NearbyStoresRepository(component.locationManagerProvider.get() as LocationManager,
        component.apiServiceProvider.get() as ApiService, component.appContextHolder.context)
            as T
      }
      55 -> {
        @Suppress("UNCHECKED_CAST")
        return LocationRepository(component.locationManagerProvider.get() as
            LocationManager, component.apiServiceProvider.get()
            as ApiService, component.appContextHolder.context) as T
      }
      // The named arguments leave out migrations, so this store starts from its own file with no
      // keys copied from SharedPreferences. Id 58 is built the same way with a different fallback
      // and file argument.
      56 -> {
        val context = component.appContextHolder.context
        val corruptionHandler = ReplaceFileCorruptionHandler(CorruptionFallback(21))
        @Suppress("UNCHECKED_CAST")
        return PreferenceDataStoreFactory.create(corruptionHandler = corruptionHandler,
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob()), produceFile = DataStoreFileProvider(context, 3)) as T
      }
      // RemoteConfigRepository here and ItemFeedRepository in id 65 both take the component's
      // remoteDataStoreProvider.
      57 -> {
        @Suppress("UNCHECKED_CAST")
        return RemoteConfigRepository(component.apiServiceProvider.get() as ApiService,
        component.remoteDataStoreProvider.get() as DataStore<Preferences>) as T
      }
      58 -> {
        val context = component.appContextHolder.context
        val corruptionHandler = ReplaceFileCorruptionHandler(CorruptionFallback(19))
        @Suppress("UNCHECKED_CAST")
        return PreferenceDataStoreFactory.create(corruptionHandler = corruptionHandler,
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob()), produceFile = DataStoreFileProvider(context, 1)) as T
      }
      // A null user agent throws NullPointerException here instead of being handed out.
      59 -> {
        val userAgent = UserAgentProvider.getUserAgent(component.appContextHolder.context)
        dagger.internal.Preconditions.checkNotNullFromProvides(userAgent)
        @Suppress("UNCHECKED_CAST")
        return userAgent as T
      }
      60 -> {
        @Suppress("UNCHECKED_CAST")
        return LoyaltyCardRepository(component.loyaltyCardApiProvider.get() as LoyaltyCardApi)
            as T
      }
      61 -> {
        @Suppress("UNCHECKED_CAST")
        return LoyaltyCardApi(component.serviceFactoryProvider.get() as
            ServiceFactory) as T
      }
      62 -> {
        @Suppress("UNCHECKED_CAST")
        return HiddenStoresRepository(component.hiddenStoresApiProvider.get() as HiddenStoresApi)
            as T
      }
      63 -> {
        @Suppress("UNCHECKED_CAST")
        return HiddenStoresApi(component.serviceFactoryProvider.get() as
            ServiceFactory) as T
      }
      64 -> {
        @Suppress("UNCHECKED_CAST")
        return CatalogRepository(component.apiServiceProvider.get() as ApiService) as T
      }
      // ItemFeedRepository combines location, discover, notification-settings, widget and
      // favourites data with the remote preferences DataStore, so requesting it builds those
      // repositories first unless they are already held.
      65 -> {
        @Suppress("UNCHECKED_CAST")
        return ItemFeedRepository(component.locationManagerProvider.get() as LocationManager,
        component.discoverRepositoryProvider.get() as DiscoverRepository,
        component.notificationSettingsRepositoryProvider.get() as NotificationSettingsRepository, component.favouriteWidgetRepositoryProvider.get()
            as FavouriteWidgetRepository, component.favoritesRepositoryProvider.get() as
            FavoritesRepository, component.remoteDataStoreProvider.get() as DataStore<Preferences>) as T
      }
      66 -> {
        @Suppress("UNCHECKED_CAST")
        return ContentRepository(component.apiServiceProvider.get() as ApiService) as T
      }
      // Same construction as id 36, and each call returns a new instance.
      67 -> {
        @Suppress("UNCHECKED_CAST")
        return RecipeRepository(component.appContextHolder.context, component.recipeServiceHolderProvider.get()
            as ServiceHolder) as T
      }
      68 -> {
        @Suppress("UNCHECKED_CAST")
        return NetworkStateHolder() as T
      }
      69 -> {
        @Suppress("UNCHECKED_CAST")
        return MyStoreOnboardingRepository(component.myStoreOnboardingApiProvider.get() as
            MyStoreOnboardingApi) as T
      }
      70 -> {
        @Suppress("UNCHECKED_CAST")
        return MyStoreOnboardingApi(component.serviceFactoryProvider.get() as
            ServiceFactory) as T
      }
      71 -> {
        @Suppress("UNCHECKED_CAST")
        return StoreRepository(component.storeServiceProviderProvider.get() as
            StoreServiceProvider) as T
      }
      72 -> {
        @Suppress("UNCHECKED_CAST")
        return StoreServiceProvider(component.serviceFactoryProvider.get() as
            ServiceFactory) as T
      }
      73 -> {
        @Suppress("UNCHECKED_CAST")
        return LookupRepository(component.apiServiceProvider.get() as ApiService) as T
      }
      // Uses the same constructor argument as the DispatcherProvider built inline in ids 41 and
      // 51.
      74 -> {
        @Suppress("UNCHECKED_CAST")
        return DispatcherProvider(27) as T
      }
      // ItemViewTracker takes its DispatcherProvider from the component, so it gets whatever
      // instance that provider supplies.
      75 -> {
        val itemViewTracker = ItemViewTracker()
        itemViewTracker.dispatcherProvider = component.dispatcherProviderProvider.get() as DispatcherProvider
        @Suppress("UNCHECKED_CAST")
        return itemViewTracker as T
      }
      76 -> {
        @Suppress("UNCHECKED_CAST")
        return EventStateHolder() as T
      }
      else -> throw AssertionError(id)
    }
  }
}
