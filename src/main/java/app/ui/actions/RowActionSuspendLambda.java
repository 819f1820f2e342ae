/*
 * A two-argument coroutine body whose behaviour depends on label: labels 0 and 1 send a CLOSE
 * action to the view model, and any other label sets the view model's flagState to TRUE. invoke
 * builds a fresh copy through create and runs invokeSuspend on it with Unit. The body finishes
 * without suspending.
 */
package app.ui.actions;

import actiontypes.ActionType2;

import app.encoding.ValueEncoder;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import flow.ValueFlow;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RowActionSuspendLambda extends SuspendLambda implements Function2 {
   /**
    * Selects the branch in create, invoke and invokeSuspend. 0 and 1 behave the same, and every
    * other value takes the default path.
    */
   public final int label;
   public final ActionViewModel viewModel;

   public RowActionSuspendLambda(ActionViewModel viewModel, Continuation completion, int label) {
      // Arity 2 matches the two arguments that invoke accepts.
      super(2, completion);
      this.label = label;
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The incoming value is not kept; only the view model and label carry over into the new
      // instance, paired with the given completion.
      switch(this.label) {
      case 0:
         return new RowActionSuspendLambda(this.viewModel, completion, 0);
      case 1:
         return new RowActionSuspendLambda(this.viewModel, completion, 1);
      default:
         return new RowActionSuspendLambda(this.viewModel, completion, 2);
      }
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      switch(this.label) {
      case 0:
         return ((RowActionSuspendLambda)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
      case 1:
         return ((RowActionSuspendLambda)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
      default:
         return ((RowActionSuspendLambda)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch(this.label) {
      case 0: {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         ValueEncoder.throwIfFailure(result);
         this.viewModel.onAction(ActionType2.CLOSE);
         break;
      }
      case 1: {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         ValueEncoder.throwIfFailure(result);
         this.viewModel.onAction(ActionType2.CLOSE);
         break;
      }
      default: {
         CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         ValueEncoder.throwIfFailure(result);
         // The default branch writes TRUE whatever the flag held before, so repeated runs leave it
         // TRUE.
         ValueFlow flagState = this.viewModel.flagState;
         Boolean value = Boolean.TRUE;
         flagState.updateState(null, value);
         break;
      }
      }

      // Every branch ends here without returning the suspension marker, so callers always get
      // Unit.
      return Unit.INSTANCE;
   }
}
