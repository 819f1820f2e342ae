/*
 * Carries DateSelectionHandler.deleteRecipe across a suspension. On resume, invokeSuspend stores
 * the result, sets label's sign bit and re-enters deleteRecipe with 0 and null as arguments,
 * passing itself so the call continues from the stored label and fields.
 */
package app.feature.recipegenerator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RecipeDeleteContinuation extends ContinuationImpl {
    public int savedInt;
    public String savedString;
    public String name;
    public Object result;
    public int label;
    public final DateSelectionHandler viewModel;

    public RecipeDeleteContinuation(DateSelectionHandler dateSelectionHandler, ContinuationImpl continuationBase) {
        super(continuationBase);
        this.viewModel = dateSelectionHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DateSelectionHandler.deleteRecipe(this.viewModel, 0, null, this);
    }
}
