/*
 * Like the other y_2 proxies, it only forwards binder, descriptor and code.
 */
package app.compose.helpers2;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.y_2;

public final class ConfigServiceProxy extends y_2 {
    public ConfigServiceProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
