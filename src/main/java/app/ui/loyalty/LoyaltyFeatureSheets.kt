/*
 * Builds the loyalty card UI for the profile screen: a modal bottom sheet wrapper, the card itself
 * with banners stacked behind it, and a dispatcher that picks a layout from the feature's state.
 * featureStateContent sends INITIAL to a promotional info card, COMPLETED to a dark info card, and
 * the active-like states to loyaltyCard. loyaltyCard layers the CardBackBanner notification and
 * expiry banners under LoyaltyCardView. Each entry point that reads loyaltyCardDetails returns
 * without drawing anything when it is null, and clicks travel upward only through the callbacks
 * passed in.
 */
package app.ui.loyalty

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import banner.CardBackBanner
import cards.InfoCard
import com.app.tgtg.R
import com.app.tgtg.model.remote.profile.response.LoyaltyCardDetails
import com.app.tgtg.model.remote.profile.response.ProfileFeature
import com.app.tgtg.model.remote.profile.response.ProfileFeatureState
import app.experiment.formatPrice
import theme.AppColors
import theme.FontStyle
import designsystem.TranslationStatus
import events.DiscoverOrigin
import app.profile2.ContainerType
import app.profile2.ChevronDirection as ContentBinding
import infocard.FeatureCardData
import panel.ActionButtonDetails as PriceFormatter
import loyaltycard.LoyaltyCardView

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showLoyaltyCardSheet(
    sheetState: SheetState,
    featureDetails: ProfileFeature,
    hasVouchers: Boolean,
    origin: DiscoverOrigin,
    onTermsClick: () -> Unit,
    onDismiss: (Boolean) -> Unit,
    onPrimaryClick: (Boolean) -> Unit
) {
    // A feature without loyalty details opens no sheet at all, so the caller's sheet state changes
    // but nothing appears.
    val loyaltyCardDetails = featureDetails.loyaltyCardDetails ?: return
    val modifier = Modifier.padding(top = TranslationStatus.sheetTopPadding)
    val shape = RoundedCornerShape(12)
    // The scrim is onSurface at half alpha, which dims the screen behind the sheet without hiding
    // it.
    val backdropColor = AppColors.onSurface.copy(alpha = 0.5f)
    // A dismiss request from the sheet itself reports false to onDismiss. The content receives the
    // same onDismiss and may report a different value for its own close actions.
    ModalBottomSheet(
        onDismissRequest = { onDismiss(false) },
        modifier = modifier,
        sheetState = sheetState,
        shape = shape,
        containerColor = AppColors.surface,
        scrimColor = backdropColor,
        dragHandle = { BottomSheetDefaults.DragHandle() }
    ) {
        LoyaltyCardSheetContent(featureDetails, loyaltyCardDetails, origin, onPrimaryClick, onDismiss, hasVouchers, onTermsClick)
    }
}

