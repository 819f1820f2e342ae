/*
 * Holds suspended state for RecipeGeneratorPollingHelper.poll. On resume it stores the result,
 * flags the label and calls poll again with itself.
 */
package app.recipe.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.app.tgtg.feature.recipegenerator.network.RecipeGeneratorPollingHelper;

public final class PollingContinuation extends ContinuationImpl {
    public final RecipeGeneratorPollingHelper helper;
    public int label;
    public Object result;

    public PollingContinuation(RecipeGeneratorPollingHelper recipeGeneratorPollingHelper, ContinuationImpl continuation) {
        super(continuation);
        this.helper = recipeGeneratorPollingHelper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // This sets the sign bit and keeps the low bits, so label 1 becomes 0x80000001. Both
        // writes happen before poll is entered.
        this.label |= Integer.MIN_VALUE;
        return this.helper.poll(this);
    }
}
