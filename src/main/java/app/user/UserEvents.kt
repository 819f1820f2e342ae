package app.user

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Changes that the user makes to their own account, announced to whoever follows them. */
object UserEvents {
    private val newsletterChangedFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Emits each time the user changes their newsletter choice. */
    val newsletterChanged: SharedFlow<Unit> = newsletterChangedFlow

    fun onNewsletterChanged() {
        newsletterChangedFlow.tryEmit(Unit)
    }
}
