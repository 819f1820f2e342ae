/*
 * Runs one of three coroutine bodies chosen by caseIndex. Case 0 looks up a click target for a
 * view, 1 launches a CoroutineTaskRunner, and 2 launches a CheckoutViewModel task and a
 * MultiCaseSuspendLambda task. Callers use it as a Function2 of a scope and a continuation. invoke
 * makes a fresh copy through create and runs invokeSuspend on it, so the v$0–v$3 values are
 * carried over to each copy, while L$0 is set per copy.
 */
package app.tracking.target;

import app.encoding.ValueEncoder;
import app.account2.AccountActionLambda;
import app.charity.ui2.CoroutineTaskRunner;
import androidx.compose.runtime.MutableState;
import app.coroutine5.MultiCaseSuspendLambda;
import app.ui.lambda.Controller;
import app.ui.lambda.DispatchLambda;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.logging.ErrorLogger;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

import android.view.View;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import checkout.CheckoutViewModel;

import quiz.AboutQuizCallback;

public final class ClickEffectCoroutine extends SuspendLambda implements Function2 {
  /**
   * Fixed at construction: the six-argument constructor sets 0, the other takes it from the
   * caller. create, invoke and invokeSuspend all switch on it, so it also decides what v$0–v$3
   * hold.
   */
  public final int caseIndex;

  public ClickEffectCoroutine(View view, Pair pair, ClickAction clickAction, List parents, ErrorLogger logger, Continuation $completion) {
    super(2, $completion);
    this.caseIndex  = 0;
    this.L$0 = view;
    this.v$0 = pair;
    this.v$1 = clickAction;
    this.v$2 = parents;
    // The view goes into L$0 rather than a v$ slot; create case 0 reads it back from there.
    this.v$3 = logger;
  }

  /**
   * Used for cases 1 and 2. L$0 stays null until create stores the scope in the copy, and any
   * index other than 0 or 1 is handled as case 2.
   */
  public ClickEffectCoroutine(Object arg0, Object arg1, Object arg2, Object arg3, Continuation continuation, int caseIndex) {
    super(2, continuation);
    this.caseIndex  = caseIndex;

    this.v$0 = arg0;
    this.v$1 = arg1;
    this.v$2 = arg2;
    this.v$3 = arg3;
  }

  // The view in case 0, the coroutine scope in the other cases.
  public Object L$0;

  public final Object v$0;
  public final Object v$1;
  public final Object v$2;
  public final Object v$3;

  @Override
  public final Continuation create(Object scope, Continuation completion) {
    switch (this.caseIndex) {
      case 0:
        // Case 0 copies the view from L$0 into the new instance and ignores the scope argument.
        return new ClickEffectCoroutine((View) L$0, (Pair) v$0,
            (ClickAction) v$1, (List) v$2,
            (ErrorLogger) v$3, completion);
      case 1:
        ClickEffectCoroutine clickEffectCoroutine = new ClickEffectCoroutine((Function0) v$0,
            (MutableState) v$1, (MutableState) v$2, (MutableState) v$3,
            completion, 1);
        // The scope is stored so invokeSuspend can launch into it; case 1 and case 2 both read it
        // back from L$0.
        clickEffectCoroutine.L$0 = scope;
        return clickEffectCoroutine;
      // Every caseIndex other than 0 and 1 lands here.
      default:
        ClickEffectCoroutine c = new ClickEffectCoroutine((AboutQuizCallback) v$0,
            (Controller) v$1, (DispatchLambda) v$2,
            (AccountActionLambda) v$3,
            completion, 2);
        c.L$0 = scope;
        return c;
    }
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    switch (this.caseIndex) {
      case 0:
        // All three branches do the same: build a new instance bound to p2 and start it with Unit
        // as the resume value. p1 must be a CoroutineScope or the cast throws.
        return ((ClickEffectCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(
            Unit.INSTANCE);
      case 1:
        return ((ClickEffectCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(
            Unit.INSTANCE);
      default:
        return ((ClickEffectCoroutine) create((CoroutineScope) p1,
            (Continuation) p2)).invokeSuspend(
            Unit.INSTANCE);
    }
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    CoroutineScope coroutineScope;
    switch (this.caseIndex) {
      case 0:
        CoroutineSingletons coroutineSingletons0 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Each branch passes the resume value through ValueEncoder.throwIfFailure before any other
        // work.
        ValueEncoder.throwIfFailure($result);
        // The value findTarget returns becomes this coroutine's result unchanged.
        return ViewTargetFinder.findTarget((ClickAction) v$1,
            (ErrorLogger) v$3, (View) L$0,
            (List) v$2,
            (Pair) v$0);
      case 1:
        coroutineScope = (CoroutineScope) L$0;
        CoroutineSingletons coroutineSingletons1 = CoroutineSingletons.COROUTINE_SUSPENDED;
        ValueEncoder.throwIfFailure($result);
        // The runner gets the Function0 and the three MutableStates captured at construction. This
        // branch returns Unit at once, without waiting for the launched task.
        CoroutineLauncher.launch(coroutineScope, null, null, new CoroutineTaskRunner(
            (Function0) v$0,
            (MutableState) v$1, (MutableState) v$2,
            (MutableState) v$3, null,
            0), 3);
        return Unit.INSTANCE;
      default:
        CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        ValueEncoder.throwIfFailure($result);
        coroutineScope = (CoroutineScope) L$0;
        AboutQuizCallback context = (AboutQuizCallback) v$0;
        Controller controller = (Controller) v$1;
        DispatchLambda callbackDispatcher = (DispatchLambda) v$2;
        // Both tasks go to the same scope. The first launch's return value is dropped, and the
        // second's becomes this coroutine's result.
        CoroutineLauncher.launch(coroutineScope, null, null,
            new CheckoutViewModel(context, controller, callbackDispatcher, null, 3), 3);
        return CoroutineLauncher.launch(coroutineScope, null, null,
            new MultiCaseSuspendLambda(context,
                (AccountActionLambda) v$3, null, 16), 3);
    }
  }
}
