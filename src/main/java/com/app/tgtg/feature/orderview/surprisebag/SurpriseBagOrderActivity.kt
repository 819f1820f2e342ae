package com.app.tgtg.feature.orderview.surprisebag

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.account.ActivityContextInjector
import app.activity.BaseActivity
import app.di.DetailsDataMule
import app.di.Navigator
import app.experiment.DateFormatter
import app.orderview.surprisebag.CancelOrderLambda
import app.orderview.surprisebag.SurpriseBagActionHandler
import app.orderview.surprisebag.SurpriseBagCallback
import app.orderview.surprisebag.SurpriseBagOrderViewModel
import app.orderview.surprisebag.SurpriseBagResultListener
import app.orderview.surprisebag.SurpriseBagStartedCollector
import app.orderview.surprisebag.SurpriseBagViewModelSupplier
import app.orderview.surprisebag.pollInvitation
import app.ui.dialog.TwoButtonDialog
import app.ui.invitation.ConfirmDialog
import app.ui.invitation.InvitationComposables
import app.ui.invitation.InvitationContent
import app.ui.invitation.InvitationTabs
import app.ui.invitation.OrderDetailsContent
import app.ui.invitation.RatingPrompt
import app.ui.invitation.RedeemBottomSheet
import app.ui.invitation.RefundStatus
import app.ui.shared.ActionButton
import com.app.tgtg.R
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.invitation.InvitationState
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.RedeemState
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import events.CancelFailureEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import redeem.RedeemListener
import theme.AppColors
import theme.AppTypography

/**
 * A Surprise Bag order (ORDER_ID, as OrderScreenLauncher opens it), shown through the first commit's order content
 * (app/ui/invitation): its details, the collect button that opens the redeem sheet's slider, the rating of a
 * collected order, the refund of a cancelled one, cancelling, and the order's sharing with a friend. Opened with a
 * shared link's invitation (INVITATION_EXTERNAL_ID), it shows the invitation, which the friend accepts; the order
 * then shows as theirs to collect, or to give back.
 */
class SurpriseBagOrderActivity : BaseActivity() {
    init {
        addOnContextAvailableListener(ActivityContextInjector(this, 16))
    }

    /** The view model, made as the first commit's suppliers give its store (1), factory (0) and creation extras (2). */
    @Suppress("UNCHECKED_CAST")
    val viewModel: SurpriseBagOrderViewModel by ViewModelLazy(
        SurpriseBagOrderViewModel::class,
        SurpriseBagViewModelSupplier(this, 1) as () -> ViewModelStore,
        SurpriseBagViewModelSupplier(this, 0) as () -> ViewModelProvider.Factory,
        SurpriseBagViewModelSupplier(this, 2) as () -> CreationExtras,
    )

    /** The order's local notifications (the pick-up reminders). */
    val localNotificationManager: NotificationManagerCompat by lazy { NotificationManagerCompat.from(this) }

