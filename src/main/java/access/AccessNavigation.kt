package access

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * A log-in step's answer that opens another screen: [destination] with [extras]. The screen that
 * opens it closes the activities below it when [finishAll] is set, else its task when [finishTask]
 * is; [reverseAnimation] slides the new screen in from the other side.
 */
class AccessNavigation(
    val destination: Class<out Activity>,
    val extras: Bundle? = null,
    val reverseAnimation: Boolean = false,
    val finishAll: Boolean = false,
    val finishTask: Boolean = false,
) : AccessResult {

    fun toIntent(context: Context): Intent = Intent(context, destination).also { intent -> extras?.let { intent.putExtras(it) } }
}
