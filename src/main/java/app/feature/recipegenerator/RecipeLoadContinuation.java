/*
 * Carries DateSelectionHandler.loadRecipe across a suspension. invokeSuspend stores the result,
 * sets label's sign bit and re-enters loadRecipe with 0, null and null, passing itself as the
 * continuation.
 */
package app.feature.recipegenerator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RecipeLoadContinuation extends ContinuationImpl {
    public int savedInt;
    public String savedString;
    public Object result;
    public int label;
    public final DateSelectionHandler viewModel;

    public RecipeLoadContinuation(DateSelectionHandler dateSelectionHandler, ContinuationImpl continuationBase) {
        super(continuationBase);
        this.viewModel = dateSelectionHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DateSelectionHandler.loadRecipe(this.viewModel, 0, null, null, this);
    }
}
