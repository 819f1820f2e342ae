/*
 * Shows the account's name, e-mail, phone and birthday as tappable rows read from
 * AccountDetailsViewModel's flows. The first three rows share one ProfileNavigationCallback and
 * tell it which field by an AccountDataType. The birthday row hands the raw stored string to a
 * MultiActionLambda along with the view model. Each onResume reloads the fields through refresh()
 * in the view model's scope.
 */
package com.app.tgtg.feature.tabprofile.manageaccount.accountdetails

import app.ui.callbacks.MultiActionLambda
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.account.ActivityContextInjector
import app.account.ui.AccountDetailsViewModel
import app.account.ui.ProfileNavigationCallback
import app.activity.BaseActivity
import app.email.AccountDataType
import com.app.tgtg.R
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppTypography
import topbar.AppTopBar

/**
 * The account details screen: the user's name, e-mail and phone, on AccountDetailsViewModel; tapping one opens
 * EditDataActivity for it (ProfileNavigationCallback kind 2); the birth date opens the first commit's date picker.
 */
class AccountDetailsActivity : BaseActivity() {

    /**
     * Registered in init so the listener is in place before onCreate.
     */
    init {
        addOnContextAvailableListener(ActivityContextInjector(this, 15))
    }

    val viewModel: AccountDetailsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once per onCreate and reused by the three edit rows; only the AccountDataType
        // argument differs.
        val edit = ProfileNavigationCallback(this, 2)
        setContent {
            Column(Modifier.fillMaxSize().background(AppColors.screenBackground)) {
                AppTopBar(title = stringResource(R.string.manage_account_account_details), onBackClick = { finish() })
                // A null name shows as an empty row, not as the text "null".
                DetailRow(stringResource(R.string.account_details_name), viewModel.name.collectAsState().value.orEmpty()) {
                    edit(AccountDataType.NAME as Object)
                }
                val email = viewModel.email.collectAsState().value
                val pending = viewModel.emailVerificationNeeded.collectAsState().value
                // takeIf turns the note into null when no verification is pending, so DetailRow
                // then draws no note line.
                DetailRow(stringResource(R.string.account_details_email), email, stringResource(R.string.account_details_email_pending).takeIf { pending }) {
                    edit(AccountDataType.EMAIL as Object)
                }
                DetailRow(stringResource(R.string.account_details_phone), viewModel.phoneNumber.collectAsState().value) {
                    edit(AccountDataType.PHONE as Object)
                }
                // The birth date is picked in a date picker (MultiActionLambda kind 15), which saves it at once.
                val birthday = viewModel.birthday.collectAsState().value.orEmpty()
                // An empty birthday shows the add prompt. Otherwise the string must be ISO
                // yyyy-MM-dd, or parse throws DateTimeParseException. "1990-04-12" shows as the
                // device locale's medium date, for example "Apr 12, 1990" in US English.
                DetailRow(stringResource(R.string.account_details_birthday), if (birthday.isEmpty()) stringResource(R.string.account_details_birthday_add)
                    else LocalDate.parse(birthday).format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))) {
                    // Passes the stored string as it is, which is empty when no birthday is set.
                    MultiActionLambda(15, this@AccountDetailsActivity, viewModel)(birthday)
                }
            }
        }
    }

    /** The fields are read again on each return, so an edit made on EditDataActivity shows. */
    override fun onResume() {
        super.onResume()
        // onResume also follows the first onCreate, so this is the first load as well as the
        // reload after an edit.
        viewModel.viewModelScope.launch { viewModel.refresh() }
    }

    /** The context listener's kind for this screen injects through here: the token manager, once. */
    fun inject() = injectTokenManager()
}

@Composable
private fun DetailRow(label: String, value: String, note: String? = null, onClick: () -> Unit) {
    // The whole row is one click target, with the padding inside the clickable area.
    Column(Modifier.fillMaxWidth().background(AppColors.surface).clickable(onClick = onClick).padding(16.dp)) {
        Text(label, style = AppTypography.bodySmall, color = AppColors.secondaryText)
        Text(value, style = AppTypography.body, color = AppColors.primaryText)
        // The note line is drawn only when note is non-null; on this screen only the e-mail row
        // can pass one.
        note?.let { Text(it, style = AppTypography.bodySmall, color = AppColors.Accent) }
    }
    // A divider follows each row.
    HorizontalDivider(color = AppColors.divider)
}
