package app.push

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import compose.callComposable

/** The reminder prompt's composable lambdas (ReminderPromptContent). */
object CallbackManager {
    /** The label of the button that goes on once notifications are allowed. */
    @JvmField
    val buttonContent: Function3<RowScope, Composer, Int, Unit> = { _, composer, _ ->
        callComposable(composer) { Text(stringResource(R.string.post_purchase_reminder_continue)) }
    }
}