@Composable
fun loyaltyCard(
    modifier: Modifier = Modifier,
    state: ProfileFeatureState,
    details: LoyaltyCardDetails,
    padding: PaddingValues = PaddingValues(TranslationStatus.cardPadding, TranslationStatus.cardPadding, TranslationStatus.cardPadding, TranslationStatus.cardBottomPadding),
    onTermsClick: () -> Unit = {},
    onClose: () -> Unit = {},
    hasVouchers: Boolean = false,
    isRevealed: MutableState<Boolean> = mutableStateOf(false)
) {
    // This holds a height, not a flag. It starts at TranslationStatus.defaultCardHeight, the
    // LoyaltyCardView callback below overwrites it, and both banners read it, so they follow
    // whatever the card reports.
    val discoveryAlreadyShown = remember { mutableStateOf(TranslationStatus.defaultCardHeight) }
    val discoveryState = remember { mutableStateOf(false) }
    // The notification banner applies only with a notification present, discoveryState still
    // false, and state ACTIVE or CLOSE_TO_EXPIRE. For example, CLOSE_TO_EXPIRE with a notification
    // gives true here and false for isCloseToExpire below, so the notification wins over the
    // expiry warning.
    val hasDiscoveryState = details.notification != null && !discoveryState.value && (state == ProfileFeatureState.ACTIVE || state == ProfileFeatureState.CLOSE_TO_EXPIRE)
    // EXPIRED never qualifies for the notification, so with EXPIRED this is always true. With
    // CLOSE_TO_EXPIRE it is true only once hasDiscoveryState is false.
    val isCloseToExpire = !hasDiscoveryState && (state == ProfileFeatureState.CLOSE_TO_EXPIRE || state == ProfileFeatureState.EXPIRED)
    // remember keeps the value from the first composition. These two states do not follow later
    // changes to hasDiscoveryState or isCloseToExpire unless the banner content writes to them.
    val stateIsActive = remember { mutableStateOf(hasDiscoveryState) }
    val isCloseToExpireState = remember { mutableStateOf(isCloseToExpire) }
    val roundedCornersModifier = modifier.fillMaxWidth().wrapContentHeight()
    val paddedModifier = roundedCornersModifier.padding(padding)
    Box(modifier = paddedModifier) {
        // In voucher mode neither banner is composed, and only the card itself is drawn.
        if (!hasVouchers) {
            // Banners shown behind the card, sized to the card's measured height
            CardBackBanner(discoveryAlreadyShown.value, AppColors.notificationBackground, 0.dp, stateIsActive.value) {
                // discoveryState and both visibility states are passed down, so this content can
                // hide the notification and switch the expiry banner on.
                LoyaltyNotificationContent(details, isCloseToExpire, state, onTermsClick, stateIsActive, discoveryState, isCloseToExpireState)
            }
            // The expiry banner turns to the warning color for both CLOSE_TO_EXPIRE and EXPIRED.
            // Any other state falls back to the surface color.
            val expiryBannerColor = when (state) {
                ProfileFeatureState.CLOSE_TO_EXPIRE, ProfileFeatureState.EXPIRED -> AppColors.warning
                else -> AppColors.surface
            }
            CardBackBanner(discoveryAlreadyShown.value, expiryBannerColor, 0.dp, isCloseToExpireState.value) {
                LoyaltyExpiryContent(state, details)
            }
        }
        // isRevealed is read as a plain value here, so the card recomposes when the caller's
        // MutableState changes.
        LoyaltyCardView(
            null,
            null,
            state,
            details.orderCount,
            details.maxPoints,
            details.expiryDate,
            { discoveryAlreadyShown.value = it },
            { onClose() },
            hasVouchers,
            isRevealed.value
        )
    }
}

@Composable
fun featureStateContent(
    featureDetails: ProfileFeature,
    performTransition: (ProfileFeature) -> Unit,
    onClick: () -> Unit = {},
    onClose: () -> Unit = {},
    onPrimaryClick: (Boolean) -> Unit = {}
) {
    val loyaltyCardDetails = featureDetails.loyaltyCardDetails ?: return
    val featureState = featureDetails.featureState
    if (featureState == ProfileFeatureState.INITIAL) {
        initialFeatureRow(featureDetails, loyaltyCardDetails, performTransition, onPrimaryClick)
    } else if (featureState != ProfileFeatureState.ACTIVE && featureState != ProfileFeatureState.CLOSE_TO_EXPIRE && featureState != ProfileFeatureState.EXPIRED && featureState != ProfileFeatureState.COMPLETED_CONFIRMED) {
        if (featureState != ProfileFeatureState.COMPLETED) return
        // Callbacks are passed by position. performTransition becomes the row's onClick, onClick
        // becomes its onClose, and onPrimaryClick becomes its onDiscoverClick.
        completedFeatureRow(featureDetails, loyaltyCardDetails, performTransition, onClick, onPrimaryClick)
    } else {
        // The active card receives onClose as its terms-click handler and onPrimaryClick as its
        // close handler, which it calls with true.
        activeFeatureCard(featureDetails, loyaltyCardDetails, { onClose() }, onPrimaryClick)
    }
}

