package handlers

import loginflow.SplashViewModel

/** Runs when a splash start-up job ends; kind 23 lets the app go on, whether the job failed or not. */
class SplashCompletionHandler(private val viewModel: SplashViewModel, private val kind: Int) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        when (kind) {
            23 -> viewModel.userLiveData.postValue(true)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
