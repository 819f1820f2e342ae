/*
 * Makes a new RetainedLifecycleImpl on each get; SingletonProviders memoizes it so one instance is
 * kept.
 */
package app.di;

public final class HelperFactory implements dagger.internal.Provider {
    @Override
    public final Object get() {
        return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
    }
}
