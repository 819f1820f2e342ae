/*
 * Supplies values on demand as a Kotlin Function0 whose single int selector, fixed at
 * construction, chooses what invoke() returns. Most branches forward to a parameterless static
 * call. A few build values inline: a bounded random int, a new ResultHolder, a serializer covering
 * the three BottomNavItem subtypes, or one entry for a single subtype. Each invoke() runs its
 * branch again, so the inline branches construct new objects on every call rather than caching
 * them.
 */
package app.braze;

import app.random.ProtoTypeRegistry;

import app.coroutines.state2.ResultHolder;

import com.app.tgtg.feature.charity.ui.home.BottomNavItem;
import com.app.tgtg.model.remote.order.response.AbortOrderResponse;
import com.app.tgtg.model.remote.order.response.CharityOrderHistoryResponse;
import com.app.tgtg.model.remote.order.response.CreateOrderResponse;
import com.braze.storage.i0_2;
import com.braze.storage.j_2;
import com.braze.storage.l0_2;
import com.braze.storage.o0_2;
import com.braze.storage.p_2;
import com.braze.storage.s0_2;
import com.braze.storage.y0_2;

import java.lang.annotation.Annotation;

import serializers.PolymorphicEntry;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;

import result.ResultBox;

public final class ProviderFactory implements Function0 {
    // picks which value invoke() builds
    public final int selector;

    public ProviderFactory(final int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 28 are listed. Anything else, including 29, negatives and larger values,
        // falls to the default branch.
        switch (this.selector) {
            case 0:
                return i0_2.a();
            case 1:
                return j_2.b();
            case 2:
                return j_2.e();
            case 3:
                return j_2.d();
            case 4:
                return l0_2.a();
            case 5:
                return l0_2.b();
            case 6:
                return l0_2.d();
            case 7:
                return o0_2.a();
            case 8:
                return o0_2.b();
            case 9:
                return o0_2.c();
            case 10:
                return p_2.a();
            case 11:
                return s0_2.b();
            case 12:
                return y0_2.x();
            case 13:
                return y0_2.h();
            case 14:
                return y0_2.Q();
            case 15:
                return y0_2.R();
            case 16:
                return y0_2.P();
            case 17:
                return y0_2.N();
            case 18:
                return y0_2.O();
            case 19:
                return y0_2.b();
            case 20:
                return y0_2.c();
            case 21: {
                ProtoTypeRegistry.Companion.getClass();
                // The bound 2147418112 plus the offset 65536 sums to 2147483648, one past
                // Integer.MAX_VALUE. A draw in [0, 2147418112) therefore maps to [65536,
                // 2147483647], so values below 65536 are excluded and the addition cannot
                // overflow.
                return ProtoTypeRegistry.defaultInstance.nextInt(2147418112) + 65536;
            }
            case 22: {
                // Each call wraps a newly constructed ResultBox, so two invocations never return
                // the same holder.
                return new ResultHolder(new ResultBox());
            }
            case 23: {
                // This is the base type for the value returned below, and the string names passed
                // alongside match the fully qualified class names.
                final KClass<BottomNavItem> orCreateKotlinClass = Reflection.getOrCreateKotlinClass(BottomNavItem.class);
                // The subclass order here (Home, Plan, Profile) must match the order of the
                // serializer array built below. The two arrays are passed side by side, with each
                // serializer at the same index as its class.
                KClass[] array = new KClass[3];
                array[0] = Reflection.getOrCreateKotlinClass(BottomNavItem.Home.class);
                array[1] = Reflection.getOrCreateKotlinClass(BottomNavItem.Plan.class);
                array[2] = Reflection.getOrCreateKotlinClass(BottomNavItem.Profile.class);
                // Each entry gets its own empty annotation array and its subtype's INSTANCE.
                Annotation[] annotations = new Annotation[0];
                final BottomNavItem.Home instance = BottomNavItem.Home.INSTANCE;
                PolymorphicEntry<BottomNavItem.Home> polymorphicEntry = new PolymorphicEntry<BottomNavItem.Home>("com.app.tgtg.feature.charity.ui.home.BottomNavItem.Home", (BottomNavItem.Home) instance, annotations);
                final Annotation[] array2 = new Annotation[0];
                final BottomNavItem.Plan instance2 = BottomNavItem.Plan.INSTANCE;
                PolymorphicEntry<BottomNavItem.Plan> polymorphicEntry2 = new PolymorphicEntry<BottomNavItem.Plan>("com.app.tgtg.feature.charity.ui.home.BottomNavItem.Plan", (BottomNavItem.Plan) instance2, array2);
                final Annotation[] array3 = new Annotation[0];
                final BottomNavItem.Profile instance3 = BottomNavItem.Profile.INSTANCE;
                return new jj.e_2("com.app.tgtg.feature.charity.ui.home.BottomNavItem", orCreateKotlinClass, array, new KSerializer[] { polymorphicEntry, polymorphicEntry2, new PolymorphicEntry<BottomNavItem.Profile>("com.app.tgtg.feature.charity.ui.home.BottomNavItem.Profile", (BottomNavItem.Profile) instance3, array3) }, new Annotation[0]);
            }
            case 24: {
                final Annotation[] array4 = new Annotation[0];
                // Cases 24 to 26 build the same single-subtype entries as case 23, one per call,
                // as new objects each time.
                return new PolymorphicEntry<BottomNavItem.Home>("com.app.tgtg.feature.charity.ui.home.BottomNavItem.Home", BottomNavItem.Home.INSTANCE, array4);
            }
            case 25: {
                final Annotation[] array5 = new Annotation[0];
                return new PolymorphicEntry<BottomNavItem.Plan>("com.app.tgtg.feature.charity.ui.home.BottomNavItem.Plan", BottomNavItem.Plan.INSTANCE, array5);
            }
            case 26: {
                final Annotation[] array6 = new Annotation[0];
                return new PolymorphicEntry<BottomNavItem.Profile>("com.app.tgtg.feature.charity.ui.home.BottomNavItem.Profile", BottomNavItem.Profile.INSTANCE, array6);
            }
            case 27:
                return AbortOrderResponse.a();
            case 28:
                return CharityOrderHistoryResponse.a();
            default:
                return CreateOrderResponse.a();
        }
    }
}
