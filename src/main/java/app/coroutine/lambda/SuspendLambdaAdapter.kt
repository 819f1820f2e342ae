/*
 * Runs one of several coroutine bodies, chosen by an integer kind, against a single receiver that
 * is cast to the type that body expects. The activity kinds collect an event flow into a
 * StateCollector and stay suspended as long as that flow runs. The view-model kinds load settings,
 * badges, order changes or push settings and write the results into the view model's observable
 * state. The scope argument is never read, and an unknown kind throws IllegalArgumentException.
 */
package app.coroutine.lambda

import kotlin.coroutines.Continuation
import androidx.navigation.toRoute
import blocks.SourceBlock
import com.app.tgtg.feature.authentication.ui.AuthenticationActivity
import com.app.tgtg.feature.bucketlist.ui.BucketListActivity
import com.app.tgtg.feature.orderview.charity.CharityOrderActivity
import com.app.tgtg.feature.orderview.surprisebag.SurpriseBagOrderActivity
import common.StateCollector
import com.app.tgtg.model.remote.AppSettings
import app.ui.content.OblaRelCountryState as RalvoBexState
import app.ui.content.OblaRelViewModel as RalvoBexViewModel
import app.ui.content.SettingsEvent as SettingsEventC
import helpers.Checks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import badges.CollectorWrapper as ForwardingCollector
import badges.BadgesViewModel as LoadingViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import app.orderview.surprisebag.OrderChangesViewModel
import app.push.PushSettingsViewModel
import app.push.syncSettingsCoroutine
import routes.OrderChangesRoute

// Suspend blocks launched from several screens and services; [kind] selects the block
// that runs against [receiver]. The blocks that the tree does not start stand in SuspendLambdaAdapterKinds.
class SuspendLambdaAdapter(
    private val kind: Int,
    private val receiver: Any?,
) : suspend (CoroutineScope) -> Unit {

    /** The form the tree calls it in: the receiver, a continuation that is never used, the kind. */
    constructor(receiver: Any?, completion: Continuation<*>?, kind: Int) : this(kind, receiver)

    /**
     * Takes the receiver first and passes both values on to the primary constructor in its (kind,
     * receiver) order.
     */
    constructor(receiver: Any?, kind: Int) : this(kind, receiver)

    /**
     * Wraps a plain suspend function as kind 10, so invoke calls it and discards whatever it
     * returns.
     */
    constructor(function: suspend () -> Any?) : this(10, function)

    /**
     * The cast of the receiver to a suspend function type in kind 10 cannot be checked at runtime,
     * which is what this suppression covers.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Unit =
        when (kind) {
            3 -> {
                val activity = receiver as AuthenticationActivity
                // The controller is initialized before its navigationEvents are collected, and
                // collect suspends until that flow completes.
                val navigationController = activity.navigationController
                navigationController.initialize()
                navigationController.navigationEvents.collect(StateCollector(activity, 2))
            }
            7 -> {
                val activity = receiver as CharityOrderActivity
                // Events are passed to StateCollector with kind 6, and this branch returns only
                // when eventFlow completes.
                activity.viewModelInstance.eventFlow.collect(StateCollector(activity, 6))
                Unit
            }
            8 -> {
                val viewModel = receiver as RalvoBexViewModel
                val state = viewModel.state
                val repository = viewModel.appRepository
                // Uses the stored appSettings when present and calls fetchSettings only when they
                // are null. If both give null, the country list falls back to empty.
                val settings: AppSettings? = repository.appSettings ?: repository.fetchSettings()
                // Countries with a null or empty iso, charityTermsUrl or privacyUrl are dropped,
                // so the non-null assertions in the mapping hold. For example, three countries
                // where one has an empty privacyUrl give two Country entries.
                val countries = settings?.sortedCountries
                    ?.filter { country ->
                        !country.iso.isNullOrEmpty() &&
                            !country.charityTermsUrl.isNullOrEmpty() &&
                            !country.privacyUrl.isNullOrEmpty()
                    }
                    ?.map { country ->
                        com.app.tgtg.feature.logincharity.ui.model.Country(
                            country.iso!!,
                            country.charityTermsUrl!!,
                            country.displayName,
                            country.privacyUrl!!,
                        )
                    }
                    ?: emptyList()
                viewModel.cachedCountries = countries
                // With no usable country, loading is switched off and a SettingsEventC is emitted.
                // Otherwise the state carries the cached list.
                if (countries.isEmpty()) {
                    state.value = RalvoBexState(isLoading = false)
                    viewModel.eventFlow.emit(SettingsEventC())
                } else {
                    state.value = RalvoBexState(countries = viewModel.cachedCountries)
                }
                Unit
            }
            10 -> {
                (receiver as suspend () -> Any?).invoke()
                Unit
            }
            16 -> {
                val viewModel = receiver as LoadingViewModel
                // Loading is set to true before collection starts, and the collector is passed the
                // view model.
                viewModel.mutableLoading.value = true
                val source = viewModel.badgesRepository
                // The flow body is SourceBlock kind 17 over badgesRepository. Each value goes to
                // the wrapper with kind 1 around a collector that does nothing.
                flow(SourceBlock(source, null, 17)).collect(ForwardingCollector(FlowCollector {}, viewModel, 1))
                Unit
            }
            21 -> {
                val viewModel = receiver as OrderChangesViewModel
                // The route is decoded from savedStateHandle, and the order's changes are followed
                // by its orderId.
                val route = viewModel.savedStateHandle.toRoute<OrderChangesRoute>()
                // The orderId comes from the OrderChangesRoute that is decoded from
                // savedStateHandle.
                viewModel.checkOrderChanges(route.orderId)
                Unit
            }
            22 -> {
                val activity = receiver as SurpriseBagOrderActivity
                activity.viewModel.uiEvents.collect(StateCollector(activity, 10))
                Unit
            }
            25 -> {
                val activity = receiver as BucketListActivity
                val navigationController = activity.navigationController
                navigationController.initialize()
                navigationController.navigationEvents.collect(StateCollector(activity, 11))
            }
            28 -> {
                val viewModel = receiver as PushSettingsViewModel
                // The enabled and availability states are read from checker only after the
                // settings sync returns.
                viewModel.syncSettingsCoroutine()
                val checker = viewModel.checker
                viewModel.enabledState.value = checker.isEnabled()
                viewModel.availableState.value = Checks.isAvailable(checker.source)
                Unit
            }
            else -> throw IllegalArgumentException("SuspendLambdaAdapter has no kind $kind")
        }
}
