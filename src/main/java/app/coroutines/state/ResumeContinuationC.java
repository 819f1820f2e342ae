/*
 * Resumption record for a suspending fetch on a marker-mappings object: invokeSuspend saves the
 * delivered value, marks the continuation as resumed and re-enters the owner's fetch with null as
 * its first argument.
 */
package app.coroutines.state;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import responses.ResponseModel;

public final class ResumeContinuationC extends ContinuationImpl {

    public final MarkerTypeMappings owner;
    public MarkerTypeMappings flow;
    public int labelBits;
    public Object result;
    /**
     * Response slot that lives on this continuation, so it is kept across the pause.
     */
    public ResponseModel response;

    public ResumeContinuationC(final MarkerTypeMappings owner, final ContinuationImpl continuationBase) {
        super(continuationBase);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object object) {
        this.result = object;
        // The sign bit flags re-entry; the label in the lower bits is kept.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.fetch(null, this);
    }
}
