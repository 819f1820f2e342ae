package app.profile2

import android.content.Intent
import app.activity.BaseActivity
import app.optin.NotificationController
import com.app.tgtg.R
import com.app.tgtg.feature.ServerMessageActivity
import com.app.tgtg.feature.login.terms.TermsAccessActivity
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine blocks of one class for several call sites. Kind 6 fetches the user and answers whether
 * the account is a charity partner's (the opt-in's routing). Kinds 7 and 12 follow the app settings that a
 * screen's AppViewModel holds: kind 7, while a screen is resumed, replaces it by the server's message when
 * they block this app version, kind 12 shows the terms screen the device's country once the settings name the
 * countries served (fetched first where none are kept, as before a first log-in).
 */
class ProfileSuspendLambda(
    private val target: Any?,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (kind) {
            6 -> (target as NotificationController).userRepository.refreshUser().getOrNull()?.isCharityUser == true
            7 -> {
                // An app version that the settings block shows the server's message in place of the screen.
                val activity = target as BaseActivity
                val version = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
                activity.viewModelLazy.value.state.collect { settings ->
                    if (settings?.blocksVersion(version) != true || activity.isFinishing) return@collect
                    activity.startActivity(Intent(activity, ServerMessageActivity::class.java)
                        .putExtra("MESSAGE", activity.getString(R.string.server_message_update_required)))
                    activity.finish()
                }
            }
            12 -> {
                val activity = target as TermsAccessActivity
                if (activity.viewModelLazy.value.appRepository.appSettings == null) activity.viewModel.value.accountManager.fetchAppSettings()
                activity.viewModelLazy.value.state.collect { settings ->
                    if (settings == null || activity.viewModel.value.country != null) return@collect
                    val iso = Locale.getDefault().country
                    settings.sortedCountries.firstOrNull { it.iso.equals(iso, ignoreCase = true) }?.let { activity.showCountry(it) }
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
