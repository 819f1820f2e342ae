/*
 * Produces a value picked by the mode fixed at construction. Mode 0 calls
 * OpeningHourPeriod.createLazyValue, and modes 1 to 27 each call one static method on a class from
 * com.braze.requests. Mode 28, any higher mode and any negative mode read a static field and
 * return null. The only state is the final mode, so one instance takes the same branch on every
 * call.
 */
package app.factory;

import Q0.Z0;

import c1.h_2;

import com.app.tgtg.model.remote.manufacturer.response.OpeningHourPeriod;
import com.braze.requests.a_2;
import com.braze.requests.b_2;
import com.braze.requests.d_2;
import com.braze.requests.e_2;
import com.braze.requests.f_2;
import com.braze.requests.g_2;
import com.braze.requests.i_2;
import com.braze.requests.j_2;
import com.braze.requests.k;
import com.braze.requests.q_2;
import com.braze.requests.r_2;
import com.braze.requests.v_2;
import com.braze.requests.w_2;
import com.braze.requests.x_2;

import kotlin.jvm.functions.Function0;

public final class FactoryDispatcher implements Function0 {
    public final int mode;

    public FactoryDispatcher(int i) {
        this.mode = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return OpeningHourPeriod.createLazyValue();
            case 1:
                // Modes map one-to-one to static calls, and one class can serve several modes
                // through different methods; for example, b_2 covers modes 4 to 10.
                return a_2.l();
            case 2:
                return a_2.m();
            case 3:
                return a_2.g();
            case 4:
                return b_2.f();
            case 5:
                return b_2.d();
            case 6:
                return b_2.g();
            case 7:
                return b_2.h();
            case 8:
                return b_2.i();
            case 9:
                return b_2.j();
            case 10:
                return b_2.k();
            case 11:
                return d_2.b();
            case 12:
                return d_2.d();
            case 13:
                return e_2.l();
            case 14:
                return f_2.m();
            case 15:
                return f_2.l();
            case 16:
                return g_2.l();
            case 17:
                return i_2.n();
            case 18:
                return i_2.l();
            case 19:
                return i_2.m();
            case 20:
                return j_2.l();
            case 21:
                return k.l();
            case 22:
                return q_2.d();
            case 23:
                return r_2.l();
            case 24:
                return r_2.m();
            case 25:
                return v_2.l();
            case 26:
                return w_2.d();
            case 27:
                return x_2.l();
            case 28:
                {
                    // Reads the field only to initialize its class; the value is unused.
                    Z0 value = c1.g_2.a;
                    return null;
                }
            // Like case 28, this reads a field and returns null, so callers that pass mode 28 or
            // any unmatched mode get null back.
            default:
                {
                    Z0 value = h_2.a;
                    return null;
                }
        }
    }
}
