/*
 * Holds one shared static LazyHolder whose initializer is a DefaultsProvider of kind 0.
 */
package app.cache;

import deferred.LazyKt;
import deferred.LazyHolder;

public abstract class CacheDefaults {
    public static final LazyHolder lazyDefaults = LazyKt.lazy(
            new DefaultsProvider(0)
    );

}
