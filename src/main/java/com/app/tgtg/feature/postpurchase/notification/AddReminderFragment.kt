/*
 * Shows the post-purchase reminder prompt and passes permission answers back to the shared
 * PostPurchaseViewModel. Two launchers are registered: one for a single permission and one for
 * several permissions at once. Both report the result to onNotificationPermissionResult. Each
 * resume reloads the reminder settings, so the screen matches the current state after the user
 * returns to the foreground.
 */
package com.app.tgtg.feature.postpurchase.notification

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import U9.ViewBindingFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import dagger.hilt.android.AndroidEntryPoint
import app.postpurchase.PostPurchaseViewModel
import app.push.PushSettingsViewModel
import app.compose.helpers.setLightStatusBarIcons

@AndroidEntryPoint
class AddReminderFragment : ViewBindingFragment(0) {

    internal val postPurchaseViewModel: PostPurchaseViewModel by activityViewModels()
    internal val reminderViewModel: PushSettingsViewModel by viewModels()

    /** The reminder switch's permission request (PermissionPromptAction): the answer moves the flow on. */
    val requestPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // The result maps each requested permission to whether it was granted; if
            // POST_NOTIFICATIONS is absent, the == true check treats it as denied.
            postPurchaseViewModel.onNotificationPermissionResult(it[Manifest.permission.POST_NOTIFICATIONS] == true)
        }

    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration must happen before the fragment is started, which onCreate satisfies; the
        // granted flag is passed on unchanged.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            postPurchaseViewModel.onNotificationPermissionResult(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setLightStatusBarIcons(requireActivity().window, false)
        return ComposeView(requireContext()).apply {
            setContent {
                // The screen receives both the single-permission launcher and the fragment itself,
                // which gives it access to the multi-permission launcher.
                AddReminderScreen(
                    postPurchaseViewModel = postPurchaseViewModel,
                    reminderViewModel = reminderViewModel,
                    permissionLauncher = permissionLauncher,
                    fragment = this@AddReminderFragment,
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // App-side settings are synced first and then the system state, on every resume.
        reminderViewModel.syncSettings()
        reminderViewModel.syncSettingsFromSystem()
    }

}
