/*
 * Binder proxy that hands binder, descriptor and code unchanged to y_2's constructor.
 */
package app.compose.helpers2;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.y_2;

public final class AnalyticsServiceProxy extends y_2 {
    public AnalyticsServiceProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
