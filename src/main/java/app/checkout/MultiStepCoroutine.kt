/*
 * Runs a suspending block chosen by an integer case; only case 8, a PIN login, is handled here.
 * authByPin casts the stored arguments to a LoginViewModel and three strings. App-start data is
 * fetched only after the PIN login succeeds, and the login is completed only after both calls
 * succeed.
 */
package app.checkout

import app.logging.ErrorLogger
import loginflow.LoginViewModel
import app.loginmethod.LoginMethod
import app.prefs.AppPreferences
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest

/**
 * Suspending blocks of several screens and workers; [caseIndex] selects which one runs. The blocks that the tree
 * starts are here; the others are in MultiStepCoroutineKinds.kt, which is not built.
 */
class MultiStepCoroutine private constructor(
    private val caseIndex: Int,
    private val slotK: Any?,
    private val slotO: Any?,
    private val primary: Any?,
    private val slotL: Any?,
    private val secondary: Any?,
    private val slotQ: Any?
) : suspend (Any?) -> Any? {

    /**
     * The four arguments fill primary, slotL, secondary and slotQ in order, leaving slotK and
     * slotO null.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, caseIndex: Int) :
        this(caseIndex, null, null, first, second, third, fourth)

    /**
     * The input is ignored; every case other than 8 throws.
     */
    override suspend fun invoke(input: Any?): Any? = when (caseIndex) {
        8 -> authByPin()
        else -> throw IllegalArgumentException("MultiStepCoroutine has no case $caseIndex")
    }

    private suspend fun authByPin(): Any? {
        val viewModel = primary as LoginViewModel
        // A null or wrongly typed argument makes its cast throw here.
        val request = AuthByRequestPinRequest("ANDROID", slotL as String, secondary as String, slotQ as String)
        viewModel.authRepository.loginByPin(request)
            .onSuccess {
                viewModel.sessionRepository.fetchAppStart()
                    .onSuccess {
                        viewModel.accountManager.profile().setShouldVerifyEmail(false)
                        if (AppPreferences.isOnboardingPending()) {
                            // The flag is cleared before completing, so the first-login path runs
                            // only once.
                            AppPreferences.setOnboardingPending(false)
                            viewModel.completeFirstLogin(LoginMethod.CODE, "Code")
                        } else {
                            viewModel.completeLogin(LoginMethod.CODE, "Code")
                        }
                    }
                    .onFailure { error ->
                        ErrorLogger.logger.e(error, "LoginViewModel.authByPin")
                        viewModel.showErrorDialog(2132018205)
                    }
            }
            .onFailure {
                viewModel.showErrorMessage(2132018208)
            }
        // Failures go to the view model instead of being thrown, so the result is always Unit.
        return Unit
    }
}
