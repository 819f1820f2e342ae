/*
 * Runs one of many one-argument lambda bodies, picked by MultiLambda's type, and casts p1 to the
 * type that body expects. Many bodies only cast and return Unit, so an argument of the wrong type
 * fails with a ClassCastException. Other bodies build a view, read composition locals, look up
 * serializers, build animation transforms or pad text. Types 17, 21 and 22 have no branch of their
 * own, so like any other unlisted type they reach the else branch, which halves a Float.
 */
package app.ui.compose6

import android.content.Context
import android.view.SurfaceView
import android.view.TextureView
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.profile.ProfilePageOrders
import java.io.File
import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass
import lambdas.IntLambda
import rows.RowItem
import scroll.ScrollState
import sheet.SheetPosition

/**
 * MultiLambda's kinds that the tree does not start (and its constructor for a builder, kind 12, which nothing
 * calls): copies of libraries' own lambdas (Compose's animation specs and surfaces, Braze's trigger manager,
 * kotlinx.serialization's lookups) under renamed members, and kinds over classes that no file declares.
 * Left out of the build (build/excluded.txt): MultiLambda holds the kinds that the tree starts.
 */
internal fun MultiLambda.multiLambdaKind(p1: Any?): Any? = when (type) {
        // Bodies like this one do nothing but check the argument's type by casting, then yield
        // Unit.
        0 -> {
            p1 as SurfaceView
            Unit
        }
        1 -> TextureView(p1 as Context)
        2 -> {
            p1 as TextureView
            Unit
        }
        3 -> {
            (p1 as D1.S_2).b()
            Unit
        }
        4 -> {
            p1 as B1.l0_2
            Unit
        }
        5 -> {
            p1 as Long
            Unit
        }
        6 -> {
            val scope = p1 as androidx.compose.runtime.CompositionLocalMap
            val composer = scope as Y0.f_2
            // Kind 6 reads the context, density and EffectConfig from the composer. It yields null
            // when no config is provided, and otherwise builds an AndroidEffect from the config's
            // color and padding.
            val context = app.compose.snapshot.ComposeUtils.consume(composer, androidx.compose.ui.platform.LocalContext) as Context
            val density = app.compose.snapshot.ComposeUtils.consume(composer, androidx.compose.ui.platform.LocalDensity) as androidx.compose.ui.unit.Density
            val config = app.compose.snapshot.ComposeUtils.consume(composer, EffectLocals.config) as EffectConfig?
            if (config != null) AndroidEffect(context, density, config.color, config.padding) else null
        }
        7 -> {
            L1.w_2.c.a(p1 as L1.A_2, L1.g_2.c)
            Unit
        }
        8 -> IntValueState(p1 as Int)
        9 -> {
            p1 as ItemTagInfo
            Unit
        }
        10 -> {
            p1 as ItemTagInfo
            Unit
        }
        11 -> (p1 as RowItem).isManufacturer
        12 -> {
            (p1 as lj.a_2).b = emptyList()
            Unit
        }
        13 -> {
            val kClass = p1 as KClass<*>
            // Kind 13 tries yd.f_2.Q first. On a null it falls back to jj.c_2, but only when
            // nj.d0_2.i accepts the class, and otherwise it yields null.
            yd.f_2.Q(kClass) ?: if (nj.d0_2.i(kClass)) jj.c_2(kClass) else null
        }
        14 -> {
            val kClass = p1 as KClass<*>
            // This is the same lookup as kind 13, except that a serializer it finds is passed
            // through wd.h_2.o, while a miss stays null.
            val serializer: KSerializer<*>? = yd.f_2.Q(kClass) ?: if (nj.d0_2.i(kClass)) jj.c_2(kClass) else null
            if (serializer != null) wd.h_2.o(serializer) else null
        }
        15 -> {
            p1 as Context
            1.0f
        }
        // Kind 15 always yields 1.0f, whatever the context, while kind 16 yields the real display
        // density.
        16 -> (p1 as Context).resources.displayMetrics.density
        18 -> {
            L1.y_2.e(p1 as L1.A_2, 0)
            Unit
        }
        19 -> {
            val scope = p1 as g0.q_2
            // The two branches differ only in the lambda given to g0.P_2.j: IntLambda(26) when
            // scope.c() is true, and kind 20 otherwise.
            if (scope.c() as Boolean) {
                androidx.compose.animation.a_2.c(
                    g0.P_2.j(IntLambda(26)).a(g0.P_2.d(null, 3)),
                    g0.P_2.e(null, 3)
                )
            } else {
                androidx.compose.animation.a_2.c(
                    g0.P_2.j(MultiLambda(20)).a(g0.P_2.d(null, 3)),
                    g0.P_2.e(null, 3)
                )
            }
        }
        // Kind 20 negates its argument, so 40 becomes -40.
        20 -> -(p1 as Int)
        23 -> {
            p1 as SheetPosition
            true
        }
        24 -> {
            p1 as Boolean
            Unit
        }
        25 -> {
            p1 as g0.q_2
            val enter = g0.P_2.d(null, 3).a(g0.P_2.j(IntLambda(26)))
            val scaleSpec = h0.d_2.k(0.0f, 400.0f, null, 5)
            val scale = g0.c0_2(0.8f, k1.b0_2.b, scaleSpec)
            val exit = g0.X_2(g0.k0_2(null, null, null, scale, null, 55))
            val offsetLambda = IntLambda(26)
            val packed = 1L
            // A packed value of 1 puts 1 into both 32-bit halves: (1 and 0xffffffff) or (1 shl 32)
            // = 0x100000001.
            val slideSpec = h0.d_2.k(0.0f, 400.0f, a2.j_2((packed and 0xffffffffL) or (packed shl 32)), 1)
            val slide = g0.i0_2(g0.O(6, offsetLambda), slideSpec)
            val slideExit = g0.k0_2(null, slide, null, null, null, 61)
            androidx.compose.animation.a_2.c(enter, exit.a(g0.X_2(slideExit)))
        }
        26 -> ProfilePageOrders.configure(p1 as oj.h_2)
        27 -> com.braze.triggers.managers.a_2.a(p1 as File)
        28 -> {
            // Blank text shorter than four characters becomes four spaces, and blank text of four
            // or more characters is kept as it is. Any other text gets four leading spaces, so
            // "ab" becomes "    ab".
            var text = p1 as String
            if (text.isBlank()) {
                if (text.length < 4) {
                    text = "    "
                }
            } else {
                text = "    $text"
            }
            text
        }
        else -> (p1 as Float) / 2.0f
    }

/**
 * The builder is ignored here; the result is always a kind-12 instance, which sets an lj.a_2's b
 * to an empty list.
 */
internal fun multiLambdaFor(builder: jj.a_2) = MultiLambda(12)

