/*
 * Shows a refund screen with two buttons and lets a chosen RefundType start a refund request that
 * its view model runs. onCreate inflates the layout and checks that six child views exist. It then
 * builds a binding, sets click listeners and attaches three lifecycle-bound observers before
 * calling launchContentTask. The back-press callback is added in onCreate and removed in
 * onDestroy.
 */
package com.app.tgtg.feature.tabprofile.manageaccount.contactus.autorefund

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import app.account.BackPressCallback
import app.activity.BaseActivity
import app.coroutine.AutoRefundViewModel
import app.coroutine.RefundClickListener
import app.coroutine.RefundStateLambda
import app.dispatch3.SwitchFunction0
import tasks.ContactUsSuspendLambda
import observers.ValueObserver
import app.ui.imagetext.ImageTextBinding
import app.ui.widgets.LayoutAnimator
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.customview.LargeIconButton
import com.app.tgtg.model.remote.support.RefundType
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.compose.helpers.ViewFinder

@AndroidEntryPoint
class AutoRefundActivity : BaseActivity() {

    /**
     * Assigned only once all six required views are found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ImageTextBinding

    lateinit var layoutAnimator: LayoutAnimator

    /**
     * Created on first access and kept across configuration changes, so loading and result state
     * outlive a recreated activity.
     */
    private val viewModel: AutoRefundViewModel by viewModels()

    /**
     * Computed once on first read, with synchronized initialization by default.
     */
    val lazyValue = lazy(SwitchFunction0(this, 5))

    private val backPressCallback = BackPressCallback(this, 24)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Inflated with no parent so the root can be handed to setContentView below.
        val view = layoutInflater.inflate(R.layout.activity_auto_refund, null, false)
        // Each required view is checked in turn; i keeps the id of the one that is missing.
        var i = R.id.button_second_option
        // A missing view gives null, but a view of the wrong type throws ClassCastException
        // instead of the missing-view error.
        val largeIconButton = ViewFinder.findChildViewById(R.id.button_second_option, view) as LargeIconButton?
        if (largeIconButton != null) {
            i = R.id.buttoneption
            val largeIconButton2 = ViewFinder.findChildViewById(R.id.buttoneption, view) as LargeIconButton?
            if (largeIconButton2 != null) {
                i = R.id.lottieAnimationView
                // These four views are only checked for presence; the binding keeps just the root
                // and the two buttons.
                if ((ViewFinder.findChildViewById(R.id.lottieAnimationView, view) as LottieAnimationView?) != null) {
                    i = R.id.textView_second_option
                    if ((ViewFinder.findChildViewById(R.id.textView_second_option, view) as TextView?) != null) {
                        i = R.id.tv_info
                        if ((ViewFinder.findChildViewById(R.id.tv_info, view) as TextView?) != null) {
                            i = R.id.tv_option_description
                            if ((ViewFinder.findChildViewById(R.id.tv_option_description, view) as TextView?) != null) {
                                // The layout's root must be a ConstraintLayout, or this cast
                                // throws.
                                val constraintLayout = view as ConstraintLayout
                                val imageTextBinding = ImageTextBinding(constraintLayout, largeIconButton, largeIconButton2, 1)
                                this.binding = imageTextBinding
                                setContentView(constraintLayout)
                                // Added without a lifecycle owner, so the dispatcher keeps it
                                // until remove() in onDestroy drops it.
                                onBackPressedDispatcher.addCallback(backPressCallback)
                                (binding.textView as LargeIconButton).setOnClickListener(RefundClickListener(this, 0))
                                (binding.imageView as LargeIconButton).setOnClickListener(RefundClickListener(this, 1))
                                val autoRefundViewModel = viewModel
                                // Observers are bound to this activity, so they receive values
                                // only while it is started and are removed when it is destroyed.
                                autoRefundViewModel.isLoading.observe(this, ValueObserver(5, RefundStateLambda(this, 0)))
                                autoRefundViewModel.refundResult.observe(this, ValueObserver(5, RefundStateLambda(this, 1)))
                                autoRefundViewModel.refundChoices().observe(this, ValueObserver(5, RefundStateLambda(this, 2)))
                                launchContentTask()
                                return
                            }
                        }
                    }
                }
            }
        }
        // For example, if tv_info is absent, i still holds R.id.tv_info and the message names that
        // id.
        val resourceName = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        backPressCallback.remove()
    }

    // Shows the loading state and starts the refund request for the chosen type.
    fun requestRefund(type: RefundType) {
        val autoRefundViewModel = viewModel
        // Set before the launch so observers see the loading state first; assigning value must
        // happen on the main thread.
        autoRefundViewModel.isLoading.value = true
        // Runs in viewModelScope, so the request survives activity recreation and is cancelled
        // only when the view model is cleared.
        autoRefundViewModel.viewModelScope.launch(block = ContactUsSuspendLambda(autoRefundViewModel, type, null, 29))
    }

    /** The refund buttons' name for [requestRefund]. */
    fun submitRefund(type: RefundType) = requestRefund(type)

    /** The activity context injector's kind 28 injects through here: the token manager. */
    fun inject() = injectTokenManager()

    companion object {
        /** Read by the refund buttons' listener, which keeps it unused. */
        const val stableFlags: Int = 0
    }
}
