/*
 * Dispatches on a fixed kind to run one of many small bodies through a single two-argument
 * function type. Most kinds are Compose content: they treat the first argument as the Composer and
 * the second as change flags, then draw an icon, image or text, delegate to another composable, or
 * skip. Kinds 4 and 5 act as fold steps over coroutine context elements: one builds a
 * comma-separated string and the other merges an element into a context. The remaining kinds cast
 * the first argument and return the result of one call on it. Because kind is set once at
 * construction, each instance always runs the same branch.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.FillElement
import app.account.ui.AccountLinker
import app.applog.AppLog
import app.compose.helpers.ComposeHelpersKt
import app.content.ContentScreens
import app.favorites.ui2.ScreenRenderer
import app.order.ui2.OrderComponents
import theme.AppTypography
import app.widgets.LazyIconComposable
import app.widgets.LazyTextComposable
import app.widgets.SizedComposable
import app.widgets.StickerComposable
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Two-argument callback whose kind selects the branch. Most branches take a androidx.compose.runtime.Composer and an Int and
 * return Unit; kinds 4, 5, 11 and 25 onward return a computed value.
 */
class ContentLambda(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {

    // the first argument is not used
    constructor(ignored: Int, kind: Int) : this(kind)

    /**
     * Arguments are cast to the types the kind expects, so a mismatched argument throws at the
     * cast. Any kind that is negative or above 28 falls to the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when(kind) {
        0 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            p2 as Int
            // The incoming flags are cast to Int but not used; a fixed updateChangedFlags(1) value
            // is passed on instead, which leaves any skipping to the callee. Kinds 1, 2, 3, 8, 9,
            // 10 and 18 follow the same pattern.
            LazyTextComposable(app.compose.snapshot.ComposeUtils.updateChangedFlags(1), composer)
            Unit
        }
        1 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            p2 as Int
            LazyIconComposable(app.compose.snapshot.ComposeUtils.updateChangedFlags(1), composer)
            Unit
        }
        2 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            p2 as Int
            StickerComposable(app.compose.snapshot.ComposeUtils.updateChangedFlags(1), composer)
            Unit
        }
        3 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            p2 as Int
            SizedComposable(app.compose.snapshot.ComposeUtils.updateChangedFlags(1), composer)
            Unit
        }
        4 -> {
            p1 as String
            val element = p2 as CoroutineContext.Element
            // Appends one element to the accumulated text: with an empty accumulator and element E
            // the result is "E", and with "A" and E it is "A, E".
            if (p1.isEmpty()) element.toString() else "$p1, $element"
        }
        5 -> {
            // adds the element to the context, keeping the interceptor outermost
            p1 as CoroutineContext
            val element = p2 as CoroutineContext.Element
            // Removing the element's key first means an element whose key is already present
            // replaces the old entry instead of appearing twice.
            val removed = p1.minusKey(element.key)
            // If nothing is left after the removal, the merged context is just the element.
            if (removed === EmptyCoroutineContext) element else {
                // When no interceptor is present, the element goes on the right of whatever
                // remains, which also covers the case where the element is itself the interceptor.
                val interceptor = removed[ContinuationInterceptor]
                if (interceptor == null) {
                    CombinedContext(removed, element)
                } else {
                    // The interceptor is taken out and put back last. Example: merging B into (A,
                    // interceptor) gives left = A and the result ((A, B), interceptor).
                    val left = removed.minusKey(ContinuationInterceptor)
                    if (left === EmptyCoroutineContext) {
                        CombinedContext(element, interceptor)
                    } else {
                        CombinedContext(CombinedContext(left, element), interceptor)
                    }
                }
            }
        }
        6 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            // Runs the body unless the two low bits of the flags equal 2. With changed = 2 the
            // first argument is false and the composer may skip; with 0, 1 or 3 it is true. The
            // lowest bit is passed as the second argument.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // Kind 7 repeats this branch with a different drawable; both pass the same fill
                // element and a fixed trailing value of k1.w_2.g.
                val fill: FillElement = androidx.compose.foundation.layout.d_2.c
                app.ui.wrappers.IconComposable.icon(app.compose.ComposeResources.painterResource(R.drawable.ic_contamination, 6, composer), null, fill, k1.w_2.g, composer, 3504, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        7 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                val fill: FillElement = androidx.compose.foundation.layout.d_2.c
                app.ui.wrappers.IconComposable.icon(app.compose.ComposeResources.painterResource(R.drawable.ic_fishtank1, 6, composer), null, fill, k1.w_2.g, composer, 3504, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        8 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            p2 as Int
            AppLog.Content(app.compose.snapshot.ComposeUtils.updateChangedFlags(1), composer)
            Unit
        }
        9 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            p2 as Int
            ComposeHelpersKt.Content(app.compose.snapshot.ComposeUtils.updateChangedFlags(1), composer)
            Unit
        }
        10 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            p2 as Int
            ContentScreens.Content(app.compose.snapshot.ComposeUtils.updateChangedFlags(1), composer)
            Unit
        }
        11 -> {
            // The first argument is cast but not used; the nullable cast lets null through. The
            // result comes only from the second argument.
            p1 as a1.b_2?
            (p2 as J0.s0_2).d.get()
        }
        12 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            // Kinds 12, 13 and 15 draw nothing, and they only call skipToGroupEnd when the
            // composer allows skipping.
            if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                composer.skipToGroupEnd()
            }
            Unit
        }
        13 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                composer.skipToGroupEnd()
            }
            Unit
        }
        14 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // Fixes the icon at 20 dp square; the drawable is referenced by a raw resource id
                // instead of an R constant.
                val modifier: d1.t_2 = androidx.compose.ui.Modifier.size(compose.dp(20))
                app.ui.wrappers.IconComposable.icon(app.compose.ComposeResources.painterResource(2131231861, 6, composer), null, modifier, 0L, composer, 432, 8)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        15 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                composer.skipToGroupEnd()
            }
            Unit
        }
        16 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // Unlike kind 18, this branch makes the skip check itself and passes 0 as the
                // flags.
                ScreenRenderer.Render(0, composer)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        17 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // Draws one localized string with AppTypography.textStyle; every other argument is
                // passed as null, 0, 0L or false.
                app.ui.wrappers.TextComposable.text(
                    OrderComponents.localizedString(R.string.sanpeckers, composer), null, 0L, 0L, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, AppTypography.textStyle, composer, 0, 12582912, 131070
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        18 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            p2 as Int
            ScreenRenderer.Render(app.compose.snapshot.ComposeUtils.updateChangedFlags(1), composer)
            Unit
        }
        19 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // Passes the painter together with a name string that matches the drawable; kinds
                // 20 to 23 repeat this branch for blob2 to blob5.
                I.p_2.e(app.compose.ComposeResources.painterResource(R.drawable.blob1, 6, composer), "blob1", null, null, null, 0.0f, null, composer, 48, 124)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        20 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                I.p_2.e(app.compose.ComposeResources.painterResource(R.drawable.blob2, 6, composer), "blob2", null, null, null, 0.0f, null, composer, 48, 124)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        21 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                I.p_2.e(app.compose.ComposeResources.painterResource(R.drawable.blob3, 6, composer), "blob3", null, null, null, 0.0f, null, composer, 48, 124)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        22 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                I.p_2.e(app.compose.ComposeResources.painterResource(R.drawable.blob4, 6, composer), "blob4", null, null, null, 0.0f, null, composer, 48, 124)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        23 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                I.p_2.e(app.compose.ComposeResources.painterResource(R.drawable.blob5, 6, composer), "blob5", null, null, null, 0.0f, null, composer, 48, 124)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        24 -> {
            val composer = p1 as androidx.compose.runtime.Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // Calls the account content with a null first argument and zero flags, but only
                // when the skip check allows execution.
                AccountLinker.Content(null, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        25 -> {
            // Kinds 25 to 28 all cast the first argument to B1.W_2 and return the result of one
            // call on it, with the Int as its argument. The called member is r here, then b, n and
            // O.
            val which = p2 as Int
            (p1 as B1.W_2).r(which)
        }
        26 -> {
            val which = p2 as Int
            (p1 as B1.W_2).b(which)
        }
        27 -> {
            val which = p2 as Int
            (p1 as B1.W_2).n(which)
        }
        28 -> {
            val which = p2 as Int
            (p1 as B1.W_2).O(which)
        }
        else -> {
            // Follows the same pattern as kind 11: the first argument may be null and is not used,
            // and the value comes from c() on the second.
            p1 as a1.b_2?
            (p2 as M0.V2_2).c()
        }
    }

}
