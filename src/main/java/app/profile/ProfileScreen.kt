package app.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dispatch2.NavigationAction
import com.app.tgtg.R

/**
 * The profile tab: the user's name over the entries that lead to the avatar, saved and claimed
 * items, QR code scanning, the upgrade and the settings; while the recipe generator's banner shows, its two entries
 * (the generator and the saved recipes).
 */
@Composable
fun ProfileScreen(
    onSettingsClicked: () -> Unit,
    onSavedClicked: () -> Unit,
    onClaimedClicked: () -> Unit,
    onUpgradeClicked: () -> Unit,
    viewModel: ProfileViewModel,
    saved: SavedList?,
    goToScanQrCode: () -> Unit,
    onAvatarClicked: () -> Unit,
) {
    val userName = viewModel.userName.collectAsState().value
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(
            userName.orEmpty(),
            Modifier.fillMaxWidth().clickable(onClick = onAvatarClicked).padding(vertical = 16.dp),
            fontSize = 24.sp,
        )
        ProfileEntry(stringResource(R.string.saved), onSavedClicked)
        ProfileEntry(stringResource(R.string.profile_claimed), onClaimedClicked)
        ProfileEntry(stringResource(R.string.profile_scan_qr_code), goToScanQrCode)
        ProfileEntry(stringResource(R.string.profile_upgrade), onUpgradeClicked)
        if (viewModel.bannerVisible.collectAsState().value) {
            val activity = LocalContext.current as android.app.Activity
            ProfileEntry(stringResource(R.string.recipe_generator_title)) { NavigationAction(activity, 22).invoke() }
            ProfileEntry(stringResource(R.string.recipe_generator_saved_recipes)) { NavigationAction(activity, 21).invoke() }
        }
        ProfileEntry(stringResource(R.string.settings_account), onSettingsClicked)
    }
}

@Composable
private fun ProfileEntry(label: String, onClick: () -> Unit) {
    Text(label, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 16.dp), fontSize = 16.sp)
    HorizontalDivider()
}
