/*
 * Holds two values that are computed on first access rather than at class load: fetchers comes
 * from LazyProviderFactory index 0 and decoders from index 1.
 */
package app.imaging;

import lazyinit.LazyHolder;
import lazyinit.LazyKt;

public abstract class LazyProviders
{
    public static final LazyHolder decoders;
    public static final LazyHolder fetchers;
    static {
        LazyProviderFactory lazyProviderFactory = new LazyProviderFactory(0);
        fetchers = LazyKt.lazy(lazyProviderFactory);
        LazyProviderFactory lazyProviderFactory2 = new LazyProviderFactory(1);
        decoders = LazyKt.lazy(lazyProviderFactory2);
    }
}
