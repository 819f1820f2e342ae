package effects

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The favourites screen's effect (kind 17), run each time [openSettings] changes: once it is true,
 * the app's notification settings open and it turns false again.
 */
class ContextStateEffect(
    private val context: Context,
    private val openSettings: State<*>,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (openSettings.value == true) {
            context.startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            @Suppress("UNCHECKED_CAST")
            (openSettings as MutableState<Boolean>).value = false
        }
    }
}
