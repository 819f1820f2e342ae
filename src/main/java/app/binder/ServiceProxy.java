/*
 * Client-side wrapper over an IBinder. transact sends a data Parcel the caller has filled under
 * the given code and returns the reply Parcel. It rethrows any exception the remote side wrote
 * into the reply.
 */
package app.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceProxy implements RemoteService, IInterface {

    public final IBinder binder;

    public ServiceProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }

    /**
     * Ownership: data is recycled here in every case, so the caller must not reuse it. On a normal
     * return the caller owns the reply and must recycle it.
     */
    public final Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes this a blocking two-way call, so the reply is filled when transact
            // returns.
            this.binder.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
