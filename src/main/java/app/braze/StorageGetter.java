/*
 * A parameterless Function0 that returns a value from one of several storage helpers, chosen by a
 * selector fixed when the object is built. Cases 0 to 8 go through the content-card and
 * feature-flag provider companions, and the rest go through static calls on the other storage
 * classes. Nothing is cached, so each invoke() repeats its call.
 */
package app.braze;

import com.braze.storage.ContentCardsDataStoreProvider;
import com.braze.storage.FeatureFlagsDataStoreProvider;
import com.braze.storage.a1_2;
import com.braze.storage.b1_2;
import com.braze.storage.g0_2;
import com.braze.storage.h0_2;
import com.braze.storage.i0_2;

import kotlin.jvm.functions.Function0;

public final class StorageGetter implements Function0 {
    // picks which storage call invoke() makes
    public final int selector;

    public StorageGetter(final int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Each int from 0 to 28 has its own branch. 29 and every unlisted int, negative or not,
        // fall to i0_2.d(), so a mistyped selector returns a value instead of failing.
        switch (this.selector) {
            case 0:
                return ((ContentCardsDataStoreProvider.Companion) null).f();
            case 1:
                return ((ContentCardsDataStoreProvider.Companion) null).d();
            case 2:
                return ((ContentCardsDataStoreProvider.Companion) null).e();
            case 3:
                return ((FeatureFlagsDataStoreProvider.Companion) null).h();
            case 4:
                return ((FeatureFlagsDataStoreProvider.Companion) null).a();
            case 5:
                return ((FeatureFlagsDataStoreProvider.Companion) null).d();
            case 6:
                return ((FeatureFlagsDataStoreProvider.Companion) null).e();
            case 7:
                return ((FeatureFlagsDataStoreProvider.Companion) null).j();
            case 8:
                return ((FeatureFlagsDataStoreProvider.Companion) null).c();
            case 9:
                return a1_2.a();
            case 10:
                return a1_2.b();
            case 11:
                return a1_2.d();
            case 12:
                // This is the parameterless b_2.b(), distinct from the one-argument b_2.b(storage)
                // that StorageCall uses for selectors other than 0.
                return com.braze.storage.b_2.b();
            case 13:
                return b1_2.i();
            case 14:
                return b1_2.d();
            case 15:
                return b1_2.e();
            case 16:
                return b1_2.f();
            case 17:
                return b1_2.k();
            case 18:
                return g0_2.b();
            case 19:
                return g0_2.c();
            case 20:
                return g0_2.d();
            case 21:
                return g0_2.a();
            case 22:
                return h0_2.f();
            case 23:
                return h0_2.h();
            case 24:
                return h0_2.i();
            case 25:
                return h0_2.j();
            case 26:
                return h0_2.d();
            case 27:
                return i0_2.b();
            case 28:
                return i0_2.e();
            default:
                return i0_2.d();
        }
    }
}
