package app.di;

import app.coroutines.DispatcherProvider;
import app.experiment.ItemViewTracker;

/**
 * Builds a fragment's own item-view tracker on the application's dispatchers, so that each fragment
 * reports an item it shows once. Sharing one instance requires wrapping this factory.
 */
public final class FragmentProviderFactory implements dagger.internal.Provider {
    private final ApplicationComponent applicationComponent;

    public FragmentProviderFactory(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
    }

    @Override
    public final Object get() {
        ItemViewTracker tracker = new ItemViewTracker();
        tracker.dispatcherProvider = (DispatcherProvider) applicationComponent.dispatcherProviderProvider.get();
        return tracker;
    }
}
