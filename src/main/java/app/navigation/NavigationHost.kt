/*
 * Builds the account screen as a full-size scaffold. A fixed first slot and a profile section are
 * passed in, and the profile section receives the activity, the navigation callbacks, the view
 * model and a remembered dialog flag. The same flag is also passed to the two lambdas handed to
 * q0_2.c, and that call is made only while the flag is true.
 */
package app.navigation

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.datastore.preferences.protobuf.q0_2
import app.account2.AccountActionLambda
import app.dispatch2.ProfileSectionContent
import app.seltaria.StateToggleLambda
import app.manageaccount.AccountViewModel
import app.notifications.settings.ComposeSlotLambda
import app.ui.wrappers.ScaffoldContent
import androidx.compose.ui.Modifier as Modifier2
import androidx.activity.compose.LocalActivity

/**
 * This is created once at top level, so every composition passes the same instance as the
 * scaffold's first slot.
 */
val contentLambda = ComposeSlotLambda(22)

@Composable
fun ScreenContent(
    modifier: Modifier2,
    viewModel: AccountViewModel,
    navigateToHistory: () -> Unit,
    navigateToCollectionDays: () -> Unit,
    navigateToNotifications: () -> Unit,
    navigateToCalvaNia: () -> Unit
) {
    val isDialogVisible = remember { mutableStateOf(false) }
    // The cast fails when no activity is provided, so this composable must run inside an activity.
    val activity = LocalActivity.current as Activity
    val scaffoldModifier = modifier.fillMaxSize()
    ScaffoldContent.Scaffold(
        modifier = scaffoldModifier,
        content = contentLambda,
        content2 = ProfileSectionContent(
            activity, navigateToCollectionDays, navigateToNotifications, navigateToHistory,
            navigateToCalvaNia, viewModel, isDialogVisible,
        )
    )
    if (isDialogVisible.value) {
        // The remember is keyed on viewModel and activity, so a new lambda is built only when
        // either one changes. dispatchDeletion needs no key because isDialogVisible is itself
        // remembered and stays the same object.
        val icon2CancelAction = remember(viewModel, activity) {
            AccountActionLambda(viewModel, activity, isDialogVisible, 7)
        }
        val dispatchDeletion = remember { StateToggleLambda(isDialogVisible, 29) }
        q0_2.c(null, icon2CancelAction, dispatchDeletion)
    }
}
