package com.app.tgtg.services.user

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.discover.AuthRepository
import app.discover.LoginFailed
import app.discover.LoginPending
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import repositories.SessionManager

/**
 * Asks the server whether the log-in link mailed to the user has been opened, for the e-mail and
 * polling id that the e-mail screens hand it. While it has not, the work is tried again; once it
 * has, the tokens are saved by AuthRepository and the app's start data loaded.
 */
class AuthPolling(
    context: Context,
    params: WorkerParameters,
    private val authRepository: AuthRepository,
    private val sessionManager: SessionManager
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val email = inputData.getString(KEY_EMAIL) ?: return Result.failure()
        val pollingId = inputData.getString(KEY_POLLING_ID) ?: return Result.failure()
        return when (authRepository.pollLogin(AuthByRequestPollingIdRequest("ANDROID", email, pollingId))) {
            LoginPending -> Result.retry()
            LoginFailed -> Result.failure()
            else -> {
                sessionManager.fetchAppStart()
                Result.success()
            }
        }
    }

    companion object {
        const val KEY_EMAIL = "email"
        const val KEY_POLLING_ID = "pollingId"
    }
}
