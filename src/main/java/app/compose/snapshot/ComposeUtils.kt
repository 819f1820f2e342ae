/*
 * Gathers the Compose runtime calls that compiled composable code makes into static methods on one
 * object, each forwarding to a runtime function; the file-level suppressions and opt-in let it
 * reach the runtime's internal members. Several names forward to one method, so
 * updateChangedFlags, setNodeValue and createCompositionCoroutineScope each stand behind a group
 * of aliases with identical behaviour. Effects, provided locals and collected or updated state
 * take the caller's Composer and pass the runtime call to callComposable or composeValue.
 * Remembered-value writes act on the slot the composer has just read, so they depend on the
 * caller's order of reads.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.compose.snapshot

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.rememberUpdatedState
import kotlin.coroutines.CoroutineContext
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshotFlow
import compose.callComposable
import compose.composeValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** Compose runtime calls in compiled form, each handing on to the runtime (see compose/ComposeBridge.kt). */
object ComposeUtils {
    /** The changed flags of a recomposing caller, handed on to the function it calls again. */
    @JvmStatic fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
    /**
     * Each of these four aliases returns exactly what updateChangedFlags returns for the same
     * flags, so they are interchangeable; keyHash computes nothing of its own.
     */
    @JvmStatic fun changedFlags(flags: Int): Int = updateChangedFlags(flags)
    @JvmStatic fun changedBits(flags: Int): Int = updateChangedFlags(flags)
    @JvmStatic fun updateFlags(flags: Int): Int = updateChangedFlags(flags)
    @JvmStatic fun keyHash(flags: Int): Int = updateChangedFlags(flags)

    /** Sets a value on the node being emitted, where it differs from the last one. */
    @JvmStatic fun <T, V> setNodeValue(composer: Composer, value: V, setter: Function2<T, V, Unit>) =
        Updater<T>(composer).set(value, setter)
    /**
     * These six aliases all forward to setNodeValue unchanged, so the setter still runs only when
     * value differs from the one remembered for this node.
     */
    @JvmStatic fun <T, V> updateNode(composer: Composer, value: V, setter: Function2<T, V, Unit>) = setNodeValue(composer, value, setter)
    @JvmStatic fun <T, V> set(composer: Composer, value: V, setter: Function2<T, V, Unit>) = setNodeValue(composer, value, setter)
    @JvmStatic fun <T, V> update(composer: Composer, value: V, setter: Function2<T, V, Unit>) = setNodeValue(composer, value, setter)
    @JvmStatic fun <T, V> applyValue(composer: Composer, value: V, setter: Function2<T, V, Unit>) = setNodeValue(composer, value, setter)
    @JvmStatic fun <T, V> setNodeProperty(composer: Composer, value: V, setter: Function2<T, V, Unit>) = setNodeValue(composer, value, setter)
    @JvmStatic fun <T, V> applySetter(composer: Composer, value: V, setter: Function2<T, V, Unit>) = setNodeValue(composer, value, setter)

    /** Stores the group's key hash and hands it to the node being emitted. */
    @JvmStatic fun <T> setCompositeKeyHash(hash: Int, composer: Composer, key: Int, setter: Function2<T, Int, Unit>) {
        // Writes hash into the remembered slot the composer last read, so a slot read must come
        // just before this call.
        composer.updateRememberedValue(hash)
        // Queues setter to run with hash against the current node when the composition's changes
        // are applied, not at this moment.
        composer.apply(hash, setter)
    }

    /** A new interaction source, remembered in the slot just read. */
    @JvmStatic fun rememberInteractionSource(composer: Composer): MutableInteractionSource =
        MutableInteractionSource().also { composer.updateRememberedValue(it) }

    /** A composable lambda kept in the composition under [key], as the compiler makes them. */
    @JvmStatic fun rememberComposableLambda(key: Int, block: Any, composer: Composer): ComposableLambda =
        composableLambda(composer, key, true, block)

    /**
     * The State starts at flow.value and follows later emissions while the caller stays in the
     * composition.
     */
    @JvmStatic fun <T> collectAsState(flow: StateFlow<T>, composer: Composer, changed: Int): State<T> =
        composeValue(composer) { flow.collectAsState() }

    /**
     * Uses the default structural policy, so assigning a value equal to the current one notifies
     * no readers.
     */
    @JvmStatic fun <T> mutableStateOf(value: T): MutableState<T> = androidx.compose.runtime.mutableStateOf(value)

    /**
     * Reruns block whenever snapshot state it read changes, and emits a result only when it
     * differs from the previous one.
     */
    @JvmStatic fun <T> stateFlow(block: () -> T): Flow<T> = snapshotFlow(block)

    /**
     * A suspend lambda with a CoroutineScope receiver compiles to a two-argument function
     * (receiver plus continuation), which is why effect is typed Function2; the running effect is
     * cancelled and restarted when key changes.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun launchedEffect(composer: Composer, key: Any?, effect: Function2<*, *, *>) =
        callComposable(composer) { LaunchedEffect(key, effect as suspend CoroutineScope.() -> Unit) }

    /**
     * Same as the single-key form, but the composer comes last here, and a change to either key
     * restarts the effect.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun launchedEffect(key1: Any?, key2: Any?, effect: Function2<*, *, *>, composer: Composer) =
        callComposable(composer) { LaunchedEffect(key1, key2, effect as suspend CoroutineScope.() -> Unit) }

    /**
     * The effect's returned dispose result runs when key changes or the caller leaves the
     * composition, before any new effect starts.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun disposableEffect(key: Any?, effect: Function1<*, *>, composer: Composer) =
        callComposable(composer) { DisposableEffect(key, effect as DisposableEffectScope.() -> DisposableEffectResult) }

    /** The content, with the given composition locals provided to it. */
    @JvmStatic fun provideLocals(values: Array<out ProvidedValue<*>>, content: Function2<Composer, Int, *>, composer: Composer, changed: Int) =
        callComposable(composer) { CompositionLocalProvider(*values) { content(currentComposer, 0) } }

    /**
     * Returns the same State object on every recomposition, with its value replaced by the latest
     * value each call.
     */
    @JvmStatic fun <T> rememberUpdatedState(value: T, composer: Composer): State<T> =
        composeValue(composer) { rememberUpdatedState(value) }

    /**
     * Yields the value provided nearest above the caller, or the local's default when none is
     * provided.
     */
    @JvmStatic fun <T> consume(composer: Composer, local: CompositionLocal<T>): T = composer.consume(local)

    /** The scope that rememberCoroutineScope keeps: cancelled when the composition leaves. */
    @JvmStatic fun createCompositionCoroutineScope(context: CoroutineContext, composer: Composer): CoroutineScope =
        androidx.compose.runtime.createCompositionCoroutineScope(context, composer)
    /**
     * Alias that returns exactly what createCompositionCoroutineScope returns.
     */
    @JvmStatic fun createScope(context: CoroutineContext, composer: Composer): CoroutineScope = createCompositionCoroutineScope(context, composer)
}
