package app.recipe.network;

import Di.c_2;

import com.app.tgtg.feature.recipegenerator.network.RecipeGeneratorPollingHelper;

public final class PollingContinuation extends c_2 {
    public final RecipeGeneratorPollingHelper helper;
    public int label;
    public Object result;

    public PollingContinuation(RecipeGeneratorPollingHelper recipeGeneratorPollingHelper, c_2 continuation) {
        super(continuation);
        this.helper = recipeGeneratorPollingHelper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Keeps the resumed value, sets the sign bit of label while its lower bits stay intact,
        // then re-enters poll with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.helper.poll(this);
    }
}
