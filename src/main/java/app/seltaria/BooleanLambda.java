/*
 * Adapts a one-argument call into a two-argument callback. The incoming Boolean is unboxed, boxed
 * again and passed with the captured SeltaRiaItem, and Unit is returned; every kind makes the same
 * call.
 */
package app.seltaria;

import com.app.tgtg.model.remote.item.response.SeltaRiaItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BooleanLambda implements Function1 {
    public final int kind;
    public final Function2 callback;
    public final SeltaRiaItem item;
    
    public BooleanLambda(Function2 callback, SeltaRiaItem item, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }
    
    @Override
    public final Object invoke(Object obj) {
        // A null argument throws NullPointerException here, and a non-Boolean one throws
        // ClassCastException, before the callback runs.
        boolean flag = ((Boolean)obj).booleanValue();
        
        switch (this.kind) {
            case 0:
                this.callback.invoke(Boolean.valueOf(flag), this.item);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(Boolean.valueOf(flag), this.item);
                return Unit.INSTANCE;
        }
    }
}
