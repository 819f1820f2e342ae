package specialrewards;

/**
 * A binding of the fragment component (app.di): the classes that it serves reach the graph through it, and the
 * fragment that it injects (which takes no fields from the graph: its view models come through the factory).
 */
public interface RewardEntryPoint {
    void injectRewardEntry(com.app.tgtg.feature.postpurchase.specialrewards.SpecialRewardCelebrationFragment fragment);
}
