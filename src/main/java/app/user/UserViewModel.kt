/*
 * Holds user account state for the UI and runs account operations against the repositories,
 * exposing outcomes through read-only LiveData backed by mutable copies. The suspending calls post
 * any failure to error instead of throwing, while the email calls are launched in viewModelScope
 * and are cancelled with it. runWithLoading marks the start of a task on loading and success and
 * leaves its completion to CallbackManager. The plain var fields are only stored here; nothing in
 * this class reads or writes them.
 */
package app.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.discover.AppRepository
import app.discover.DiscoverRepository
import app.discover.UserRepository
import app.email.EmailChangeListener
import app.email.EmailStatusSource
import tracking.EventTrackingManager
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.user.requests.CollectionTime
import com.app.tgtg.model.remote.user.requests.DietaryPreferences
import com.app.tgtg.model.remote.user.requests.UserGender
import kotlinx.coroutines.launch

class UserViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
    val eventTrackingManager: EventTrackingManager,
    private val appRepository: AppRepository,
    val itemRepository: DiscoverRepository
): ViewModel() {

    private val mutableResult = MutableLiveData<Any>()
        val result: LiveData<Any> = mutableResult
    /**
     * Unlike most backing fields, mutableEmail and mutableSuccess are public, so other classes can
     * set them directly.
     */
    val mutableEmail = MutableLiveData<String>()
    val email: LiveData<String> = mutableEmail
    private val mutableLoading = MutableLiveData<Boolean>()
        val loading: LiveData<Boolean> = mutableLoading
    private val mutableError = MutableLiveData<Throwable>()
        val error: LiveData<Throwable> = mutableError
    val mutableSuccess = MutableLiveData<Boolean>()
        val success: LiveData<Boolean> = mutableSuccess

    /**
     * Nothing here sets deleted; deleteAccount only reports failures, through error.
     */
    private val mutableDeleted = MutableLiveData<Boolean>()
    val deleted: LiveData<Boolean> = mutableDeleted

    var userGender: UserGender? = null
    var dietaryPreferences: DietaryPreferences? = null

    var collectionTimes: List<String>? = null

    var pendingEmail = ""
    var pendingPhone = ""
    var pendingName = ""

    /** The user's account as last stored. */
    val user: UserData get() = userRepository.getUserData()

    /**
     * The repository returns a Result: success changes no LiveData, and a failure is posted to
     * error, which needs the main thread because it sets value.
     */
    suspend fun deleteAccount() {
        userRepository.deleteAccount()
            .onFailure { mutableError.value = it }
    }

    suspend fun updateUserData(data: UserData) {
        userRepository.updateUser(data)
            .onFailure { mutableError.value = it }
    }

    /**
     * logout signals failure by throwing rather than by Result, so any Exception is caught and
     * posted to error.
     */
    suspend fun logout() {
        try {
            userRepository.logout()
        } catch (e: Exception) {
            mutableError.value = e
        }
    }

    /**
     * Reads the stored user on every call; raw values that CollectionTime.fromRawValue maps to
     * null are dropped, so three stored values with one unrecognised give two entries, and a
     * missing list gives an empty one.
     */
    fun getCollectionTimeList(): List<CollectionTime> {
        return userRepository.getUserData().collectionTimes?.mapNotNull {
            CollectionTime.fromRawValue(it)
        } ?: emptyList()
    }

    /**
     * The result is not observed here, and the launch is cancelled if the view model is cleared.
     */
    fun submitSource(source: EmailStatusSource) {
        viewModelScope.launch {
            appRepository.sendEmailSource(source)
        }
    }

    fun changeEmail(newEmail: String, callback: EmailChangeListener?) {
        viewModelScope.launch {
            appRepository.updateEmailRequest(newEmail, callback)
        }
    }

    /**
     * Both flags are set before launching, so observers see loading before the task starts.
     */
    fun runWithLoading(runnable: Runnable) {
        mutableSuccess.value = false
        mutableLoading.value = true
        // run() is a plain blocking call inside a coroutine on viewModelScope's main dispatcher;
        // CallbackManager receives the completion whether the job finished, failed or was
        // cancelled.
        viewModelScope.launch {
            runnable.run()
        }.invokeOnCompletion(CallbackManager(this))


    }
}