    /** Opens the rating of the order; its answer comes back to the order (SurpriseBagResultListener kind 0). */
    val ratingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SurpriseBagResultListener(this, 0))

    /** Whether the rating screen answered, and the store review that a five-star rating asks for. */
    var ratingResultReceived = false
    var reviewInfo: ReviewInfo? = null
    val reviewManager: Lazy<ReviewManager> = lazy { SurpriseBagCallback(this, 3).invoke() as ReviewManager }

    /** Set when the order is to load again (OrderLoadCoroutine kind 2). */
    @JvmField val reloadRequested = MutableStateFlow(false)

    /** Whether the user acted on one of the order's dialogs. */
    var actionHandled = false

    /** The listener's variant for this screen: the token manager, as for every BaseActivity. */
    fun inject() = injectTokenManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { OrderScreen() }
        lifecycleScope.launch { SurpriseBagStartedCollector(this@SurpriseBagOrderActivity).collectWhileStarted() }
        lifecycleScope.launch { viewModel.shareLink.collect(::shareLink) }
        lifecycleScope.launch { viewModel.regionFlow.collect { if (it) finish() } }
        val invitation = intent.getStringExtra("INVITATION_EXTERNAL_ID")
        if (invitation != null) viewModel.loadInvitation(invitation) else refresh()
    }

    /** Loads the order again. */
    fun refresh() {
        intent.getParcelableExtra<OrderId>("ORDER_ID")?.let { viewModel.loadOrder(it.value) }
    }

    /** The user acted on the order: it loads again. */
    fun handleAction() {
        actionHandled = true
        refresh()
    }

    /** Opens an item of the order. */
    fun openItem(item: BasicItem) {
        Navigator.openItemViewLegacy(item.information.itemId, DetailsDataMule(this))
    }

    /** Hands the order's invitation link to the app that the user picks to send it. */
    private fun shareLink(link: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
        startActivity(Intent.createChooser(send, getString(R.string.invitation_share)))
    }

    private fun describe(event: Any): String = when (event) {
        RedeemState.OUTSIDE_REDEEM_PERIOD -> getString(R.string.order_collect_outside_window)
        RedeemState.ALREADY_REDEEMED -> getString(R.string.order_already_collected)
        is RedeemState -> getString(R.string.order_not_collectable)
        is CancelFailureEvent -> getString(R.string.order_cancel_refused)
        else -> getString(R.string.generic_error_message)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun OrderScreen() {
        val order by viewModel.order.collectAsState()
        val invitation by viewModel.invitationStateFlow.collectAsState()
        val response by viewModel.invitationResponse.collectAsState()
        var message by remember { mutableStateOf<String?>(null) }
        var redeeming by remember { mutableStateOf(false) }
        LaunchedEffect(Unit) { viewModel.uiEvents.collect { message = describe(it) } }
        // A pending invitation is followed: the buyer sees a friend take it, the friend sees it withdrawn.
        LaunchedEffect(invitation?.state) {
            while (invitation?.state == InvitationState.PENDING) {
                delay(INVITATION_POLL_MILLIS)
                viewModel.pollInvitation()
            }
        }
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            val shown = order
            val opened = response?.orderDataForInvitation
            if (shown != null) {
                // A friend who accepted the invitation collects the order; its buyer then sees it delegated.
                val collector = shown.redeemingUserId != null && shown.state == OrderState.ACTIVE
                if (collector || shown.state != OrderState.ACTIVE && shown.state != OrderState.COLLECTION_DELEGATED) {
                    OrderContent(shown, collector) { redeeming = true }
                } else {
                    InvitationTabs(invitation, { viewModel.shareOrder() }, null, null, null, null, null) {
                        OrderContent(shown, false) { redeeming = true }
                    }
                    if (invitation?.state == InvitationState.PENDING) {
                        TextButton({ viewModel.disableInvitation() }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.cancel_invite)) }
                    }
                }
            } else if (opened != null) {
                val accepting = remember { mutableStateOf(false) }
                InvitationContent(opened) { accepting.value = true }
                if (accepting.value) ConfirmDialog({ accepting.value = false; viewModel.acceptOpenedInvitation() }) { accepting.value = false }
            }
            message?.let { Text(it, Modifier.padding(24.dp), color = AppColors.error, style = AppTypography.body) }
        }
        if (redeeming) {
            RedeemBottomSheet(order, Modifier, RedeemListener { redeeming = false; viewModel.collectOrder() },
                rememberModalBottomSheetState(skipPartiallyExpanded = true), rememberCoroutineScope(), 0) { redeeming = false }
        }
    }

    /**
     * The order's details (OrderDetailsContent), with what its state offers: the rating of a collected order, the
     * refund of a cancelled one, cancelling an active one that is the user's own, and giving back one that a friend
     * shared ([collector]).
     */
    @Composable
    private fun OrderContent(order: Order, collector: Boolean, collect: () -> Unit) {
        val positions = remember { Array<MutableState<LayoutCoordinates?>>(2) { mutableStateOf(null) } }
        var cancelling by remember { mutableStateOf(false) }
        var givingBack by remember { mutableStateOf(false) }
        val timeLeft = order.pickupInterval?.intervalEnd?.let { DateFormatter.millisUntil(it) }
        Column {
            OrderDetailsContent(timeLeft, order.state == OrderState.ACTIVE, order, collect,
                { order.itemId?.let { Navigator.openItemViewLegacy(it, DetailsDataMule(this@SurpriseBagOrderActivity)) } },
                positions[0], {}, false, positions[1])
            if (order.state == OrderState.REDEEMED && order.canBeRated && !order.isRated) {
                RatingPrompt(order) { stars -> SurpriseBagActionHandler(this@SurpriseBagOrderActivity, 5).invoke(stars) }
            }
            RefundStatus(order) {}
            if (order.state == OrderState.ACTIVE && !collector) ActionButton { cancelling = true }
            if (collector) TextButton({ givingBack = true }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.invitation_give_back)) }
        }
        if (cancelling) {
            InvitationComposables.SimpleTwoButtonDialog({
                cancelling = false
                lifecycleScope.launch {
                    CancelOrderLambda(viewModel, order, 0).invoke()
                    // The order history that opened this screen shows the order cancelled (OrderListActivity).
                    if (viewModel.orderStatus.value == OrderState.CANCELLED) {
                        setResult(RESULT_ORDER_CANCELLED, Intent().putExtra("orderId", order.orderId).putExtra("orderState", OrderState.CANCELLED))
                    }
                }
            }, { cancelling = false }) { cancelling = false }
        }
        if (givingBack) {
            TwoButtonDialog(R.string.invite_mistake_dialog_title, R.string.yes_cancel_my_invite,
                { givingBack = false; viewModel.regretInvitation() }, { givingBack = false },
                textRes = R.string.invite_mistake_dialog_message, negativeBtnTextRes = R.string.not_now)
        }
    }

    companion object {
        /** How often a pending invitation is asked for again. */
        const val INVITATION_POLL_MILLIS = 3000L

        /** The screen's result once the user cancelled the order: its "orderId" and "orderState" follow. */
        const val RESULT_ORDER_CANCELLED = 123

        /** Read, and not used, by the screen's compiled state setters (SurpriseBagStateLambda). */
        const val COMPANION_ID = 0
    }
}
