/*
 * Sets up the second step of an e-mail log-in: the address and polling id from the intent go into
 * the shared LoginViewModel, and a code-entry screen is built in code. A PIN typed on the keyboard
 * goes to EmailCodeEditorActionListener. The view model's navigation and events reach
 * EmailCodeCallbacks. At the same time, a unique WorkManager job runs AuthPolling, and when that
 * job succeeds the view model completes the log-in through the link instead.
 */
package com.app.tgtg.feature.login.email

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.activity.BaseActivity
import com.airbnb.lottie.LottieAnimationView
import loginflow.LoginViewModel
import app.login.email.EmailCodeAccessViewModelSupplier
import app.login.email.EmailCodeCallbacks
import app.login.email.EmailCodeEditorActionListener
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.services.user.AuthPolling
import com.google.android.material.textfield.TextInputEditText
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.workDataOf
import java.util.concurrent.TimeUnit
import observers.ValueObserver

/**
 * The second step of an e-mail log-in or sign-up: the user types the PIN that the backend mailed
 * to the address it is started with ("email", "pollingId", "signUp"), or opens the mailed link.
 */
class EmailCodeAccessActivity : BaseActivity() {

    /** The screen's views, as its callbacks reach them. */
    class Views(
        val header: View,
        val content: View,
        val loadingView: View,
        val codeInput: View,
        val errorView: View,
        val errorMessageView: View,
        val emailAnimationView: View,
    )

    /**
     * The three suppliers differ only by their kind: 1 gives the store, 0 the factory and 2 the
     * creation extras, in the order ViewModelLazy takes them.
     */
    @Suppress("UNCHECKED_CAST")
    private val loginViewModel = ViewModelLazy(
        LoginViewModel::class,
        EmailCodeAccessViewModelSupplier(this, 1) as () -> ViewModelStore,
        EmailCodeAccessViewModelSupplier(this, 0) as () -> ViewModelProvider.Factory,
        EmailCodeAccessViewModelSupplier(this, 2) as () -> CreationExtras,
    )

    /**
     * Null until onCreate has built the views, so callbacks that reach views through it depend on
     * onCreate having run.
     */
    var binding: Views? = null

    /** The wrong codes typed so far. */
    var attempts = 0

    /**
     * The lazy creates the view model on the first call, and every later call returns that same
     * instance.
     */
    fun viewModel(): LoginViewModel = loginViewModel.value

    /** The listener's code variant: the token manager, as for every BaseActivity. */
    fun inject() = injectTokenManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = viewModel()
        // Set before the views are built, because the sent-to text below and the polling job's
        // input both read these; a missing extra leaves the value null.
        viewModel.email = intent.getStringExtra("email")
        viewModel.pollingId = intent.getStringExtra("pollingId")
        val back = ImageButton(this).apply { setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material) }
        val header = ConstraintLayout(this).apply { addView(back) }
        val codeInput = TextInputEditText(this).apply {
            setHint(R.string.email_code_hint)
            inputType = InputType.TYPE_CLASS_NUMBER
            imeOptions = EditorInfo.IME_ACTION_DONE
            isSingleLine = true
        }
        val errorMessage = TextView(this).apply {
            setText(R.string.email_code_wrong)
            visibility = View.GONE
        }
        val emailAnimation = LottieAnimationView(this)
        val form = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(emailAnimation)
            addView(TextView(context).apply { text = getString(R.string.email_code_sent, viewModel.email) })
            addView(codeInput)
            addView(errorMessage)
        }
        val content = ScrollView(this).apply { addView(form) }
        val loading = TGTGLoadingView(this).apply { visibility = View.GONE }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(header)
            addView(content)
            addView(loading)
        })
        // The same TextView is passed as both errorView and errorMessageView, so showing either
        // one shows this single message.
        binding = Views(header, content, loading, codeInput, errorMessage, errorMessage, emailAnimation)
        // The listener gets the input itself, so pressing Done can read the typed code and hand it
        // on.
        codeInput.setOnEditorActionListener(EmailCodeEditorActionListener(this, codeInput))
        val backCallback = EmailCodeCallbacks(this, 4)
        back.setOnClickListener { backCallback(it) }
        // Both streams use ValueObserver kind 0, and only the callback kind differs: 0 handles
        // navigation and 1 handles events.
        viewModel.navigation.observe(this, ValueObserver(0, EmailCodeCallbacks(this, 0)))
        viewModel.events.observe(this, ValueObserver(0, EmailCodeCallbacks(this, 1)))
        // Polling starts last, once the view model holds the email and polling id that its input
        // needs.
        pollLink(viewModel)
    }

    /**
     * The mail holds a link beside the PIN: AuthPolling asks the backend until the link is opened,
     * then the log-in completes as with the PIN.
     */
    private fun pollLink(viewModel: LoginViewModel) {
        // The worker receives the address and polling id as its input data, under AuthPolling's
        // own keys.
        val input = workDataOf(AuthPolling.KEY_EMAIL to viewModel.email, AuthPolling.KEY_POLLING_ID to viewModel.pollingId)
        // With linear backoff from the minimum delay, each retry waits one step longer, for
        // example 10 s, then 20 s, then 30 s.
        val request = OneTimeWorkRequestBuilder<AuthPolling>().setInputData(input)
            .setBackoffCriteria(BackoffPolicy.LINEAR, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS).build()
        val workManager = WorkManager.getInstance(this)
        // Under a fixed unique name with REPLACE, opening this screen again cancels any earlier
        // poll, so only one runs at a time.
        workManager.enqueueUniqueWork("UserPolling2", ExistingWorkPolicy.REPLACE, request)
        // The work is watched by its id for as long as this screen lives; only SUCCEEDED acts, and
        // a failed or cancelled poll leaves the PIN path open.
        workManager.getWorkInfoByIdLiveData(request.id).observe(this) { info ->
            if (info?.state == WorkInfo.State.SUCCEEDED) viewModel.completeLinkLogin()
        }
    }
}
