/*
 * Saved frame for a suspended MessengerIpcClient.emitSettings, keeping a collector, a Settings2
 * source, the last result and a label across suspensions; resuming re-enters emitSettings with
 * this frame.
 */
package app.common.continuations;

import app.settings.Settings2;

import app.widget.MessengerIpcClient;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public MessengerIpcClient collector;
    public Object result;
    public Settings2 source;
    public int label;
    public final MessengerIpcClient service;
    
    public EmitContinuation(MessengerIpcClient service, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit and keeps the lower bits, so a label of 3 becomes 0x80000003.
        this.label = this.label | 0x80000000;
        return this.service.emitSettings(this);
    }
}
