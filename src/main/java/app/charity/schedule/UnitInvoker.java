/*
 * Adapts a Function0 to one of two call shapes chosen by variant. For variant 25 it calls the
 * delegate, casts the result to a List and returns it, turning an SSLPeerUnverifiedException into
 * an empty list. For every other variant it calls the delegate, drops its result and returns
 * Unit.INSTANCE. Because all the Unit cases behave identically, the only thing variant decides is
 * whether it equals 25.
 */
package app.charity.schedule;

import kotlin.collections.CollectionsKt;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitInvoker implements Function0 {
    public final int variant;
    /**
     * Called exactly once per invoke in every variant; its return value is kept only for variant
     * 25.
     */
    public final Function0 delegate;

    public UnitInvoker(int i, Function0 function0) {
        this.variant = i;
        this.delegate = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases 0 to 24, 26 to 28 and the default do the same thing, so a new variant number
        // behaves like them unless it gets its own case.
        switch (this.variant) {
            case 0:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 1:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 2:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 3:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 4:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 5:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 6:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 7:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 8:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 9:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 10:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 11:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 12:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 13:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 14:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 15:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 16:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 17:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 18:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 19:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 20:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 21:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 22:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 23:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 24:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 25:
                try {
                    // the Kotlin lambda may throw this checked exception without declaring it
                    if (false) {
                        // This line never runs. It lets javac accept the catch clause below for a
                        // checked exception that the delegate call does not declare.
                        throw (SSLPeerUnverifiedException) null;
                    }
                    // A delegate that returns something other than a List fails here with
                    // ClassCastException, while a null result is returned as null.
                    return (List) this.delegate.invoke();
                } catch (SSLPeerUnverifiedException e) {
                    // An SSLPeerUnverifiedException yields an empty list instead. Any other exception
                    // still propagates to the caller.
                    return CollectionsKt.emptyList();
                }
            case 26:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 27:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 28:
                this.delegate.invoke();
                return Unit.INSTANCE;
            // Any variant above 28 or below 0 also calls the delegate and returns Unit.
            default:
                this.delegate.invoke();
                return Unit.INSTANCE;
        }
    }
}
