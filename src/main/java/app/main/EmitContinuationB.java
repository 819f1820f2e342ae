/*
 * Holds the state of a paused emit on an emitter; invokeSuspend keeps the resumed result, flags
 * the continuation as resumed and passes it back into the owner's emit with a null value.
 */
package app.main;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.checkout.Emitter;

import kotlin.coroutines.Continuation;

public final class EmitContinuationB extends ContinuationImpl{

    public final Emitter owner;
    public int labelBits;
    public Object result;

    //constructor
    public EmitContinuationB(final Emitter owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object object) {
        this.result = object;
        // The high bit marks the resumption and the lower label bits stay untouched.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
