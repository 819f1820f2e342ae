/*
 * Builds and holds the app-wide object graph. Each dependency has one Provider field whose id
 * tells SwitchingProvider which object to build, and DoubleCheck keeps the first object built, so
 * every later get() on that field returns the same instance. The constructor only stores the
 * application context. The providers are lazy, so nothing is built until a caller or another
 * binding asks for it. The plain methods either build a new value on each call, as the converters
 * and notification manager do, or read through a cached binding, as the two DAOs do from the one
 * local database.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationManagerCompat;
import androidx.work.WorkManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * The application's component: each singleton binding is built by SwitchingProvider under its id
 * the first time it is asked for, and kept. The Application creates it when the process starts.
 */
public final class ApplicationComponent implements GeneratedComponent,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    /**
     * Final and set once in the constructor; every method below that needs a context reads it from
     * here.
     */
    public final ContextHolder appContextHolder;

    /**
     * Field initializers run before the constructor body, so these providers exist while
     * appContextHolder is still null. This works because DoubleCheck builds nothing until get() is
     * called. An id's meaning lives only in SwitchingProvider, so changing a number here changes
     * what the field returns.
     */
    public final Provider<Object> authPollingWorkerFactoryProvider = provider(0);
    public final Provider<Object> authRepositoryProvider = provider(1);
    public final Provider<Object> apiServiceProvider = provider(2);
    public final Provider<Object> serviceFactoryProvider = provider(3);
    public final Provider<Object> appConfigProvider = provider(4);
    public final Provider<Object> preferenceStoreProvider = provider(5);
    public final Provider<Object> appApiProvider = provider(6);
    public final Provider<Object> tokenManagerProvider = provider(7);
    public final Provider<Object> tokenDataStoreProvider = provider(8);
    public final Provider<Object> correlationIdProvider = provider(9);
    public final Provider<Object> googleCredentialManagerProvider = provider(10);
    public final Provider<Object> sessionManagerProvider = provider(11);
    public final Provider<Object> coroutineScopeProvider = provider(12);
    public final Provider<Object> userRepositoryProvider = provider(13);
    public final Provider<Object> locationManagerProvider = provider(14);
    public final Provider<Object> eventTrackingManagerProvider = provider(15);
    public final Provider<Object> amplitudeWrapperProvider = provider(16);
    public final Provider<Object> brazeWrapperProvider = provider(17);
    public final Provider<Object> experimentManagerProvider = provider(18);
    public final Provider<Object> appsFlyerWrapperProvider = provider(19);
    public final Provider<Object> trackingSettingsManagerProvider = provider(20);
    public final Provider<Object> settingsDataStoreProvider = provider(21);
    public final Provider<Object> firebaseWrapperProvider = provider(22);
    public final Provider<Object> facebookWrapperProvider = provider(23);
    public final Provider<Object> localDatabaseProvider = provider(24);
    public final Provider<Object> deviceIdProviderProvider = provider(25);
    public final Provider<Object> orderRepositoryProvider = provider(26);
    public final Provider<Object> invitationRepositoryProvider = provider(27);
    public final Provider<Object> appRepositoryProvider = provider(28);
    public final Provider<Object> eventRepositoryProvider = provider(29);
    public final Provider<Object> localDataStoreProvider = provider(30);
    public final Provider<Object> notificationSettingsRepositoryProvider = provider(31);
    public final Provider<Object> notificationSettingsApiProvider = provider(32);
    public final Provider<Object> favouriteWidgetRepositoryProvider = provider(33);
    public final Provider<Object> eventWorkerFactoryProvider = provider(34);
    public final Provider<Object> recipePollingWorkerFactoryProvider = provider(35);
    public final Provider<Object> recipeRepositoryProvider = provider(36);
    public final Provider<Object> recipeServiceHolderProvider = provider(37);
    public final Provider<Object> redeemWorkerFactoryProvider = provider(38);
    public final Provider<Object> widgetWorkerFactoryProvider = provider(39);
    public final Provider<Object> jobRegistryProvider = provider(40);
    public final Provider<Object> translateAppComponentProvider = provider(41);
    public final Provider<Object> pushNotificationHandlerProvider = provider(42);
    public final Provider<Object> statsRepositoryProvider = provider(43);
    public final Provider<Object> paymentRepositoryProvider = provider(44);
    public final Provider<Object> voucherRepositoryProvider = provider(45);
    public final Provider<Object> searchRepositoryProvider = provider(46);
    public final Provider<Object> searchApiProvider = provider(47);
    public final Provider<Object> browseRepositoryProvider = provider(48);
    public final Provider<Object> badgesRepositoryProvider = provider(49);
    public final Provider<Object> badgesApiProvider = provider(50);
    public final Provider<Object> discoverRepositoryProvider = provider(51);
    public final Provider<Object> favoritesRepositoryProvider = provider(52);
    public final Provider<Object> filtersRepositoryProvider = provider(53);
    public final Provider<Object> nearbyStoresRepositoryProvider = provider(54);
    public final Provider<Object> locationStoreRepositoryProvider = provider(55);
    public final Provider<Object> remoteDataStoreProvider = provider(56);
    public final Provider<Object> remoteConfigRepositoryProvider = provider(57);
    public final Provider<Object> userSettingsDataStoreProvider = provider(58);
    public final Provider<Object> userAgentProvider = provider(59);
    public final Provider<Object> loyaltyCardRepositoryProvider = provider(60);
    public final Provider<Object> loyaltyCardApiProvider = provider(61);
    public final Provider<Object> hiddenStoresRepositoryProvider = provider(62);
    public final Provider<Object> hiddenStoresApiProvider = provider(63);
    public final Provider<Object> catalogRepositoryProvider = provider(64);
    public final Provider<Object> homeRepositoryProvider = provider(65);
    public final Provider<Object> contentRepositoryProvider = provider(66);
    public final Provider<Object> recipeGeneratorRepositoryProvider = provider(67);
    public final Provider<Object> networkStateHolderProvider = provider(68);
    public final Provider<Object> myStoreOnboardingRepositoryProvider = provider(69);
    public final Provider<Object> myStoreOnboardingApiProvider = provider(70);
    public final Provider<Object> storeRepositoryProvider = provider(71);
    public final Provider<Object> storeServiceProviderProvider = provider(72);
    public final Provider<Object> lookupRepositoryProvider = provider(73);
    public final Provider<Object> dispatcherProviderProvider = provider(74);
    public final Provider<Object> itemViewTrackerProvider = provider(75);
    public final Provider<Object> eventStateHolderProvider = provider(76);

    public ApplicationComponent(Context context) {
        // The constructor only stores the context; no binding is built here.
        this.appContextHolder = new ContextHolder(context);
    }

    /**
     * Wraps a new SwitchingProvider for the id in DoubleCheck, which builds the object on the
     * first get() and returns that same object afterwards, even when several threads ask at once.
     * Calling this twice with one id would create two separate caches and so two instances of one
     * binding.
     */
    private Provider<Object> provider(int id) {
        return DoubleCheck.provider(new SwitchingProvider<Object>(this, id));
    }

    /** Hilt's fragments ask whether their getContext() fix is turned off: no module turns it off. */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        return java.util.Collections.emptySet();
    }

    /** The preferences file that the session used before its data stores. */
    public SharedPreferences sharedPreferences() {
        // Each call asks the context again, but Android returns one shared instance per file name
        // within a process, so every caller sees the others' edits to this file.
        return appContextHolder.context.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE);
    }

    /** The key that the signed-in user's own values are kept under. */
    public String userKey() {
        // The returned store is discarded: the call only makes sure the cached preference store
        // has been built before the key is read.
        preferenceStoreProvider.get();
        return app.coroutine.lambda.Analytics.userKey();
    }

    /**
     * Builds a new converter on each call; unlike the provider fields, it is not cached.
     */
    public app.database.orders.BriefOrderConverters briefOrderConverters() {
        return new app.database.orders.BriefOrderConverters();
    }

    public NotificationManagerCompat notificationManager() {
        // Wraps the application context anew on each call.
        return NotificationManagerCompat.from(appContextHolder.context);
    }

    public WorkManager httpConfig() {
        // WorkManager.getInstance returns the process-wide instance, so repeated calls share one
        // WorkManager.
        return WorkManager.getInstance(appContextHolder.context);
    }

    /** WorkManager's factory: each worker class, by name, is built by its factory's binding above. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public androidx.work.WorkerFactory workerFactory() {
        // The method builds a new map on each call, but its values are the cached providers, so
        // every factory built from it hands out the same worker factories. The keys are fully
        // qualified class names, the form in which WorkManager names the worker it asks for.
        java.util.Map factories = new java.util.HashMap();
        factories.put(com.app.tgtg.services.user.AuthPolling.class.getName(), authPollingWorkerFactoryProvider);
        factories.put(com.app.tgtg.tasks.EventWorker.class.getName(), eventWorkerFactoryProvider);
        factories.put(com.app.tgtg.feature.recipegenerator.network.RecipeGeneratorPollingHelper.class.getName(), recipePollingWorkerFactoryProvider);
        factories.put(com.app.tgtg.tasks.RedeemWorker.class.getName(), redeemWorkerFactoryProvider);
        factories.put(com.app.tgtg.favWidget.WidgetUpdateWorker.class.getName(), widgetWorkerFactoryProvider);
        return androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory.provideFactory(factories);
    }

    public app.database.orders.BriefOrderDao briefOrderDao() {
        // Both DAO methods read the one database that localDatabaseProvider caches; only the DAO
        // lookup repeats on each call.
        return ((com.app.tgtg.gateway.local.LocalDatabase) localDatabaseProvider.get()).briefOrderDao();
    }

    public app.database.orders.ImpressionDao impressionDao() {
        return ((com.app.tgtg.gateway.local.LocalDatabase) localDatabaseProvider.get()).impressionDao();
    }

    /** The application context, which every binding that needs a context is given. */
    public static final class ContextHolder {
        public final Context context;

        /**
         * The constructor is package-private, so only code in app.di creates a holder; here that
         * is the component's constructor.
         */
        ContextHolder(Context context) {
            this.context = context;
        }
    }
}
