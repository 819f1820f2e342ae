/*
 * A singleton ContentState that adds no members of its own; use INSTANCE.
 */
package app.coroutine2;

public final class SharedState extends ContentState {
    public static final SharedState INSTANCE = new SharedState();
}
