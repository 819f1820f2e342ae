package com.app.tgtg.feature.tabprofile.avatar

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.activity.BaseActivity
import app.profile.ProfileViewModel
import avatar.AvatarCustomizationDialog

/**
 * The main graph's avatarScreen, which the profile's avatar entry opens: the first commit's avatar customisation
 * (avatar.AvatarCustomizationDialog) over the design that the profile shows; the chosen one is kept where the profile
 * reads it (ProfileViewModel.refreshAvatar), and the screen closes.
 */
class AvatarActivity : BaseActivity() {
    private val viewModel by viewModels<ProfileViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.refreshAvatar()
        setContent {
            AvatarCustomizationDialog(design = viewModel.avatarDesign.value, onDismiss = ::finish, onCTAClicked = {
                viewModel.saveAvatarDesign(it)
                finish()
            })
        }
    }
}
