/*
 * Runs a dialog's confirm action as a no-argument function, with the type chosen at construction
 * picking the path. Type 0 locks the screen and requests account deletion off the main thread,
 * then passes the outcome to AlviZaResultHandler back on the main thread. Any other type calls
 * completeAction on the activity.
 */
package app.alviza

import android.widget.Button
import androidx.lifecycle.viewModelScope
import com.app.tgtg.feature.tabprofile.legal.privacy.privacyaction.PrivacyActionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlviZaCallback(filePath: PrivacyActionActivity, type: Int) : Function0<Unit> {

    private val activity = filePath
    private val dataType: Int = type

    private val invDetails = 0

    override fun invoke() {
        when (dataType) {
            invDetails -> {
                // The flag and the two disabled buttons keep a second request from starting while
                // this one runs. Handler type 3 undoes both on failure.
                activity.isProcessing = true
                activity.binding.let {
                    (it.overlayView as Button).isEnabled = false
                    (it.panelView as Button).isEnabled = false
                }

                activity.viewModel().let { viewModel ->

                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        try {
                            val response = viewModel.userRepository.requestAccountDeletion()
                            withContext(Dispatchers.Main) {
                                // Handler type 2 opens the login screen in a cleared task.
                                // Switching to Main first is needed because it touches views and
                                // starts an activity.
                                AlviZaResultHandler(activity, 2).invoke(response)
                            }
                        } catch (e: Exception) {
                            withContext(Dispatchers.Main) {
                                AlviZaResultHandler(activity, 3).invoke(e)
                            }
                        }
                    }
                }
            }
            else -> {
                activity.completeAction()
            }
        }

    }
}
