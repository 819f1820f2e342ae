package app.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment

/** What ProfileFragment does for the profile's own entries: the top bar (app.header.ScreenLambda) reads it. */
class ProfileActions(
    val onSettingsClicked: () -> Unit,
    val onSavedClicked: () -> Unit,
    val onClaimedClicked: () -> Unit,
    val onUpgradeClicked: () -> Unit,
    val goToScanQrCode: () -> Unit,
    val onAvatarClicked: () -> Unit,
)

val LocalProfileActions = staticCompositionLocalOf<ProfileActions?> { null }

/** The profile tab: the first commit's screen (app.profile2.ProfileScreen) with the fragment's entries in its top bar. */
@Composable
fun ProfileScreen(
    onSettingsClicked: () -> Unit,
    onSavedClicked: () -> Unit,
    onClaimedClicked: () -> Unit,
    onUpgradeClicked: () -> Unit,
    viewModel: ProfileViewModel,
    @Suppress("UNUSED_PARAMETER") saved: SavedList?,
    goToScanQrCode: () -> Unit,
    onAvatarClicked: () -> Unit,
) {
    val fragment = LocalView.current.findFragment<Fragment>()
    val actions = ProfileActions(onSettingsClicked, onSavedClicked, onClaimedClicked, onUpgradeClicked, goToScanQrCode, onAvatarClicked)
    CompositionLocalProvider(LocalProfileActions provides actions) {
        app.profile2.ProfileScreen(viewModel, fragment, currentComposer, 0)
    }
}
