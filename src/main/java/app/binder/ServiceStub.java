/*
 * Abstract Binder base for the service side. defaultCode is the constant 0.
 */
package app.binder;

import android.os.Binder;
import android.os.IInterface;

public abstract class ServiceStub extends Binder implements RemoteService, IInterface {
    public static final int defaultCode;

    static {
        defaultCode = 0;
    }
}
