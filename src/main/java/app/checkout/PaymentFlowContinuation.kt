/*
 * Runs one of two suspendable flows, fixed by which constructor built it: loading a payment by
 * token, or toggling an item's favorite state. In payment mode a single payment is checked and
 * started, with biometrics data loaded first when available. Several payments go to
 * PaymentViewModel.runChain, and a failed fetch is posted as an error. Before each suspending call
 * the needed values are stored in fields and label is set, so the next invokeSuspend resumes in
 * the matching branch. In favorites mode a successful toggle updates the view model's list, empty
 * state, refresh and tracking.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.checkout

import androidx.lifecycle.ViewModel
import app.favorites.ui.FavoritesViewModel
import payment.ErrorAction
import analytics.screens.TrackingScreen
import com.app.tgtg.model.local.SnackBarType
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Coroutine body shared by two call sites: case 0 loads a payment by token for a [PaymentViewModel],
 * case 1 toggles the favorite state of an item for a [FavoritesViewModel].
 */
class PaymentFlowContinuation : SuspendLambda, Function2<Any?, Any?, Any?> {

    var p0: Any? = null
    /**
     * Payment token in payment mode, the BasicItem in favorites mode.
     */
    val p1: Any?
    var p2: Any? = null
    /**
     * Fetch response kept across checkPayment, fetchBiometrics and runChain, so reportFetchError
     * can inspect it afterwards.
     */
    var result: Any? = null
    var itemList: ArrayList<Any>? = null
    var index:Int = 0
    /**
     * Resume point: 0 start, 1 after the fetch or toggle, 2 after runChain, 3 after checkPayment,
     * 4 after fetchBiometrics.
     */
    var label: Int = 0
    val caseIndex:Int
    /**
     * Target view model stored before suspending in checkPayment or fetchBiometrics, and read back
     * at labels 3 and 4.
     */
    var savedState: ViewModel? = null

    constructor(viewModel: PaymentViewModel, param: String,paymentMethodsList:ArrayList<Any>?, con :Continuation<Any?>?): super(2,con){
        caseIndex = 0
        this.p0 = viewModel
        this.p1 = param
        this.itemList = paymentMethodsList
    }

    constructor(favViewModel:FavoritesViewModel, item:BasicItem?, continuation: Continuation<Any?>?):super(2,continuation){
        caseIndex = 1
        this.p2 = favViewModel
        this.p1 = item
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        if (caseIndex == 0) {
            return PaymentFlowContinuation(this.p0 as PaymentViewModel, this.p1 as String, itemList, completion as Continuation<Any?>)
        } else {
            return PaymentFlowContinuation(this.p2 as FavoritesViewModel, this.p1 as BasicItem, completion as Continuation<Any?>)
        }
    }

    override fun invoke(p0: Any?, p1: Any?): Any? {
        return (create(p0, p1 as Continuation<Unit>) as PaymentFlowContinuation).invokeSuspend(
            Result.success(Unit))
    }

