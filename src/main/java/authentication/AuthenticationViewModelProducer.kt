package authentication

import com.app.tgtg.feature.authentication.ui.AuthenticationActivity

/**
 * Supplies one view-model dependency from the activity, chosen by kind: 0 the factory, 1 the store, any other the
 * creation extras. Each call reads from the activity afresh.
 */
class AuthenticationViewModelProducer<T>(private val activity: AuthenticationActivity, private val kind: Int) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    } as T
}
