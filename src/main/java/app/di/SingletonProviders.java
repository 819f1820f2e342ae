/*
 * Holds the application component and a memoized provider around HelperFactory, so each
 * SingletonProviders hands out a single RetainedLifecycleImpl however often the provider is read.
 */
package app.di;

public final class SingletonProviders implements dagger.hilt.internal.GeneratedComponent {
    public final SingletonProviders componentSelf = this;
    public final ApplicationComponent appComponent;
    public final dagger.internal.Provider helperProvider;

    public SingletonProviders(ApplicationComponent applicationComponent) {
        this.appComponent = applicationComponent;
        this.helperProvider = dagger.internal.DoubleCheck.provider(new HelperFactory());
    }
}
