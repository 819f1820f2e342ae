/*
 * Each opcode maps p1 to one small value. Eight return Unit without reading p1. The rest cast p1
 * and read one field, halve or negate-and-halve a number, or build a fixed animated-content
 * transition. The cast is the branch's only type check, so a p1 of another type throws
 * ClassCastException. Opcodes with no branch of their own, such as 11 and 12, reach the last
 * branch and are cast to OrdersData.
 */
package app.misc

import M0.W2
import Q0.b_2
import Y0.f_2
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.ui.platform.LocalContext
import com.app.tgtg.model.remote.item.response.CharityItem
import com.app.tgtg.model.remote.order.response.OrdersData
import com.app.tgtg.model.remote.user.response.charity.ProductCategory
import com.braze.ui.banners.jsinterface.BannerJavascriptInterface
import g0.P_2
import itemstate.ItemLoadError
import itemstate.ItemLoadState
import app.coroutine2.ItemLoaded
import itemstate.ItemLoading
import x3.Y_2

/**
 * SwitchLambda's opcodes that the tree does not start: copies of libraries' own lambdas (Compose's animation
 * transitions, Braze's banner interface) under renamed members, and opcodes over classes that no file declares.
 * Left out of the build (build/excluded.txt): SwitchLambda holds the opcodes that the tree starts.
 */
internal fun SwitchLambda.switchLambdaOpcode(p1: Any?): Any? {
        when (opcode) {
            // Opcodes 0, 2, 3, 4, 5, 9, 25 and 27 all return Unit and never touch p1.
            0 -> return Unit
            1 -> return (p1 as ProductCategory).label
            2 -> return Unit
            3 -> return Unit
            4 -> return Unit
            5 -> return Unit
            // Halves the float: 48f gives 24f.
            6 -> return (p1 as Float) * 0.5f
            7 -> return (p1 as W2) != W2.Hidden
            8 -> return BannerJavascriptInterface.i(p1 as Double)
            9 -> return Unit
            // Walks the wrapper chain from the context read through LocalContext until it meets an
            // Activity; a chain that ends in a context that is no wrapper, or a null context,
            // gives null.
            10 -> return (app.compose.snapshot.ComposeUtils.consume(p1 as f_2, LocalContext) as Context?).run {
                var context: Context? = this
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        break
                    }
                    context = context.baseContext
                }
                context as? Activity
            }
            // The entering transition waits 400 ms, which is the exiting one's length, so the two
            // run one after the other. Opcodes 13, 14 and 16 also set no size transform, while 15,
            // 17 and 18 build the bare pair without reading p1.
            13 -> return with(p1 as AnimatedContentTransitionScope<*>) {
                P_2.d(tween(400, 400), 2) togetherWith P_2.e(tween(400), 2) using null
            }
            14 -> return with(p1 as AnimatedContentTransitionScope<*>) {
                P_2.d(tween(400, 400), 2) togetherWith P_2.e(tween(400), 2) using null
            }
            15 -> return P_2.d(tween(400, 400), 2) togetherWith P_2.e(tween(400), 2)
            16 -> return with(p1 as AnimatedContentTransitionScope<*>) {
                P_2.d(tween(400, 400), 2) togetherWith P_2.e(tween(400), 2) using null
            }
            17 -> return P_2.d(tween(400, 400), 2) togetherWith P_2.e(tween(400), 2)
            18 -> return P_2.d(tween(400, 400), 2) togetherWith P_2.e(tween(400), 2)
            // Int division truncates toward zero: 7 gives 3.
            19 -> return (p1 as Int) / 2
            20 -> return (p1 as Int) / 2
            // The negation comes before the division: 7 gives -7 / 2 = -3.
            21 -> return -(p1 as Int) / 2
            22 -> return -(p1 as Int) / 2
            23 -> return -(p1 as Int) / 2
            24 -> return -(p1 as Int) / 2
            25 -> return Unit
            26 -> {
                (p1 as Y_2).b = true
                return Unit
            }
            27 -> return Unit
            28 -> return (p1 as CharityItem).information.itemId
            else -> return (p1 as OrdersData).period
        }
}
