package specialrewards;

/**
 * A binding of the fragment component (app.di): the classes that it serves reach the graph through it. It
 * declares no members.
 */
public interface RewardEntryPoint {
}
