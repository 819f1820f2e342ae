/*
 * Implements three-argument suspend lambdas for the startup flow in one class. invoke builds a
 * fresh instance for the same case, stores the call's arguments in value and owner2, and then runs
 * invokeSuspend at once. Case 0 logs a throwable and relaunches work on the view model, case 1
 * pairs its two arguments, and case 4 merges shared preferences into a Preferences store. value
 * and owner2 must be set before invokeSuspend reads them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.startup.ui

import androidx.datastore.migrations.SharedPreferencesView
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.viewModelScope
import app.coroutines.ActionSuspendLambda
import app.logging.ErrorLogger
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Several suspend lambdas sharing one class; [caseIndex] selects the body that [invokeSuspend] runs. The bodies
 * that the tree does not start stand in StartupFlowLambdaKinds.
 */
internal class StartupFlowLambda(
    private val caseIndex: Int,
    private val owner: Any?,
    completion: Continuation<Any?>?,
) : SuspendLambda(3, completion), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Holds either the first argument or the caught throwable, depending on the case.
     */
    var value: Any? = null

    /**
     * p3 is the caller's continuation; p1 and p2 carry the data.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val c = p3 as Continuation<Any?>
        return when (caseIndex) {
            // p2 must be a Throwable, or the cast throws ClassCastException.
            0 -> StartupFlowLambda(0, owner, c).also { it.value = p2 as Throwable }.invokeSuspend(Result.success(Unit))
            // No owner is passed because this body reads only value and owner2.
            1 -> StartupFlowLambda(1, null, c).also { it.value = p1; it.owner2 = p2 }.invokeSuspend(Result.success(Unit))
            2 -> StartupFlowLambda(2, owner, c).also { it.value = p2 as Throwable }.invokeSuspend(Result.success(Unit))
            3 -> StartupFlowLambda(3, owner, c).also { it.value = p2 as Throwable }.invokeSuspend(Result.success(Unit))
            4 -> StartupFlowLambda(4, null, c).also { it.value = p1; it.owner2 = p2 }.invokeSuspend(Result.success(Unit))
            else -> StartupFlowLambda(5, owner, c).also { it.value = p2 as Throwable }.invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Holds the second argument for cases 1 and 4.
     */
    var owner2: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            0 ->
                return with(value as Throwable) {
                    // Rethrows if the result is a failure; invoke always passes
                    // Result.success(Unit), so here it simply returns.
                    result.getOrThrow()
                    val vm = owner as StartupViewModel
                    ErrorLogger.log(this)
                    // Restarts the same ActionSuspendLambda launch that StartupViewModel's init
                    // starts, after the error is logged.
                    vm.viewModelScope.launch(block = ActionSuspendLambda(vm, null, 2) as suspend CoroutineScope.() -> Unit)
                    Unit
                }
            1 ->
                return with(value) {
                    result.getOrThrow()
                    // For example, arguments (a, b) give back Pair(a, b).
                    this to owner2
                }
            4 ->
                // Copies the shared preferences entries whose keys the current preferences do not have yet.
                return with(value as SharedPreferencesView) {
                    result.getOrThrow()
                    (owner2 as Preferences).let { store ->
                        val managedKeys = store.asMap().keys.map(Preferences.Key<*>::name)
                        // Existing store values win. If the store has key "a" and the shared
                        // preferences hold "a" and "b", only "b" is copied.
                        val asMap = getAll().filterKeys { it !in managedKeys }
                        // Writes go into a mutable copy, and toPreferences returns the result.
                        // Values of any type the when does not list, such as Double, are skipped.
                        store.toMutablePreferences().also { snapshot ->
                            asMap.forEach { (key, v) ->
                                when (v) {
                                    is Boolean -> snapshot[booleanPreferencesKey(key)] = v
                                    is Float -> snapshot[floatPreferencesKey(key)] = v
                                    is Int -> snapshot[intPreferencesKey(key)] = v
                                    is Long -> snapshot[longPreferencesKey(key)] = v
                                    is String -> snapshot[stringPreferencesKey(key)] = v
                                    is Set<*> -> snapshot[Preferences.Key<Set<String>>(key)] = v as Set<String>
                                }
                            }
                        }.toPreferences()
                    }
                }
            else -> throw IllegalArgumentException("StartupFlowLambda has no case $caseIndex")
        }
    }
}
