/*
 * Holds the resume state of a suspended FlowCollector.emit call. When resumed, invokeSuspend
 * stores the result, marks the frame in labelBits and calls emit on the same collector again,
 * passing itself.
 */
package app.favorites.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation extends ContinuationImpl {

  public final FlowCollector owner;

  public EmitContinuation(FlowCollector emitter,
      Continuation continuation) {
    super(continuation);
    this.owner = emitter;
  }

  public int labelBits;
  public Object result;
  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    // Integer.MIN_VALUE has only the sign bit set, so OR-ing it keeps the lower label bits
    // unchanged.
    this.labelBits |= Integer.MIN_VALUE;
    return this.owner.emit(null, this);
  }
}
