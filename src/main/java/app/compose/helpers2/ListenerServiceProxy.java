package app.compose.helpers2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;

/**
 * A binder proxy of the maps service: binder, descriptor and code go to the maps library's base proxy, whose
 * calls it offers under the names its callers use.
 */
public final class ListenerServiceProxy extends zza {
    public ListenerServiceProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor);
    }

    /** A request parcel that carries the interface token. */
    public Parcel V() {
        return zza();
    }

    /** Sends [data] under [code]; the reply's exception, if any, is thrown. */
    public void W(Parcel data, int code) throws RemoteException {
        zzc(code, data);
    }

    /** Sends [data] under [code] and returns the reply. */
    public Parcel T(Parcel data, int code) throws RemoteException {
        return zzJ(code, data);
    }
}
