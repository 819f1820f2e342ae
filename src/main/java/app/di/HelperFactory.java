package app.di;

/**
 * Builds a new HelperImpl on every get. Sharing one instance requires wrapping this factory.
 */
public final class HelperFactory implements wi.ValueProvider {
    @Override
    public final Object get() {
        return new si.HelperImpl();
    }
}
