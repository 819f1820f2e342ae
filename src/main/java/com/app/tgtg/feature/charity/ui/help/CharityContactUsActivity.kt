/*
 * Shows the charity contact screen. The listener added in init runs once the activity has a
 * context. The view model is built lazily from the activity's own store and default factory.
 * onCreate then hands the Compose content to ComposeContent.
 */
package com.app.tgtg.feature.charity.ui.help

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import app.activity.BaseActivity
import app.actions.ComposeLambda
import app.feature.activityhooks.ActivityContextListener
import compose.ComposeContent
import composition.ComposableContentLambda
import charity.CharitySupportViewModel

/**
 * Contact support about a charity order ("ORDER_ID" extra): ComposeLambda kind 16 shows the
 * contact form of CharitySupportViewModel.
 */
class CharityContactUsActivity : BaseActivity() {

    /**
     * The constructor runs before super.onCreate, so the listener is in place before the context
     * becomes available.
     */
    init {
        addOnContextAvailableListener(ActivityContextListener(this, 7))
    }

    /**
     * It is created only on first use. Because it comes from viewModelStore, the same instance is
     * kept across a configuration change.
     */
    val viewModel: Lazy<CharitySupportViewModel> = ViewModelLazy(
        CharitySupportViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComposeContent.setContent(this, ComposableContentLambda(ComposeLambda(this, 16), true, 1140251797))
    }
}
