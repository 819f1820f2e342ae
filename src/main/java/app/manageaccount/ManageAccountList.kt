package app.manageaccount

import account.ManageAccountScreen
import androidx.compose.runtime.Composable
import com.app.tgtg.feature.tabprofile.manageaccount.ManageAccountActivity

/** The manage-account list as a destination of the activity's navigation graph. */
@Composable
fun ManageAccountList(activity: ManageAccountActivity) {
    ManageAccountScreen(
        activity.viewModel,
        ManageAccountExitAction(activity, 0),
        ManageAccountRouter(activity, 1),
        ManageAccountExitAction(activity, 1),
    )
}
