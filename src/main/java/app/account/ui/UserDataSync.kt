/*
 * Reads the stored user and settings through the view model's repository and emits each profile
 * field, then a formatted phone number and an email-verification flag, into the view model's flows
 * in a fixed order.
 */
package app.account.ui

import android.telephony.PhoneNumberUtils
import com.app.tgtg.model.remote.user.requests.CollectionTime
import java.util.Locale

class UserDataSync {
    suspend fun sync(viewModel: AccountDetailsViewModel) {
        val repository = viewModel.userRepository
        val currentUser = repository.getUserData()
        viewModel.name.emit(currentUser.name)
        viewModel.email.emit(currentUser.email ?: "")
        val country = currentUser.countryIso?.let { countryIso ->
            try { Locale("", countryIso).getDisplayCountry() } catch (err: Exception) { null }
        }
        viewModel.country.emit(country)
        viewModel.gender.emit(currentUser.gender)
        viewModel.dietary.emit(currentUser.dietary)
        viewModel.birthday.emit(currentUser.birthday)
        // Raw values that fromRawValue maps to null are dropped.
        viewModel.collectionTimes.emit(currentUser.collectionTimes?.mapNotNull { CollectionTime.fromRawValue(it) })
        // The phone section reads the stored user data again.
        val phoneFormatted = if (repository.getUserData().phoneNumber != null) {
            val phoneCountryCode = repository.getUserData().phoneCountryCode
                ?: repository.getUserSettings().phoneCountryCodeSuggestion
            // Both parts lose their plus signs so the number is rebuilt with exactly one; for
            // example, code "+12" and phone "345" give "+12345".
            val phone = repository.getUserData().phoneNumber!!.replace("+", "", false)
            val code = phoneCountryCode?.replace("+", "", false)
            PhoneNumberUtils.formatNumber(
                "+${code ?: ""}$phone",
                repository.getUserData().countryCode
            )
        } else {
            ""
        }
        // formatNumber can return null, which is emitted as an empty string.
        viewModel.phoneNumber.emit(phoneFormatted ?: "")
        viewModel.emailVerificationNeeded.emit(
            repository.getUserSettings().shouldVerifyEmail ||
                repository.getUserSettings().hasActiveEmailChangeRequest
        )
    }
}
