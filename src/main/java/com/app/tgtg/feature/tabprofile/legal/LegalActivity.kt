/*
 * Lists the legal and account rows and routes each tap. The terms and privacy policy open in a web
 * view, with URLs from UserRepository or bundled fallbacks. Privacy settings start
 * EvriLioActivity, and export and delete start PrivacyActionActivity through one result launcher.
 * userRepository is set only in inject() and is read when a row is tapped.
 */
package com.app.tgtg.feature.tabprofile.legal

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.account.ActivityContextInjector
import app.activity.ActivityBinding
import app.activity.BaseActivity
import app.alviza.AccountAction
import app.di.ActivityComponentImpl
import app.di.Navigator
import app.discover.UserRepository
import app.dispatch.CallbackRouter
import com.app.tgtg.R
import com.app.tgtg.feature.tabprofile.legal.privacy.evrilio.EvriLioActivity
import com.app.tgtg.feature.tabprofile.legal.privacy.privacyaction.PrivacyActionActivity
import content.links.InfoPageType
import theme.AppColors
import theme.AppTypography

/**
 * Legal: the terms, the privacy policy, the privacy settings, and the requests to export the user's data or to
 * delete the account. The privacy action screen answers 1338 once the export is sent, which CallbackRouter tells
 * the user.
 */
class LegalActivity : BaseActivity() {

    /**
     * Read on tap by the terms and privacy rows; it throws UninitializedPropertyAccessException if
     * inject() has not run.
     */
    lateinit var userRepository: UserRepository

    /**
     * Registered as a field initialiser because launchers must be registered before the activity
     * reaches STARTED. Both privacy actions share it, and every result goes to CallbackRouter.
     */
    private val privacyAction = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback<ActivityResult> { CallbackRouter(this, 13).onActivityResult(it) },
    )

    /**
     * Added in init so the listener is in place before onCreate, when the context becomes
     * available.
     */
    init {
        addOnContextAvailableListener(ActivityContextInjector(this, 6))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Column(Modifier.fillMaxSize().background(AppColors.ScreenBackground)) {
                // The header row. Its background differs from the other rows, which is what gives
                // it its text colour in LegalRow, and tapping it closes the screen.
                LegalRow(stringResource(R.string.manage_account_legal), AppColors.HeaderBackground) { finish() }
                LegalRow(stringResource(R.string.legal_terms)) {
                    // Uses the app settings' termsUrl when set, else the bundled link. The privacy
                    // row below does the same with the user's privacyUrl.
                    val url = userRepository.getAppSettings().termsUrl ?: getString(R.string.legal_terms_link)
                    Navigator.openWebViewDefaults(this@LegalActivity, InfoPageType.TERMS_AND_CONDITIONS, url, R.string.legal_terms)
                }
                LegalRow(stringResource(R.string.legal_privacy_policy)) {
                    val url = userRepository.getUser().privacyUrl ?: getString(R.string.legal_privacyPolicy_consent_policyLink)
                    Navigator.openWebViewDefaults(this@LegalActivity, InfoPageType.PRIVACY, url, R.string.legal_privacy_policy)
                }
                LegalRow(stringResource(R.string.legal_privacy_settings)) {
                    startActivity(Intent(this@LegalActivity, EvriLioActivity::class.java))
                }
                LegalRow(stringResource(R.string.legal_export_data)) { openPrivacyAction(AccountAction.SEND_DATA) }
                LegalRow(stringResource(R.string.legal_delete_account)) { openPrivacyAction(AccountAction.DELETE_ACCOUNT) }
            }
        }
        launchContentTask()
    }

    private fun openPrivacyAction(action: AccountAction) {
        // The action goes as its toString(), which is the enum name unless overridden, under the
        // "ACTION" key that PrivacyActionActivity reads.
        privacyAction.launch(Intent(this, PrivacyActionActivity::class.java).putExtra("ACTION", action.toString()))
    }

    /** The context listener's kind for this screen injects through here: the token manager and the user's data. */
    fun inject() {
        injectTokenManager()
        // Runs after the token manager is injected. The casts throw ClassCastException if the
        // component is not ActivityComponentImpl.
        userRepository = ((component as ActivityBinding) as ActivityComponentImpl).appComponent.userRepositoryProvider.get() as UserRepository
    }
}

@Composable
private fun LegalRow(text: String, background: androidx.compose.ui.graphics.Color = AppColors.ScreenBackground, onClick: () -> Unit) {
    // The text colour is picked by comparing the background: the default background gets BodyText,
    // and any other (the header) gets BACKGROUND.
    Text(
        text,
        style = AppTypography.Subtitle,
        color = if (background == AppColors.ScreenBackground) AppColors.BodyText else AppColors.BACKGROUND,
        modifier = Modifier.fillMaxWidth().background(background).clickable(onClick = onClick).padding(16.dp),
    )
    // A divider follows every row, the header included.
    HorizontalDivider(color = AppColors.NEUTRAL)
}
