/*
 * Runs app startup components declared in a metadata Bundle, creating each one after its
 * dependencies and caching each result by class. discoverAndInitialize keeps the metadata keys
 * whose value matches a string resource and that name a ComponentInitializer class, then calls
 * initializeProvider on each. initializeProvider recurses depth-first through dependencies(). A
 * set of classes under construction is shared through the recursion and turns a dependency cycle
 * into an IllegalStateException. mInitialized makes each component's create run at most once per
 * instance, and getInstance hands out one shared instance.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.item.ui2.TraceHelpers;

public final class AppInitializer {

    /**
     * Double-checked locking: volatile makes an instance published inside sLock visible to threads
     * that skip the lock.
     */
    public static volatile AppInitializer sInstance;
    public static final Object sLock = new Object();

    public final Context mContext;
    public final HashSet mDiscovered;
    public final HashMap mInitialized;

    /**
     * Only the first successful call's context is used; later calls return the existing instance
     * whatever context they pass.
     */
    public static AppInitializer getInstance(Context context) {
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new AppInitializer(context);
                }
            }
        }
        return sInstance;
    }

    public AppInitializer(Context context) {
        // Keeps the application context, so the shared instance does not hold a shorter-lived
        // context.
        mContext = context.getApplicationContext();
        // Component classes found in metadata; entries accumulate across discoverAndInitialize
        // calls.
        mDiscovered = new HashSet();
        // Maps each component class to the object its create returned.
        mInitialized = new HashMap();
    }

    public final void discoverAndInitialize(Bundle metadata) {
        Context context = mContext;
        // A metadata entry counts only when its value equals this string resource.
        String value = context.getString(2132017200);
        // A null bundle discovers nothing and initializes nothing.
        if (metadata != null) {
            try {
                // shared by all discovered components so cycles are detected across them
                HashSet initializing = new HashSet<>();
                Set keys = metadata.keySet();
                for (Object key : keys) {
                    String metaDataKey = (String) key;
                    String metaDataValue = metadata.getString(metaDataKey, null);
                    if (value.equals(metaDataValue)) {
                        // Keys are used as class names, and an unknown name aborts the whole call
                        // with a StartupException.
                        Class component = Class.forName(metaDataKey);
                        // Classes that do not implement ComponentInitializer are skipped without
                        // error.
                        if (ComponentInitializer.class.isAssignableFrom(component)) {
                            mDiscovered.add(component);
                        }
                    }
                }
                // Discovery finishes before the first initializeProvider call.
                for (Class initClass : (HashSet<Class>) mDiscovered) {
                    initializeProvider(initClass, initializing);
                }

            } catch (ClassNotFoundException ex) {
                throw new StartupException(ex);
            }
        }
    }

    /**
     * Returns the cached result for the class, or creates it after initializing its uninitialized
     * dependencies depth-first. Example: A depends on B and B depends on A. A is added to the set,
     * then B is added, then A is found in the set and the cycle exception is thrown, arriving
     * wrapped in StartupException by the callers' catch blocks.
     */
    public final Object initializeProvider(
            Class componentInitializedClazz,
            HashSet idk
    ) {
        Object result;

        boolean traceEnabled = TraceHelpers.isTraceEnabled();
        try {
            if (traceEnabled) {
                Trace.beginSection(TraceHelpers.truncateTraceName(componentInitializedClazz.getSimpleName()));
            }

            // A class still in the set lies on the current dependency path, so reaching it again
            // means a cycle.
            if (idk.contains(componentInitializedClazz)) {
                String message = String.format(
                        "Cannot initialize %s. Cycle detected.",
                        componentInitializedClazz.getName()
                );
                throw new IllegalStateException(message);
            }

            if (!mInitialized.containsKey(componentInitializedClazz)) {
                idk.add(componentInitializedClazz);
                try {
                    // Needs an accessible no-argument constructor; a reflection failure becomes a
                    // StartupException through the catch below.
                    ComponentInitializer initializer = (ComponentInitializer) componentInitializedClazz
                            .getDeclaredConstructor()
                            .newInstance();
                    List list = initializer.dependencies();
                    if (!list.isEmpty()) {

                        for (Class cls : (List<Class>) list) {
                            // Dependencies that are already initialized are skipped; their results
                            // are not passed on, since create receives only the context.
                            if (!mInitialized.containsKey(cls)) {
                                initializeProvider(cls, idk);
                            }
                        }
                    }

                    // Every dependency has been created by the time this component's create runs.
                    result = initializer.create(mContext);
                    // The class leaves the path only on success; on failure the exception
                    // propagates and the set keeps it.
                    idk.remove(componentInitializedClazz);
                    mInitialized.put(componentInitializedClazz, result);
                } catch (Throwable e) {
                    // Every failure, including a cycle found deeper in the recursion, is rethrown
                    // as StartupException, so nested failures arrive wrapped once per level.
                    throw new StartupException(e);
                }
            } else {
                result = mInitialized.get(componentInitializedClazz);
            }
        }
        finally {
            Trace.endSection();
        }
        return result;
    }
}
