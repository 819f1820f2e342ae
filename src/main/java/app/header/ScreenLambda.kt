/*
 * Composes the profile's top bar as a plain Function2 of the composer and its flags, handing off
 * to the private TopBar composable. The avatar and the name both lead to the same onAvatarClicked
 * action from LocalProfileActions. The five shortcut entries appear only when that local provides
 * actions. The account-management entry is always shown: it launches ManageAccountActivity for a
 * result, and an OK result recreates the hosting activity.
 */
package app.header

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.app.tgtg.feature.tabprofile.manageaccount.ManageAccountActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.profile.LocalProfileActions
import app.profile.ProfileViewModel
import avatar.AvatarButton
import com.app.tgtg.R
import com.app.tgtg.model.remote.profile.response.ProfileScreenResponse
import compose.callComposable
import profile.tooltip.AvatarDesign
import theme.AppTypography
import theme.Dimens

/**
 * The profile's top bar: the user's avatar (when one was designed) and name, which open the avatar's customisation,
 * the fragment's entries (saved, claimed, QR code scanning, the upgrade, the settings) and the account's management
 * (ManageAccountActivity, whose switch to or from My Store comes back as its result: the main screen then starts again
 * with the tabs of that mode).
 */
class ScreenLambda(
    @JvmField val response: ProfileScreenResponse?,
    @JvmField val userName: String?,
    @JvmField val avatarDesign: AvatarDesign?,
    @JvmField val viewModel: ProfileViewModel,
    @JvmField val activity: Activity,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = callComposable(composer) { TopBar() }

    @Composable
    private fun TopBar() {
        // When this is null, tapping the avatar or the name does nothing, and only the account
        // entry is listed.
        val actions = LocalProfileActions.current
        Column(Modifier.fillMaxWidth().padding(horizontal = Dimens.medium)) {
            Row(Modifier.fillMaxWidth().padding(vertical = Dimens.medium), verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(Dimens.medium)) {
                // With no avatar design there is no avatar button, but the name still shows and
                // can still be tapped.
                avatarDesign?.let { AvatarButton(avatarDesign = it, onClick = { actions?.onAvatarClicked?.invoke() }) }
                Text(userName.orEmpty(), Modifier.clickable { actions?.onAvatarClicked?.invoke() }, style = AppTypography.title)
            }
            if (actions != null) {
                Entry(stringResource(R.string.saved), actions.onSavedClicked)
                Entry(stringResource(R.string.profile_claimed), actions.onClaimedClicked)
                Entry(stringResource(R.string.profile_scan_qr_code), actions.goToScanQrCode)
                Entry(stringResource(R.string.profile_upgrade), actions.onUpgradeClicked)
                Entry(stringResource(R.string.settings_account), actions.onSettingsClicked)
            }
            // Registered unconditionally during composition, as rememberLauncherForActivityResult
            // requires. The callback checks only the result code, so a cancelled return leaves the
            // activity as it is.
            val manageAccount = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) activity.recreate()
            }
            Entry(stringResource(R.string.manage_account_title)) { manageAccount.launch(Intent(activity, ManageAccountActivity::class.java)) }
        }
    }

    @Composable
    private fun Entry(label: String, onClick: () -> Unit) {
        // clickable comes before padding, so the tap target includes the vertical padding, and
        // fillMaxWidth makes the whole row width tappable.
        Text(label, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = Dimens.small), style = AppTypography.body)
        // Every entry, the account entry included, is followed by a divider.
        HorizontalDivider()
    }
}
