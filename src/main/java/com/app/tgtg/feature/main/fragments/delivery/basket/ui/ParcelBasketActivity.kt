package com.app.tgtg.feature.main.fragments.delivery.basket.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.actions.ComposeLambda
import app.basket.BasketActivityBase
import app.basket.BasketState
import app.basket.BasketViewModel
import app.basket.BasketViewModelSource
import app.basket.BasketWarning
import app.di.DetailsDataMule
import app.di.Navigator
import app.feature.activityhooks.ActivityContextListener
import app.ui.handlers.ActionHandler
import com.app.tgtg.feature.main.fragments.delivery.parcelitemdetails.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.ItemId
import compose.ComposeContent
import composition.ComposableContentLambda
import events.DiscoverOrigin
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The parcel basket and its checkout: ComposeLambda kind 8 shows the basket screen of
 * BasketViewModel, which checks the stored basket with the server; its checkout button checks it again and
 * opens the checkout sheet. The context listener's kind 3
 * injects it through inject(), which runs BasketActivityBase's injectDependencies().
 */
class ParcelBasketActivity : BasketActivityBase(), BasketState {

    init {
        addOnContextAvailableListener(ActivityContextListener(this, 3))
    }

    /** Kinds of BasketViewModelSource: 1 the store, 0 the factory, 2 the creation extras. */
    @Suppress("UNCHECKED_CAST")
    private val viewModel: Lazy<BasketViewModel> = ViewModelLazy(
        BasketViewModel::class,
        BasketViewModelSource(this, 1) as () -> ViewModelStore,
        BasketViewModelSource(this, 0) as () -> ViewModelProvider.Factory,
        BasketViewModelSource(this, 2) as () -> CreationExtras,
    )

    /** The warning shown over the basket, and the one whose details are open; null for none. */
    val warning = MutableStateFlow<BasketWarning?>(null)
    val warningDetails = MutableStateFlow<BasketWarning?>(null)

    fun basketViewModel(): BasketViewModel = viewModel.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComposeContent.setContent(this, ComposableContentLambda(ComposeLambda(this, 8), true, 1479018398))
        // A basket checked for its checkout that can be had opens the checkout sheet (ActionHandler kind 20).
        basketViewModel().isLoadingLiveData.observe(this, ActionHandler(this, 20)::invoke)
        refreshBasket()
    }

    override fun checkoutBasket() {
        basketViewModel().hasLoaded = true
        refreshBasket()
    }

    fun showWarning(basketWarning: BasketWarning) {
        warning.value = basketWarning
    }

    fun showWarningDetails(basketWarning: BasketWarning) {
        warningDetails.value = basketWarning
    }

    override fun closeWarning() {
        warning.value = null
        warningDetails.value = null
    }

    override fun refreshBasket() {
        basketViewModel().refreshBasket()
    }

    /** The last item left the basket: the screen closes. */
    fun onBasketEmptied() {
        closeBasket()
    }

    override fun closeBasket() {
        finish()
    }

    fun openItem(itemId: ItemId, origin: DiscoverOrigin) {
        Navigator.openItemView(ManufacturerItemDetailsActivity::class.java, itemId, DetailsDataMule(this, origin = origin))
    }
}
