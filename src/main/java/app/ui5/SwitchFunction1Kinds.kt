/*
 * Maps a value through the branch picked by SwitchFunction1's kind. Some branches only cast and
 * return Unit; most convert between wrapper types by packing two 32-bit halves into one long or
 * unpacking them. Branches pair up as reverses: 10 reverses 9, 12 reverses 11, 14 reverses 13, 16
 * reverses 15 up to rounding, and 18 reverses 17 up to clamping. Kinds 19 and 20 copy four fields
 * each way. An argument of the wrong type fails its cast with an exception rather than yielding a
 * default.
 */
package app.ui5

import android.view.View
import android.view.animation.Animation

import app.misc.A_2

import com.app.tgtg.model.remote.user.response.charity.ProductCategory

import h0.a0_2
import h0.l_2
import h0.m_2
import h0.o_2
import h0.w0_2

import kotlin.jvm.functions.Function0

/**
 * SwitchFunction1's kinds that the tree does not start: copies of libraries' own lambdas (Compose's unit
 * conversions and colour lookups) under renamed classes, and kinds over classes that no file declares.
 * Left out of the build (build/excluded.txt): SwitchFunction1 holds the kinds that the tree starts.
 */
internal fun SwitchFunction1.switchFunction1Kind(obj: Any?): Any? {
        // Kinds with no branch here fall to else, which only casts obj to View. These include 22,
        // 23, negatives and any number above 27.
        return when (kind) {
            0 -> {
                // A null obj fails this cast. Kind 1 below casts to a nullable type, so null
                // passes there.
                obj as String
                Unit
            }
            1 -> {
                obj as h0.i_2?
                Unit
            }
            2 -> {
                val animatorDriver = obj as a0_2
                // g is read before and after the call to d, so the branches below run only when
                // that call changed it.
                val previousDuration = animatorDriver.g
                ((w0_2.b as yi.k).value as A_2).d(animatorDriver, w0_2.a, animatorDriver.h)
                val duration = animatorDriver.g
                if (previousDuration != duration) {
                    val animation = animatorDriver.o
                    if (animation != null) {
                        // With an animation present, G is called when the animation's a exceeds
                        // the new value. Otherwise the new value is written into its g, and while
                        // its b is null, h is recomputed from e.a(0) and the driver's g.
                        if (animation.a > duration) {
                            animatorDriver.G()
                        } else {
                            animation.g = duration
                            if (animation.b == null) {
                                animation.h = Ni.c_2.c((1.0 - animation.e.a(0)) * animatorDriver.g)
                            }
                        }
                    } else if (duration != 0L) {
                        // Without an animation, J runs only for a nonzero new value; a change down
                        // to zero does nothing.
                        animatorDriver.J()
                    }
                }
                Unit
            }
            3 -> {
                (obj as Function0<*>).invoke()
                Unit
            }
            4 -> l_2(obj as Float)
            // Widening Int to Float is exact only up to 2^24 in magnitude; larger values round to
            // a nearby float.
            5 -> l_2((obj as Int).toFloat())
            // toInt truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
            6 -> (obj as l_2).a.toInt()
            7 -> l_2((obj as a2.f_2).a)
            8 -> a2.f_2((obj as l_2).a)
            9 -> {
                // The value is two float bit patterns packed into one long.
                val packed = (obj as a2.g_2).a
                // The high 32 bits become the first float and the low 32 bits the second. For
                // example, 0x3F800000_40000000 gives (1.0, 2.0); kinds 11 and 13 unpack the same
                // way.
                m_2(Float.fromBits((packed shr 32).toInt()), Float.fromBits((0xffffffffL and packed).toInt()))
            }
            10 -> {
                val vector = obj as m_2
                // Raw bits keep every float exact, NaN payloads included. The mask stops a
                // negative second value's sign bits from spreading into the high half; kinds 12
                // and 14 pack the same way.
                val packed = (vector.a.toRawBits().toLong() shl 32) or (0xffffffffL and vector.b.toRawBits().toLong())
                a2.g_2(packed)
            }
            11 -> {
                val packed = (obj as j1.e_2).a
                m_2(Float.fromBits((packed shr 32).toInt()), Float.fromBits((0xffffffffL and packed).toInt()))
            }
            13 -> {
                val packed = (obj as j1.b_2).a
                m_2(Float.fromBits((packed shr 32).toInt()), Float.fromBits((0xffffffffL and packed).toInt()))
            }
            12 -> {
                val vector = obj as m_2
                val packed = (vector.a.toRawBits().toLong() shl 32) or (0xffffffffL and vector.b.toRawBits().toLong())
                j1.e_2(packed)
            }
            14 -> {
                val vector = obj as m_2
                val packed = (vector.a.toRawBits().toLong() shl 32) or (0xffffffffL and vector.b.toRawBits().toLong())
                j1.b_2(packed)
            }
            15 -> {
                // The value is two ints packed into one long.
                val packed = (obj as a2.j_2).a
                // Each half is read back as a signed Int before widening. So (3L shl 32) or 5
                // gives (3.0, 5.0), and a low half of 0xFFFFFFFF gives -1.0.
                m_2((packed shr 32).toInt().toFloat(), (packed and 0xffffffffL).toInt().toFloat())
            }
            16 -> {
                val vector = obj as m_2
                // Math.round rounds halves up, so a vector of (1.5, -2.5) packs as 2 and -2. The
                // mask keeps -2's sign bits out of the high half.
                val packed = (Math.round(vector.a).toLong() shl 32) or (0xffffffffL and Math.round(vector.b).toLong())
                a2.j_2(packed)
            }
            17 -> {
                val packed = (obj as a2.l_2).a
                m_2((packed shr 32).toInt().toFloat(), (packed and 0xffffffffL).toInt().toFloat())
            }
            18 -> {
                // Negative sizes are clamped to zero.
                val vector = obj as m_2
                val width = Math.round(vector.a)
                // Each side is rounded, then raised to zero if negative. For example, (-2.4, 7.6)
                // rounds to (-2, 8) and packs as width 0 in the high half and 8 in the low half.
                val clampedWidth = if (width < 0) 0 else width
                val height = Math.round(vector.b)
                val clampedHeight = if (height >= 0) height else 0
                a2.l_2((clampedHeight.toLong() and 0xffffffffL) or (clampedWidth.toLong() shl 32))
            }
            20 -> {
                val bounds = obj as o_2
                j1.c_2(bounds.a, bounds.b, bounds.c, bounds.d)
            }
            19 -> {
                val rect = obj as j1.c_2
                o_2(rect.a, rect.b, rect.c, rect.d)
            }
            21 -> (obj as l_2).a
            25 -> U4.o_2.c(e5.h_2.B((obj as i5.j_2).a, 2131100670))
            26 -> {
                val value = obj as Int
                value
            }
            27 -> {
                val productCategory = obj as ProductCategory
                productCategory.label
            }
            24 -> {
                val pair = obj as Pair<*, *>
                // second may be null. A non-null value that is not a CharSequence fails the cast.
                pair.second as CharSequence?
            }
            else -> {
                obj as View
                Unit
            }
        }
}
