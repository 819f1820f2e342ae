package app.orderview.surprisebag

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the message [messageId] at the foot of [view], with an [actionText] button that closes it.
 */
class StateUpdateCoroutine(
    private val messageId: Int,
    completion: Continuation<Any?>?,
    private val view: View,
    private val actionText: String,
    private val activity: Activity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val snackbar = Snackbar.make(view, activity.getString(messageId), Snackbar.LENGTH_LONG)
        snackbar.setAction(actionText) { snackbar.dismiss() }
        snackbar.show()
    }
}