    public override fun invokeSuspend(outcome: Result<Any?>): Any? {
        if (caseIndex == 0) {
            val paymentToken = p1 as String
            val savedState = p0 as PaymentViewModel

            val fetched: Any?
            when (label) {
                0 -> {
                    outcome.throwOnFailure()
                    label = 1
                    // Label is set before the call, so a resume with the fetch result lands in
                    // branch 1.
                    fetched = savedState.repository.fetchByToken(paymentToken, itemList, this)
                    if (fetched === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> {
                    outcome.throwOnFailure()
                    // The resumed value is itself a Result; its inner value is either the response
                    // or a Result.Failure, which is checked below.
                    fetched = (outcome.value as Result<*>).value
                }
                2 -> {
                    fetched = result
                    outcome.throwOnFailure()
                    return reportFetchError(fetched)
                }
                3 -> {
                    val token = p2 as String
                    val target = this.savedState as PaymentViewModel
                    fetched = result
                    outcome.throwOnFailure()
                    return onPaymentChecked(target, token, outcome.value as Boolean, fetched)
                }
                4 -> {
                    val token = p2 as String
                    val target = this.savedState as PaymentViewModel
                    fetched = result
                    outcome.throwOnFailure()
                    return onBiometricsFetched(target, token, (outcome.value as Result<*>).value, fetched)
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            // A failed fetch skips straight to reportFetchError, which posts the error.
            if (fetched !is Result.Failure) {
                val response = fetched as PaymentResponse
                if (!response.hasMultiplePayments) {
                    // payments[0] throws if the response has no payments while hasMultiplePayments
                    // is false.
                    savedState.updatePaymentId(response.payments[0].paymentId)
                    val paymentId = response.payments[0].paymentId
                    result = fetched
                    this.savedState = savedState
                    p2 = paymentToken
                    index = 0
                    label = 3
                    // On a suspend, the run comes back through branch 3 with the Boolean result.
                    val checked = savedState.checkPayment(paymentId, this)
                    if (checked === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    return onPaymentChecked(savedState, paymentToken, checked as Boolean, fetched)
                }
                // Several payments: they are handled one after another by the view model.
                savedState.payments.clear()
                savedState.payments.addAll(response.payments)
                result = fetched
                this.savedState = null
                index = 0
                label = 2
                if (PaymentViewModel.runChain(savedState, paymentToken, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            return reportFetchError(fetched)
        } else {
            val item = p1 as BasicItem
            val favViewModel = p2 as FavoritesViewModel
            val favoriteItems = favViewModel.favoriteItems

            val toggled: Any?
            when (label) {
                0 -> {
                    outcome.throwOnFailure()
                    label = 1
                    toggled = favViewModel.repository.toggleFavorite(item, this)
                    if (toggled === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> {
                    outcome.throwOnFailure()
                    toggled = (outcome.value as Result<*>).value
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // A failed toggle ends the block silently, leaving the list and the item unchanged.
            if (toggled is Result.Failure) {
                return Unit
            }

            // minus returns a new list without the first element equal to item, so [a, b] minus a
            // gives [b]. A null list value stays null and also shows the empty state.
            val list = favoriteItems.value?.minus(item)
            favoriteItems.value = list
            if (list == null || list.isEmpty()) {
                favViewModel.showEmptyState.value = true
            }
            favViewModel.refresher.refresh()
            // The flag flips only after the list update. Tracking and the snack bar follow only
            // when the item is now a favorite.
            item.favorite = !item.favorite
            if (item.favorite) {
                favViewModel.tracker.trackFavoriteAdded(item, TrackingScreen.FAVOURITES_CAROUSEL_BUTTON)
                favViewModel.snackBar.value = SnackBarType.ADDED_TO_FAVORITE
            }
        }
        return Unit
    }

    /** Runs after the payment check; loads biometrics data first when it is enabled and available. */
    private fun onPaymentChecked(target: PaymentViewModel, token: String, checked: Boolean, fetched: Any?): Any? {
        // A false check starts nothing. Biometrics are loaded only when enabled and an id exists;
        // otherwise payment starts at once.
        if (checked) {
            if (target.biometricsEnabled) {
                val biometricsId = target.biometricsId()
                if (biometricsId != null) {
                    result = fetched
                    savedState = target
                    p2 = token
                    // Label 4 makes a suspended biometrics fetch resume in branch 4, which calls
                    // onBiometricsFetched.
                    label = 4
                    val biometrics = target.repository.fetchBiometrics(biometricsId, this)
                    if (biometrics === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    return onBiometricsFetched(target, token, biometrics, fetched)
                }
            }
            target.startPayment(token)
        }
        return reportFetchError(fetched)
    }

    private fun onBiometricsFetched(target: PaymentViewModel, token: String, biometrics: Any?, fetched: Any?): Any? {
        // A failed biometrics fetch leaves biometricsResponse untouched, but payment still starts.
        if (biometrics !is Result.Failure) {
            target.biometricsResponse = biometrics as BiometricsResponse
        }
        target.startPayment(token)
        return reportFetchError(fetched)
    }

    /** Reports a failed payment fetch to the view model. */
    private fun reportFetchError(fetched: Any?): Any? {
        val paymentToken = p1 as String
        val savedState = p0 as PaymentViewModel
        // Re-wrapping turns a Result.Failure into its exception and any other value into null, so
        // a successful response posts nothing.
        val error = Result<Any?>(fetched).exceptionOrNull()
        if (error != null) {
            savedState.actions().post(ErrorAction(error))
            savedState.onPaymentError(paymentToken)
        }
        return Unit
    }
}
