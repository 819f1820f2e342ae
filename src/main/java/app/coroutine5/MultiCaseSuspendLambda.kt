package app.coroutine5

import android.view.View
import app.activity.BaseActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine blocks of one class for several call sites; kind 17 keeps a screen's content clear of
 * the system bars: the content view is padded by the insets, again each time they change.
 */
class MultiCaseSuspendLambda(
    private val target: Any?,
    private val argument: Any?,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            17 -> {
                val view = argument as View
                (target as BaseActivity).insetsState.collect { insets ->
                    view.setPadding(view.paddingLeft, insets.top, view.paddingRight, insets.bottom)
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
