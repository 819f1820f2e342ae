package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The coroutine builders for code in compiled form, which hands a block over as a function object
 * (a suspend lambda class), a suspend call its continuation, and a default argument as null; each
 * member hands on to kotlinx.coroutines.
 */
object CoroutineLauncher {

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, defaults: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, suspending(block))

    @JvmStatic
    fun runBlocking(block: Function2<*, *, *>): Any? = runBlocking(EmptyCoroutineContext, block)

    @JvmStatic
    fun runBlocking(context: CoroutineContext, block: Function2<*, *, *>): Any? =
        kotlinx.coroutines.runBlocking(context, suspending(block))

    /** The same launch for a suspend lambda class written in source form. */
    @JvmStatic
    @JvmName("launchSuspending")
    @Suppress("UNUSED_PARAMETER")
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend (CoroutineScope) -> Any?, defaults: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) { block(this) }

    /** The same for a suspend lambda class written in source form. */
    @JvmStatic
    @JvmName("runBlockingSuspend")
    fun runBlocking(block: suspend (CoroutineScope) -> Any?): Any? = runBlocking(EmptyCoroutineContext, block)

    @JvmStatic
    @JvmName("runBlockingSuspend")
    fun runBlocking(context: CoroutineContext, block: suspend (CoroutineScope) -> Any?): Any? =
        kotlinx.coroutines.runBlocking(context) { block(this) }

    @JvmStatic
    fun delay(timeMillis: Long, continuation: Continuation<*>): Any? =
        resume(continuation) { kotlinx.coroutines.delay(timeMillis) }

    @JvmStatic
    fun withContext(context: CoroutineContext, block: Function2<*, *, *>, continuation: Continuation<*>): Any? =
        resume<Any?>(continuation) { kotlinx.coroutines.withContext(context, suspending<Any?>(block)) }

    @Suppress("UNCHECKED_CAST")
    private fun <T> suspending(block: Function2<*, *, *>) = block as suspend CoroutineScope.() -> T

    /** Runs [block] as a suspend call of the caller's state machine: its result or COROUTINE_SUSPENDED. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> resume(continuation: Continuation<*>, block: suspend () -> T): Any? =
        block.startCoroutineUninterceptedOrReturn(continuation as Continuation<T>)

    /** A scope of its own on [context], as kotlinx.coroutines' CoroutineScope(context) makes it. */
    @JvmStatic
    fun create(context: CoroutineContext): CoroutineScope = kotlinx.coroutines.CoroutineScope(context)
}
