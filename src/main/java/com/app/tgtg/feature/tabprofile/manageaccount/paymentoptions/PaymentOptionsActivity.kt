/*
 * Lists the user's saved payment cards on a Compose screen, grouped into active and expired
 * sections, and lets the user pick a card to remove after a confirmation dialog. The activity
 * sends the back button to finish, sets the composable content, and asks the activity-scoped view
 * model to reload cards on every resume. The composable reads three view model flows (card list,
 * removal state, error flag) and keeps two local states: the card awaiting confirmation and
 * whether the loader is showing. Tapping a card stores it, which opens the dialog. Confirming
 * passes that card to removeCard, and a raised error flag clears the selection and shows the
 * loader.
 */
package com.app.tgtg.feature.tabprofile.manageaccount.paymentoptions

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.SavedPaymentMethod
import dagger.hilt.android.AndroidEntryPoint
import dialogs.ConfirmationDialog
import kotlinx.coroutines.flow.first
import loading.LoadingOverlay
import app.account3.BiometricsViewModel
import paymentviews.EmptyPaymentOptions
import paymentviews.ImageSourceLoader
import paymentviews.PaymentMethodItem
import theme.AppColors
import theme.AppTypography
import topbar.AppTopBar

@AndroidEntryPoint
class PaymentOptionsActivity : Hilt_PaymentOptionsActivity() {

    /**
     * The viewModels delegate scopes this view model to the activity, so its flows and loaded
     * cards outlive recompositions and configuration changes.
     */
    val viewModel: BiometricsViewModel by viewModels<BiometricsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback property is built when the activity is constructed, so it already exists
        // here even though it is declared below onCreate.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        setContent {
            PaymentOptionsContent()
        }
        setupWindow()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first, so the list reloads when the user returns
        // from another screen.
        viewModel.getSavedCard()
    }

    /**
     * Because the callback is created enabled, back presses always reach it and close the screen
     * instead of using the default handling.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    @Composable
    fun PaymentOptionsContent() {
        val isCardRemoved by viewModel.removeCardState.collectAsState()
        val paymentOptionsList by viewModel.paymentOptionState.collectAsState()
        // Holds the card the user tapped, and a non-null value is what shows the confirmation
        // dialog. It is remembered, so it survives recomposition but not activity recreation.
        val savedPaymentMethod = remember { mutableStateOf<SavedPaymentMethod?>(null) }
        val loader = remember { mutableStateOf(false) }
        val errorState by viewModel.error.collectAsState()
        // Entering this branch creates a fresh message-visibility state set to true, so each time
        // the loader is raised its message starts out visible again.
        if (loader.value) {
            val isMessageVisible = remember { mutableStateOf(true) }
            ImageSourceLoader(isMessageVisible)
            // With a constant key the effect starts once per entry into this branch. Once loader
            // turns false the branch leaves composition, which cancels the effect.
            LaunchedEffect(null) {
                // Clears the flag once the message has been hidden
                snapshotFlow { isMessageVisible.value }.first { !it }
                loader.value = false
            }
        }
        // This runs during composition. Setting loader here schedules a recomposition, and because
        // the loader check sits above, the loader shows up on that next pass.
        if (errorState) {
            savedPaymentMethod.value = null
            viewModel.onCardRemovedHandled()
            loader.value = true
        }
        if (isCardRemoved) {
            LoadingOverlay()
        }
        // Confirming only hands the card to the view model and leaves the selection unchanged.
        // Dismissing clears it, which removes the dialog on the next recomposition.
        savedPaymentMethod.value?.let { method ->
            ConfirmationDialog(
                title = 2132019553,
                text = 2132019322,
                confirmText = 2132019324,
                onConfirm = {
                    viewModel.removeCard(method)
                },
                dismissText = 2132019323,
                onDismiss = {
                    savedPaymentMethod.value = null
                }
            )
        }
        Box(modifier = Modifier
            .background(AppColors.screenBackground)
        ) {
            Column(
                modifier = Modifier
                    .background(AppColors.screenBackground)
                    .fillMaxSize()
            ) {

                /**
                 * Header
                 */
                AppTopBar(
                    title = stringResource(2132019553),
                    onBackClick = { finish() }
                )

                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Each card is matched by status. For example, statuses [ACTIVE, EXPIRED,
                    // ACTIVE] give two active cards and one expired card. A card with any other
                    // status falls into neither list.
                    val activeCards = paymentOptionsList.filter { it.cardStatus == CardStatus.ACTIVE }
                    val expiredCards = paymentOptionsList.filter { it.cardStatus == CardStatus.EXPIRED }
                    // Only a completely empty list shows the empty view. A list holding only cards
                    // of other statuses renders neither section and no empty view either.
                    if (paymentOptionsList.isEmpty()) {
                        EmptyPaymentOptions()
                    } else {
                        if (activeCards.isNotEmpty()) {
                            Spacer(modifier = Modifier.height(12.dp))
                            LazyColumn(
                                modifier = Modifier.padding(horizontal = 12.dp)
                            ) {
                                // Every row captures its own card, so a tap selects that exact
                                // card for the dialog.
                                items(activeCards) { item ->
                                    PaymentMethodItem(
                                        method = item,
                                        onClick = { savedPaymentMethod.value = item }
                                    )
                                }
                            }
                            Spacer(modifier = Modifier.height(16.dp))
                        }

                        if (expiredCards.isNotEmpty()) {
                            // The divider colour is painted first, then a 1dp inset is applied
                            // before the surface colour. This leaves 1dp divider lines above and
                            // below the expired section.
                            Column(
                                modifier = Modifier
                                    .background(AppColors.divider)
                                    .padding(top = 1.dp, bottom = 1.dp)
                                    .background(AppColors.surface)
                            ) {
                                Spacer(
                                    modifier = Modifier
                                        .height(12.dp)
                                )
                                Text(
                                    text = stringResource(2132019341),
                                    modifier = Modifier
                                        .padding(
                                            start = 16.dp
                                        ),
                                    color = AppColors.secondaryText,
                                    style = AppTypography.sectionHeader
                                )

                                Spacer(
                                    modifier = Modifier
                                        .height(12.dp)
                                )

                                LazyColumn(
                                    modifier = Modifier.padding(horizontal = 12.dp)
                                ) {
                                    // Expired cards open the same confirmation dialog as active
                                    // ones, so they can be removed too.
                                    items(expiredCards) { item ->
                                        PaymentMethodItem(
                                            method = item,
                                            onClick = { savedPaymentMethod.value = item }
                                        )
                                    }
                                }

                                Spacer(
                                    modifier = Modifier
                                        .height(16.dp)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val STABLE_INDEX = 0
    }
}
