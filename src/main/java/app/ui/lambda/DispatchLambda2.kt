/*
 * Runs one of thirty one-argument behaviours, picked by the `kind` fixed at construction, against
 * an `owner` whose type depends on that kind. Each branch casts `owner` and the argument to the
 * types it expects, so a kind paired with the wrong owner fails with ClassCastException only when
 * invoked. Branches either perform a side effect and return Unit, or compute a value such as a
 * query pair, a Boolean or a converted colour. The instance holds only `owner` and `kind`; any
 * lasting state lives in the objects the branches touch.
 */
package app.ui.lambda

import app.analytics.Uploader
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import androidx.core.view.ViewCompat
import callback.Callback
import channels.ResultChannel
import collection.NodeList
import color.Constants
import color.Density
import concurrent.PendingResult
import consent.ConsentFlags
import consent.ConsentScope
import consent.Feature
import content.ScopedContent
import context.ContextFactory
import draw.MeasureParams
import app.ui2.Disposer
import compose.layout.modifiers.Event
import filter.Bounds
import filter.FilterState
import graphics.ColorConverter
import graphics.ColorUtils
import graphics.Layout2
import holder.Holder
import layer.Measure
import mapping.RequestMapper
import message.Message2
import org.json.JSONObject
import platform.ListenerHolder
import platform.OnceFlag
import platform.Registry
import platform.ResourceHelper
import platform.ViewOwner
import provider.FloatProvider
import runtime.SnapshotState
import scope.Scope
import semantics.HeaderHolder
import semantics.NodeHolder
import semantics.RequestBuilder
import semantics.RequestUtils
import session.Session
import session.SessionError
import sink.Sink
import slot.ContentSlot
import subscription.Subscription
import java.net.URLEncoder
import kotlin.jvm.internal.Lambda

