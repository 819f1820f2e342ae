package com.app.tgtg.feature.charity.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.activity.BaseActivity
import app.actions.ComposeLambda
import app.charity.ui.CharityViewModelSupplier
import app.feature.activityhooks.ActivityContextListener
import charity.CharityViewModel
import compose.ComposeContent
import composition.ComposableContentLambda

/**
 * The charity partner's app: ComposeLambda kind 5 hosts the charity navigation (home, plan and
 * info routes), starting at login when no charity user is stored.
 */
class MainCharityActivity : BaseActivity() {

    init {
        addOnContextAvailableListener(ActivityContextListener(this, 1))
    }

    /** Kinds of CharityViewModelSupplier: 1 the store, 0 the factory, 2 the creation extras. */
    @Suppress("UNCHECKED_CAST")
    val viewModel: Lazy<CharityViewModel> = ViewModelLazy(
        CharityViewModel::class,
        CharityViewModelSupplier(this, 1) as () -> ViewModelStore,
        CharityViewModelSupplier(this, 0) as () -> ViewModelProvider.Factory,
        CharityViewModelSupplier(this, 2) as () -> CreationExtras,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComposeContent.setContent(this, ComposableContentLambda(ComposeLambda(this, 5), true, -1270542931))
    }
}
