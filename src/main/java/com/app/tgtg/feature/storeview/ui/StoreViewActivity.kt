package com.app.tgtg.feature.storeview.ui

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import app.activity.BaseActivity
import app.adapters.MultiViewAdapter
import app.di.ActivityComponentImpl
import app.feature.activityhooks.ActivityContextListener
import app.notificationsettings.BackPressedHandler
import app.storeview.ActivityStoreViewBinding
import app.storeview.StoreViewCallback
import app.storeview.StoreViewModel
import app.ui.widgets.LayoutAnimator
import events.Event
import events.EventStateHolder
import kotlinx.coroutines.flow.Flow

/**
 * A store and its items ("STORE_ID" or "STORE", "ORIGIN" extras): StoreViewCallback kind 2 lays
 * out the store's modules when StoreViewModel holds the store, kind 3 leaves when it can't be had; back goes
 * through BackPressedHandler kind 6.
 */
class StoreViewActivity : BaseActivity() {

    init {
        addOnContextAvailableListener(ActivityContextListener(this, 12))
    }

    private val viewModel: Lazy<StoreViewModel> = ViewModelLazy(
        StoreViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras },
    )

    lateinit var binding: ActivityStoreViewBinding

    /** The screen's navigation events; set by inject. */
    lateinit var screenEvents: Flow<Event>

    var layoutAnimator: LayoutAnimator? = null
    var isTransitioning = false

    /** The list's modules, in display order, and a module that a caller adds before the footer. */
    var modules: List<Any> = emptyList()
    var extraModule: Any? = null
    var adapter: MultiViewAdapter? = null

    private val backPressedCallback = BackPressedHandler(this, 6)

    fun getViewModel(): StoreViewModel = viewModel.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStoreViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(backPressedCallback)
        binding.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        getViewModel().storeInfo.observe(this, Observer(StoreViewCallback(this, 2)))
        // A store that can't be had (the view model's error) goes to kind 3 as a failure: a message, then the page leaves.
        getViewModel().error.observe(this, Observer { StoreViewCallback(this, 3)(false) })
    }

    /** The context listener's kind 12 injects through here: the token manager and the navigation events. */
    fun inject() {
        injectTokenManager()
        screenEvents = ((component as ActivityComponentImpl).appComponent.eventStateHolderProvider.get() as EventStateHolder).events
    }

    override fun onDestroy() {
        backPressedCallback.remove()
        super.onDestroy()
    }
}