@Composable
private fun initialFeatureRow(
    featureDetails: ProfileFeature,
    loyaltyCardDetails: LoyaltyCardDetails,
    onDiscoverClick: (ProfileFeature) -> Unit,
    onPrimaryClick: (Boolean) -> Unit
) {
    // This flag is shared between the header and the card button: the button sets it before
    // forwarding the click, so the header sees it on the next recomposition.
    val hasVouchers = remember { mutableStateOf(false) }
    val imageContent: @Composable () -> Unit = {
        LoyaltyCardHeader(featureDetails, loyaltyCardDetails, onPrimaryClick, hasVouchers)
    }
    val title = stringResource(R.string.loyalty_feature_title)
    // The format string receives maxPoints as its first argument and the formatted voucherValue as
    // its second.
    val description = String.format(stringResource(R.string.loyalty_feature_desc_format), loyaltyCardDetails.maxPoints, formatPrice(loyaltyCardDetails.voucherValue))
    val caption = stringResource(2132019509)
    val labelTitle = stringResource(2132017987)
    val labelDescription = stringResource(2132017988)
    val gradient = Brush.linearGradient(listOf(AppColors.gradientStart, AppColors.gradientEnd))
    // Tapping this button always reports true to onPrimaryClick.
    val secondaryButton = PriceFormatter(
        stringResource(R.string.loyalty_info_button_primary),
        stringResource(R.string.use_voucher),
        FontStyle.REGULAR,
        { onPrimaryClick(true) },
        ContainerType.NONE
    )
    val cardButton = PriceFormatter(
        stringResource(R.string.loyalty_info_button_secondary),
        null,
        FontStyle.REGULAR,
        {
            // The flag is set before onDiscoverClick runs, so it is already true even if the
            // transition recomposes this row right away.
            hasVouchers.value = true
            onDiscoverClick(featureDetails)
        },
        ContainerType.CARD
    )
    InfoCard(
        imageContent,
        ContentBinding.LEFT,
        FeatureCardData(
            title = title,
            description = description,
            caption = caption,
            titleColor = AppColors.primary,
            descriptionColor = AppColors.onSurface,
            labelTitle = labelTitle,
            labelDescription = labelDescription,
            backgroundColor = AppColors.cardBackground,
            backgroundBrush = gradient,
            borderWidth = 0.dp,
            secondaryButton = secondaryButton,
            cardButton = cardButton
        )
    )
}

@Composable
private fun completedFeatureRow(
    featureDetails: ProfileFeature,
    loyaltyCardDetails: LoyaltyCardDetails,
    onClick: (ProfileFeature) -> Unit,
    onClose: () -> Unit,
    onDiscoverClick: (Boolean) -> Unit
) {
    // Works like hasVouchers in initialFeatureRow. The card button sets it, and LoyaltyCardHeader
    // reads it.
    val showDialog = remember { mutableStateOf(false) }
    val coordinatorLayoutShape: @Composable () -> Unit = {
        LoyaltyCardHeader(featureDetails, loyaltyCardDetails, onDiscoverClick, showDialog)
    }
    // The title uses only the formatted voucher value. The description repeats the maxPoints and
    // voucher pair used by the initial row, under a different format string.
    val title = String.format(stringResource(R.string.loyalty_feature_desc_format_single), formatPrice(loyaltyCardDetails.voucherValue))
    val description = String.format(stringResource(R.string.loyalty_active_desc_format), loyaltyCardDetails.maxPoints, formatPrice(loyaltyCardDetails.voucherValue))
    // INVERTED styling matches the inverseSurface background and surface-colored text set below.
    val primaryButton = PriceFormatter(
        stringResource(R.string.enter_coupon_code),
        stringResource(R.string.enter_coupon_code_description),
        FontStyle.INVERTED,
        { onClose() },
        ContainerType.NONE
    )
    val cardButton = PriceFormatter(
        stringResource(R.string.loyalty_info_button_secondary),
        null,
        FontStyle.INVERTED,
        {
            // The flag is set before onClick forwards the feature, the same order as in the
            // initial row.
            showDialog.value = true
            onClick(featureDetails)
        },
        ContainerType.CARD
    )
    InfoCard(
        coordinatorLayoutShape,
        ContentBinding.LEFT,
        FeatureCardData(
            title = title,
            description = description,
            titleColor = AppColors.surface,
            descriptionColor = AppColors.surface,
            backgroundColor = AppColors.inverseSurface,
            borderWidth = 2.dp,
            primaryButton = primaryButton,
            cardButton = cardButton
        )
    )
}

@Composable
private fun activeFeatureCard(
    featureDetails: ProfileFeature,
    loyaltyCardDetails: LoyaltyCardDetails,
    onClick: () -> Unit,
    onClose: (Boolean) -> Unit
) {
    val featureState = featureDetails.featureState
    // Remembered as true and passed as isRevealed, so LoyaltyCardView starts revealed. hasVouchers
    // keeps its default of false, so both back banners are composed.
    val startConfigDialogAlreadyShown = remember { mutableStateOf(true) }
    loyaltyCard(
        state = featureState,
        details = loyaltyCardDetails,
        onTermsClick = { onClick() },
        onClose = { onClose(true) },
        isRevealed = startConfigDialogAlreadyShown
    )
}
