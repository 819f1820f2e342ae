package com.app.tgtg.feature.login.optin

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelLazy
import app.listeners.InjectableActivity
import app.optin.NotificationController
import app.optin.OptInChoiceAction
import app.optin.OptInClickHandler
import app.optin.OptInObserver
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R

/**
 * The newsletter or push opt-in (the extras OPT_IN_TYPE and OPT_IN_CONTEXT, which its controller
 * reads): the user accepts or declines, the answer is sent, and the next screen opens
 * (InjectableActivity's kind 5, whose listener kind 24 calls [inject]).
 */
class OptInActivity : InjectableActivity(5) {

    private val controllerLazy = ViewModelLazy(
        NotificationController::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras },
    )

    val controller: NotificationController
        get() = controllerLazy.value

    /** The screen's animation, as its composition's listener (app.alviza.AnimationResultListener) reaches it. */
    class Views(val animationView: View)

    var binding: Views? = null

    /** Whether the splash screen opened this screen, and whether the user came back to it. */
    var isFromSplash = false
    var isReturning = false

    /** Set once the user accepted here. */
    var optInShown = false

    /** Asks the system for the notification permission; its answer is the push choice. */
    val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        controller.onPermissionResult(granted)
    }

    /** The listener's opt-in variant: the token manager, as for every BaseActivity. */
    fun inject() = injectTokenManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val newsletter = controller.optInType == "newsletter"
        val accept = Button(this).apply { setText(R.string.opt_in_accept) }
        val decline = Button(this).apply { setText(R.string.opt_in_decline) }
        val animation = LottieAnimationView(this)
        binding = Views(animation)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(animation)
            addView(TextView(context).apply { setText(if (newsletter) R.string.opt_in_newsletter_title else R.string.opt_in_push_title) })
            addView(TextView(context).apply { setText(if (newsletter) R.string.opt_in_newsletter_body else R.string.opt_in_push_body) })
            addView(accept)
            addView(decline)
        })
        val acceptAction = OptInChoiceAction(this, 0)
        accept.setOnClickListener {
            optInShown = true
            acceptAction()
        }
        val declineAction = OptInChoiceAction(this, 1)
        decline.setOnClickListener { declineAction() }
        controller.permissionPrompt.observe(this, OptInObserver(this, 0))
        controller.navigation.observe(this, OptInObserver(this, 1))
        // An answer that couldn't be sent: the screen says so and closes.
        controller.resultLiveData.observe(this) { OptInClickHandler(this, 0).invoke(it) }
    }
}
