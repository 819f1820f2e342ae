package app.feature.recipegenerator;

import continuations.ContinuationBase;

public final class RecipeLoadContinuation extends ContinuationBase {
    public int savedInt;
    public String savedString;
    public Object result;
    public int label;
    public final DateSelectionHandler viewModel;

    public RecipeLoadContinuation(DateSelectionHandler dateSelectionHandler, ContinuationBase continuationBase) {
        super(continuationBase);
        this.viewModel = dateSelectionHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resume, so 2 becomes 0x80000002 before loadRecipe is
        // re-entered with this continuation.
        this.label |= Integer.MIN_VALUE;
        return DateSelectionHandler.loadRecipe(this.viewModel, 0, null, null, this);
    }
}
