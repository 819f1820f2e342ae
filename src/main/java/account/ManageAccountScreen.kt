/*
 * Draws the manage-account screen as a column: a clickable header row that goes back, then a lazy
 * list with one row for each help topic and a last row that logs out. Every tap leaves through a
 * callback. Only log-out does work here: it runs logoutCoroutine and then onLoggedOut. AccountRow
 * gives each list row the same text style, tap area and divider.
 */
package account

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.manageaccount.AccountViewModel
import app.manageaccount.HelpTopic
import app.manageaccount.logoutCoroutine
import com.app.tgtg.R
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppTypography

/**
 * The manage-account screen: a back row, one row for each [HelpTopic], which [onTopic] opens, and a log-out row,
 * which logs the user out and then calls [onLoggedOut].
 */
@Composable
fun ManageAccountScreen(
    viewModel: AccountViewModel,
    onBack: () -> Unit,
    onTopic: (Any) -> Unit,
    onLoggedOut: () -> Unit,
) {
    // The scope is remembered with the composition, so a log-out that is still running is
    // cancelled when the screen leaves the composition.
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxSize().background(AppColors.ScreenBackground)) {
        Row(
            Modifier.fillMaxWidth().background(AppColors.HeaderBackground).clickable(onClick = onBack).padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("←  " + stringResource(R.string.manage_account_title), style = AppTypography.Title, color = AppColors.BACKGROUND)
        }
        LazyColumn(Modifier.fillMaxWidth()) {
            // The topics come in HelpTopic's declaration order, and a tap passes the topic itself
            // to onTopic.
            items(HelpTopic.entries) { topic ->
                AccountRow(stringResource(topic.title)) { onTopic(topic) }
            }
            item {
                AccountRow(stringResource(R.string.manage_account_log_out)) {
                    // The log-out runs in the remembered scope, so the click handler returns at
                    // once instead of waiting for it.
                    scope.launch {
                        logoutCoroutine(viewModel)
                        // This runs only after logoutCoroutine returns; if that call throws or is
                        // cancelled, onLoggedOut is skipped.
                        onLoggedOut()
                    }
                }
            }
        }
    }
}

@Composable
private fun AccountRow(text: String, onClick: () -> Unit) {
    Text(
        text,
        style = AppTypography.Subtitle,
        color = AppColors.BodyText,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp),
    )
    // Each row draws its own divider, so a divider also shows under the last row (log-out).
    HorizontalDivider(color = AppColors.NEUTRAL)
}
