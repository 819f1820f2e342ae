package app.bucketlist.event;

/**
 * Singleton {@link UiState}.
 */
public final class NoOpSingleton extends UiState {
    
    /** The singleton instance. */
    public static final NoOpSingleton INSTANCE;
    
    static {
        // Created once when the class loads, so instances can be compared by identity.
        INSTANCE = new NoOpSingleton();
    }
}
