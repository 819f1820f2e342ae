package app.itemview

import app.network.ApiService
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The item's reminder ("tell me when it's available") at the backend: on, a one-time notification; off, the
 * notification dropped. Compiled-form calls, as SettingsSyncCoroutine's variant 4 makes them: they return the
 * result or COROUTINE_SUSPENDED, and resume [completion] later.
 */
class ItemReminders(private val apiService: ApiService) {
    fun enable(itemId: String, completion: Continuation<Any?>): Any? =
        suspend { apiService.createOneTimeNotification(itemId) }.startCoroutineUninterceptedOrReturn(completion)

    fun disable(itemId: String, completion: Continuation<Any?>): Any? =
        suspend { apiService.unsubscribeNotification(itemId) }.startCoroutineUninterceptedOrReturn(completion)
}
