package com.app.tgtg.feature.tabprofile.manageaccount.accountdetails.edit

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.account.ActivityContextInjector
import app.activity.BaseActivity
import app.email.AccountDataType
import app.email.EmailChangeListener
import app.user.UserViewModel
import com.app.tgtg.R
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppTypography
import topbar.AppTopBar

/**
 * Edits one piece of the account's data, the one that the "DATA" extra names (an AccountDataType), on
 * UserViewModel: the name and the phone number are saved to the user at once; a new e-mail address is a change
 * request, which the user confirms from a mail sent to it. The screen closes once the backend took the change and
 * shows the backend's refusal otherwise.
 */
class EditDataActivity : BaseActivity() {

    init {
        addOnContextAvailableListener(ActivityContextInjector(this, 17))
    }

    val viewModel: UserViewModel by viewModels()

    lateinit var dataType: AccountDataType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataType = intent.getSerializableExtra("DATA") as AccountDataType
        val user = viewModel.user
        val (title, current) = when (dataType) {
            AccountDataType.NAME -> R.string.account_details_name to user.name.orEmpty()
            AccountDataType.EMAIL -> R.string.account_details_email to user.email.orEmpty()
            AccountDataType.PHONE -> R.string.account_details_phone to user.phoneNumber
            AccountDataType.COUNTRY -> R.string.account_details_country to user.countryId.orEmpty()
        }
        viewModel.error.observe(this) { error.value = getString(R.string.generic_error_message) }
        setContent {
            val text = remember { mutableStateOf(current) }
            Column(Modifier.fillMaxSize().background(AppColors.screenBackground)) {
                AppTopBar(title = stringResource(title), onBackClick = { finish() })
                OutlinedTextField(text.value, { text.value = it }, Modifier.fillMaxWidth().padding(16.dp), singleLine = true)
                error.value?.let { Text(it, Modifier.padding(horizontal = 16.dp), style = AppTypography.body, color = AppColors.primaryText) }
                Button(onClick = { save(text.value.trim()) }, Modifier.fillMaxWidth().padding(16.dp)) {
                    Text(stringResource(R.string.account_details_save))
                }
            }
        }
    }

    private val error = mutableStateOf<String?>(null)

    private fun save(value: String) {
        val user = viewModel.user
        lifecycleScope.launch {
            when (dataType) {
                AccountDataType.EMAIL -> viewModel.changeEmail(value, EmailChangeListener { result ->
                    if (result.isSuccess) finish() else error.value = getString(R.string.generic_error_message)
                })
                else -> {
                    val before = viewModel.error.value
                    viewModel.updateUserData(
                        when (dataType) {
                            AccountDataType.NAME -> user.copy(name = value)
                            AccountDataType.PHONE -> user.copy(phoneNumber = value)
                            else -> user.copy(countryId = value)
                        },
                    )
                    if (viewModel.error.value === before) finish()
                }
            }
        }
    }

    /** The context listener's kind for this screen injects through here: the token manager, once. */
    fun inject() = injectTokenManager()
}