// Synthetic callable adapter for `(x) -> Any?` lambdas.
// `owner` and `kind` differ per call site; see the `invoke` body.
class DispatchLambda2(val owner: Any?, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        // Any kind outside 0..28 falls to the final branch, which casts `owner` to FilterState and
        // returns true when the argument differs from its current value.
        return when (kind) {
            // Returns true whatever `add` reports, so callers never see a rejected add.
            0 -> {
                (owner as NodeList).add(p0 as Event)
                true
            }
            1 -> {
                // Builds one URL-encoded "key=value" pair from the JSON entry named by the
                // argument, or returns null when the key has no mapping or encoding throws.
                val json = owner as JSONObject
                val key = p0 as String
                val v = json.opt(key)
                if (v != null) {
                    try {
                        "${URLEncoder.encode(key, "UTF-8")}=${URLEncoder.encode(v.toString(), "UTF-8")}"
                    } catch (e: Exception) {
                        null
                    }
                } else null
            }

            2 -> (owner as RequestMapper).map((p0 as NodeHolder).node)
            3 -> ResourceHelper.resolve(p0 as NodeHolder, owner as Resources)
            // Stores a copy of the incoming Configuration, so later changes to the caller's object
            // do not reach the snapshot state.
            4 -> { (owner as SnapshotState<Configuration?>).value = Configuration(p0 as Configuration) }
            5 -> Disposer(owner as ViewOwner, 1)
            6 -> {
                // OnceFlag.started is shared by every instance, so only the first kind-6 call
                // sends to its channel; later calls just return Unit.
                if (OnceFlag.started.compareAndSet(false, true)) {
                    (owner as ResultChannel).trySend(Unit)
                }
                Unit
            }
            7 -> {
                val params = p0 as MeasureParams
                val holder = owner as ListenerHolder
                // Both the canvas and the layer come from the same draw context, and `drawBlock`
                // is skipped when it is null.
                val layout = params.drawContext().canvas()
                holder.drawBlock?.invoke(layout, params.drawContext().layer)
                Unit
            }
            // Disposes the subscription's handle first and clears it, so a repeated call will not
            // dispose the same handle twice.
            8 -> {
                val sub = p0 as Subscription
                sub.disposable?.let {
                    sub.dispose(it)
                    sub.disposable = null
                }
                val registry = owner as Registry
                val entries = registry.entries
                val content = entries.content
                val size = entries.size
                var index = -1
                // Linear search by equality; only the first match is removed, and a subscription
                // that is not found leaves the list unchanged.
                for (i in 0 until size) {
                    if (content[i] == sub) {
                        index = i
                        break
                    }
                }
                if (index >= 0) {
                    entries.removeAt(index)
                }
                // Last entry gone: tell the registry it is empty.
                if (entries.size == 0) {
                    registry.onEmpty.invoke()
                }
                Unit
            }

            9 -> {
                (owner as Function2<Layout2, Measure?, Any?>).invoke(p0 as Layout2, null)
                Unit
            }
            10 -> ContextFactory(owner as Context, 0)
            11 -> {
                (owner as Sink).emit(p0)
                Unit
            }
            12 -> {
                // Rebuilds the feature set from scratch, so a scope flag that turns false drops
                // its feature instead of leaving a stale entry.
                val scope = p0 as ConsentScope
                val flags = owner as ConsentFlags
                val result = mutableSetOf<Feature>()
                if (scope.sessions) result.add(Feature.SESSIONS)
                if (scope.appLifecycles) result.add(Feature.APP_LIFECYCLES)
                if (scope.deepLinks) result.add(Feature.DEEP_LINKS)
                if (scope.screenViews) result.add(Feature.SCREEN_VIEWS)
                flags.features = result
                Unit
            }

            13 -> {
                RequestUtils.setHeader(p0 as RequestBuilder, (owner as HeaderHolder).value)
                Unit
            }
            14 -> {
                RequestUtils.setText(p0 as RequestBuilder, owner as String)
                Unit
            }
            15 -> {
                (p0 as MutableList<Float>).add((owner as FloatProvider).invoke() as Float)
                true
            }
            16 -> (owner as Holder).value
            17 -> {
                (owner as Callback).complete()
                Unit
            }
            18 -> {
                (p0 as ContentSlot).content = ScopedContent(owner as Scope, null)
                Unit
            }
            19 -> {
                val t = p0 as Throwable?
                val thisW = owner as Session
                // A null throwable skips the error event but still reaches the close step below.
                t?.let { thisW.events.offer(SessionError(it)) }
                // Only close the handle if it was ever created.
                if (thisW.handle.isInitialized()) {
                    thisW.handle.value.close()
                }
                Unit
            }

            20 -> {
                (owner as Uploader).signals.send(if (p0 as Boolean) "#!upload" else "#!maxRetryAttemptReached")
                Unit
            }
            21 -> {
                val p = p0 as Map.Entry<*, *>
                (owner as Iterable<String?>).contains(ViewCompat.getTransitionName(p.value as View))
            }

            22 -> {
                (owner as MessageHandler).handle(p0 as Message2)
                Unit
            }
            // Compares by reference: only the owner object itself is shown as "(this)", while an
            // equal but distinct object is rendered with toString.
            23 -> if (p0 !== owner) p0.toString() else "(this)"
            24 -> if (p0 !== owner) p0.toString() else "(this)"
            25 -> if (p0 !== owner) p0.toString() else "(this)"
            26 -> {
                (owner as PendingResult).cancel(false)
                Unit
            }
            // Uses equals, unlike the identity checks in kinds 23 to 25.
            27 -> p0 == owner
            28 -> {
                val bounds = p0 as Bounds
                // Each component is clamped before conversion; for example, lightness 1.3 becomes
                // 1.0 and chromaA -0.7 becomes -0.5, while alpha 0.4 passes through unchanged.
                val converted = ColorConverter.convert(
                    ColorUtils.color(
                        bounds.lightness.coerceIn(0.0f, 1.0f),
                        bounds.chromaA.coerceIn(-0.5f, 0.5f),
                        bounds.chromaB.coerceIn(-0.5f, 0.5f),
                        bounds.alpha.coerceIn(0.0f, 1.0f),
                        Constants.workingSpace
                    ),
                    owner as Density
                )
                ColorConverter(converted)
            }
            else -> p0 != (owner as FilterState).current.value
        }
    }
}
