/*
 * Carries DateSelectionHandler.handleRecipe across a suspension, with savedValue kept between
 * steps. Unlike the delete and load continuations, it re-enters through an instance method, with
 * two null arguments.
 */
package app.feature.recipegenerator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class RecipeHandlerContinuation extends ContinuationImpl {
    public Object savedValue;
    public Object result;
    public int label;
    public final DateSelectionHandler viewModel;

    public RecipeHandlerContinuation(DateSelectionHandler dateSelectionHandler, Continuation continuation) {
        super(continuation);
        this.viewModel = dateSelectionHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.handleRecipe(null, null, this);
    }
}
