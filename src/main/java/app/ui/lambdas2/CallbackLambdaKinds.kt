/*
 * Dispatches CallbackLambda by kind, casting its owner and target fields and the call's argument
 * to what that kind expects. Most kinds return Unit. Kinds 1 to 3 and 12 return an object built
 * from the values they registered, and kind 7 returns a Boolean. Kind 5 is split into
 * detachListener, and any kind without its own branch is treated as a MotionEvent filter.
 */
package app.ui.lambdas2

import B1.K0
import B1.L0_2
import B1.Q_2
import B1.l0_2
import B1.m0_2
import B1.s_2
import B1.t_2
import B1.u0_2
import D1.V0_2
import E1.Q0_2
import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import androidx.fragment.app.FragmentActivity
import androidx.work.impl.WorkerStoppedException
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

/**
 * CallbackLambda's kinds that the tree does not start: copies of libraries' own lambdas (Compose's pointer input,
 * semantics and focus, WorkManager's stop reason, a view registry's listener removal) under renamed members.
 * Left out of the build (build/excluded.txt): CallbackLambda holds the kind that the tree starts.
 */
internal fun CallbackLambda.callbackLambdaKind(p1: Any?): Any? =
        when (kind) {
            0 -> {
                val scope = p1 as D1.V_2
                val holder = owner as u0_2
                // Nothing is written unless holder.o.g.h() is above 0. The packed size is read
                // only after that check.
                if (holder.o.g.h() > 0) {
                    // Width in the high 32 bits, height in the low 32 bits.
                    val packedSize: Long = scope.b().l()
                    val map = (target as t_2).f
                    val width: Int = (packedSize shr 32).toInt()
                    val height: Int = (packedSize and 0xFFFFFFFFL).toInt()
                    for (element in androidx.compose.ui.layout.b_2.b) {
                        // The !! requires every element of the list to have an entry in the map; a
                        // missing one throws NullPointerException.
                        val flowLineMeasurePolicy: L0_2 = map.d(element)!! as L0_2
                        val flowLayoutOverflow: K0 = element as K0
                        androidx.compose.ui.layout.b_2.a(
                            scope,
                            flowLayoutOverflow.c,
                            flowLineMeasurePolicy.h,
                            width,
                            height
                        )
                        // The two extra calls run only while the policy's boolean state is true.
                        if (flowLineMeasurePolicy.b.value as Boolean) {
                            androidx.compose.ui.layout.b_2.a(
                                scope,
                                flowLineMeasurePolicy.f,
                                flowLineMeasurePolicy.j,
                                width,
                                height
                            )
                            androidx.compose.ui.layout.b_2.a(
                                scope,
                                flowLineMeasurePolicy.g,
                                flowLineMeasurePolicy.k,
                                width,
                                height
                            )
                        }
                        androidx.compose.ui.layout.b_2.a(
                            scope,
                            flowLayoutOverflow.d,
                            flowLineMeasurePolicy.i,
                            width,
                            height
                        )
                    }
                    if (holder.o.h.e()) {
                        val vector = holder.o.h
                        val objArray = vector.a
                        val count: Int = vector.b
                        var i: Int = 0
                        // Index i pairs the i-th state with holder.o.i[i], so holder.o.i needs at
                        // least count entries. Each Rect yields four writes, in the order left,
                        // top, right, bottom.
                        while (i < count) {
                            val state = objArray[i] as androidx.compose.runtime.MutableState<*>
                            val flowDirectionVertical: s_2 = holder.o.i[i] as s_2
                            val androidRect: Rect = state.value as Rect
                            scope.c(flowDirectionVertical.b(), androidRect.left)
                            scope.c(flowDirectionVertical.d(), androidRect.top)
                            scope.c(flowDirectionVertical.c(), androidRect.right)
                            scope.c(flowDirectionVertical.a(), androidRect.bottom)
                            i++
                        }
                    }
                }
                Unit
            }
            1 -> {
                p1 as androidx.compose.runtime.DisposableEffectScope
                val context: Context = owner as Context
                val applicationContext: Context = context.applicationContext
                val destinationAnalytics = target as E1.X_2
                // Callbacks are registered on the application context, while the returned object
                // is given the context as passed in.
                applicationContext.registerComponentCallbacks(destinationAnalytics)
                E1.W_2(0, context, destinationAnalytics)
            }
            2 -> {
                p1 as androidx.compose.runtime.DisposableEffectScope
                val context: Context = owner as Context
                val applicationContext: Context = context.applicationContext
                val callbacks = target as E1.Y_2
                applicationContext.registerComponentCallbacks(callbacks)
                E1.W_2(1, context, callbacks)
            }
            3 -> {
                p1 as kotlinx.coroutines.CoroutineScope
                Q0_2(owner as H0.p_2, Q_2(target as E1.a0_2, 6))
            }
            4 -> {
                p1 as Throwable?
                val map2: Q0_2 = owner as Q0_2
                // The flag is set and the references are walked under one lock on map2.c.
                synchronized(map2.c) {
                    map2.e = true
                    val references = map2.d
                    val objArray2 = references.a
                    val count: Int = references.c
                    var i: Int = 0
                    while (i < count) {
                        // An entry whose reference returns null is skipped, and so is one whose b
                        // is null. Otherwise b is passed to a() and then cleared, so it is handled
                        // only once.
                        val o4 = (objArray2[i] as V0_2<*>).get() as T1.o_2?
                        if (o4 != null) {
                            val observable = o4.b
                            if (observable != null) {
                                o4.a(observable)
                                o4.b = null
                            }
                        }
                        i++
                    }
                    // The list's g() runs after every entry has been visited.
                    map2.d.g()
                }
                // These two steps run after the lock is released, in this order.
                val i7 = (target as E1.a0_2).b
                i7.b.set(null)
                i7.a.e()
                Unit
            }
            // Kind 5 is handled in detachListener below.
            5 -> detachListener(p1)
            6 -> {
                p1 as Throwable?
                (owner as E1.g0_2).a.removeFrameCallback(target as E1.f0_2)
                Unit
            }
            7 -> {
                var rootView2: View = p1 as View
                val spFlipper: View = owner as View
                val matcher = E1.y_2(rootView2.nextFocusForwardId, 1)
                var rootViewL: View? = null
                var fromView: View? = null
                // Search upwards through the parents until a match is found or the root is reached.
                while (true) {
                    // The previously searched child is passed along with the matcher, and the
                    // climb stops at the owner view or at the first parent that is not a View.
                    val found: View? = E1.I0_2.f(rootView2, matcher, rootViewL)
                    if (found == null && rootView2 !== spFlipper) {
                        val p: ViewParent? = rootView2.parent
                        if (p != null && p is View) {
                            rootViewL = rootView2
                            rootView2 = p
                            continue
                        }
                    } else {
                        fromView = found
                    }
                    break
                }
                // The result compares by reference. If no view is found, fromView stays null, so
                // the result is true only when the target is also null.
                fromView === target as View?
            }
            9 -> {
                val result = p1 as g.a_2
                // Only when result.a is -1 are both result fields passed on; any other value
                // finishes the activity.
                if (result.a == -1) {
                    (owner as Wd.v_2).p().i(Od.h_2.Login.a(), result.a, result.b)
                } else {
                    (target as FragmentActivity).finish()
                }
                Unit
            }
            10 -> {
                (p1 as l0_2).g(owner as m0_2, 0, 0, (target as d1.w_2).o)
                Unit
            }
            11 -> {
                val t = p1 as d1.t_2
                (owner as D1.P_2).h0(t.h(target as d1.t_2))
                Unit
            }
            12 -> {
                p1 as androidx.compose.runtime.DisposableEffectScope
                val composeViewNC = owner as app.coroutine3.B_2
                composeViewNC.setPositionProvider(target as app.coroutine3.D)
                composeViewNC.m()
                // Sets the provider before calling m(), and returns the value that e2.j_2(0)
                // gives.
                e2.j_2(0)
            }
            13 -> {
                (p1 as l0_2).g(owner as m0_2, 0, 0, (target as g0.A_2).c.h())
                Unit
            }
            14 -> {
                l0_2.p(p1 as l0_2, owner as m0_2, 0, 0, (target as k1.r_2).o, 4)
                Unit
            }
            15 -> {
                l0_2.p(p1 as l0_2, owner as m0_2, 0, 0, (target as k1.Y_2).A, 4)
                Unit
            }
            16 -> {
                val th3: Throwable? = p1 as Throwable?
                if (th3 is WorkerStoppedException) {
                    val w = owner as m4.w_2
                    val reason: Int = th3.a
                    // The reason is stored only while the value is still −256, so the first stop
                    // reason wins and later ones are ignored.
                    w.c.compareAndSet(-256, reason)
                }
                (target as Qg.c_2).cancel(false)
                Unit
            }
            17 -> {
                val state = p1 as r4.c_2
                (owner as Wi.u0_2).f(null)
                (target as Yi.s_2).h(state)
                Unit
            }
            else -> {
                val event: MotionEvent = p1 as MotionEvent
                val filter = target as x1.y_2
                // When actionMasked is 0, MotionEvent's ACTION_DOWN, the filter's answer sets the
                // dispatch state. Later actions still call the filter, but this branch discards
                // the answer and leaves the state as set.
                if (event.actionMasked == 0) {
                    val dispatchState = owner as com.google.firebase.messaging.w_2
                    dispatchState.b =
                        if (filter.b.invoke(event)) x1.w_2.Dispatching else x1.w_2.NotDispatching
                } else {
                    filter.b.invoke(event)
                }
                Unit
            }
        }

/**
 * Removes the callback from registry.f under the lock on registry.d and returns Unit. The
 * Throwable argument is only cast; it is never read.
 */
internal fun CallbackLambda.detachListener(p1: Any?): Any? {
        p1 as Throwable?
        val registry = owner as E1.e0_2
        val callback = target as E1.f0_2
        synchronized(registry.d) {
            registry.f.remove(callback)
        }
        return Unit
    }

