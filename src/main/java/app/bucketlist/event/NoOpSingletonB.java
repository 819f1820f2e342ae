package app.bucketlist.event;

/**
 * Second singleton {@link UiState}.
 */
public final class NoOpSingletonB extends UiState {
    
    /** The singleton instance. */
    public static final NoOpSingletonB INSTANCE;
    
    static {
        // Created once when the class loads, so instances can be compared by identity.
        INSTANCE = new NoOpSingletonB();
    }
}
