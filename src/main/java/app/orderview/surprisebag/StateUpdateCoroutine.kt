package app.orderview.surprisebag

import android.app.Activity
import android.view.View
import app.item.viewmodel.RatingViewModel
import com.google.android.material.snackbar.Snackbar
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A screen's suspending step. Built with a message, it shows [messageId] at the foot of [view], with an
 * [actionText] button that closes it; built with a [kind], kind 3 reads whether the rated order's item is a
 * favourite into the rating's favourite state.
 */
class StateUpdateCoroutine private constructor(
    private val kind: Int,
    private val target: Any?,
    private val messageId: Int,
    private val view: View?,
    private val actionText: String?,
    private val activity: Activity?,
) : suspend (CoroutineScope) -> Unit {

    constructor(messageId: Int, completion: Continuation<Any?>?, view: View, actionText: String, activity: Activity) :
        this(-1, null, messageId, view, actionText, activity)

    constructor(target: Any?, completion: Continuation<Any?>?, kind: Int) : this(kind, target, 0, null, null, null)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            3 -> {
                val viewModel = target as RatingViewModel
                val itemId = viewModel.getOrder()?.itemId ?: return
                viewModel.itemRepository.fetchItem(itemId.value).onSuccess { viewModel.favoriteState.value = it.favorite }
            }
            else -> {
                val snackbar = Snackbar.make(view!!, activity!!.getString(messageId), Snackbar.LENGTH_LONG)
                snackbar.setAction(actionText) { snackbar.dismiss() }
                snackbar.show()
            }
        }
    }
}
