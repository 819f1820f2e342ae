package app.user

/** The end of UserViewModel.runWithLoading's work: success tells whether it ended without a failure. */
class CallbackManager(private val viewModel: UserViewModel) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        viewModel.mutableSuccess.postValue(cause == null)
    }
}
