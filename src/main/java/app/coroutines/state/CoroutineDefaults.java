/*
 * Creates three shared singletons once, at class load: a pool and a dispatcher provider, each
 * built with 24, and an events helper.
 */
package app.coroutines.state;

import dispatch.CoroutinePool;
import dispatch.DispatcherProvider;

import app.events2.EventsHelper;

public abstract class CoroutineDefaults {
    public static final CoroutinePool sharedPool = new CoroutinePool(24);
    public static final EventsHelper sharedStore = new EventsHelper();
    public static final DispatcherProvider defaultBuffer = new DispatcherProvider(24);
}
