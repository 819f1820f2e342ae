package com.app.tgtg.feature.itemview.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import app.activity.BaseActivity
import app.actions.ComposeLambda
import app.di.ActivityComponentImpl
import app.feature.activityhooks.ActivityContextListener
import app.notificationsettings.BackPressedHandler
import compose.ComposeContent
import composition.ComposableContentLambda
import events.EventStateHolder
import itemview.ItemViewModel

/**
 * The item view ("ITEM_ID" and the display extras): ComposeLambda kind 13 shows the item's screen
 * state; back goes through BackPressedHandler kind 1.
 */
class ItemViewActivity : BaseActivity() {

    init {
        addOnContextAvailableListener(ActivityContextListener(this, 5))
    }

    val viewModel: Lazy<ItemViewModel> = ViewModelLazy(
        ItemViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras },
    )

    /** The screen's navigation events; set by inject. */
    lateinit var navigationController: EventStateHolder

    private val backPressedCallback = BackPressedHandler(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        ComposeContent.setContent(this, ComposableContentLambda(ComposeLambda(this, 13), true, -1683349652))
    }

    /** The context listener's kind 5 injects through here: the token manager and the navigation events. */
    fun inject() {
        injectTokenManager()
        navigationController = (component as ActivityComponentImpl).appComponent.eventStateHolderProvider.get() as EventStateHolder
    }

    override fun onDestroy() {
        backPressedCallback.remove()
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
