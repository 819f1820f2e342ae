/*
 * Composables that draw the profile referral features: a status subtitle, a clickable card, a
 * dismissible dialog, and three info panels (invite, info and voucher). Each panel builds its
 * texts and colors into a PanelDetails, and its button into an ActionButtonDetails, then hands
 * both to BasketUiHelpers.InfoPanel along with a content lambda. ProfileFeatureDialog first
 * updates the feature's state from app storage for the always-on incentivized type. It then shows
 * RewardComposable until a remembered boolean, which it passes down, turns true.
 * ReferralStatusText takes its wording from featureSubtitle, which picks a string by feature state
 * and type.
 */
package app.profile.feature

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.basket.ui2.BasketUiHelpers
import com.app.tgtg.model.remote.profile.response.ProfileFeature
import com.app.tgtg.model.remote.profile.response.ProfileFeatureState
import com.app.tgtg.model.remote.profile.response.ProfileFeatureType
import app.experiment.formatPrice
import app.experiment.DateFormatter
import panel.ActionButtonDetails
import app.profile2.ChevronDirection
import app.profile2.ContainerType
import panel.PanelDetails
import app.coroutine.lambda.PreferenceStore as ApplicationComponent2
import theme.AppColors
import theme.AppTypography
import theme.Dimens
import theme.FontStyle
import units.TextUnits

@Composable
fun ReferralStatusText(type: ProfileFeatureType, featureState: ProfileFeatureState, remainingDays: Int, expiryDays: Int) {
    // Both branches below share this top padding, so the two text styles line up the same way.
    val modifier = Modifier.padding(top = dimensionResource(2131166316))
    val subtitleText = featureSubtitle(type, featureState, remainingDays, expiryDays)
    // Only a C2C_REFERRAL in INITIAL or ACTIVE gets an AnnotatedString. Its single span covers the
    // whole text and sets body color, 16sp and normal weight, and these override the size and
    // weight from AppTypography.subtitle.
    if (type == ProfileFeatureType.C2C_REFERRAL && (featureState === ProfileFeatureState.INITIAL || featureState === ProfileFeatureState.ACTIVE)) {
        val originalColor = AppColors.bodyText
        val fontWeight = FontWeight.Normal
        val originalFontSize = TextUnits.sp(16f, 0L)
        Text(
            text = AnnotatedString(subtitleText, SpanStyle(color = originalColor, fontSize = originalFontSize, fontWeight = fontWeight)),
            modifier = modifier,
            color = originalColor,
            textAlign = TextAlign.Start,
            style = AppTypography.subtitle
        )
    } else {
        // Any other type or state draws the plain string with the subtitle style unchanged,
        // including the empty string that featureSubtitle returns for unlisted states.
        Text(
            text = subtitleText,
            modifier = modifier,
            color = AppColors.bodyText,
            textAlign = TextAlign.Start,
            style = AppTypography.subtitle
        )
    }
}

@Composable
fun ProfileFeatureCard(
    details: ProfileFeature,
    padding: PaddingValues = PaddingValues(Dimens.cardPadding, Dimens.cardPadding, Dimens.cardPadding, Dimens.cardBottomPadding),
    onClick: () -> Unit,
    onCardClick: (() -> Unit)? = null,
    mutableState: MutableState<Boolean> = mutableStateOf(false)
): Unit {
    // The padding comes after fillMaxWidth, and Card adds its surface after this modifier. The
    // padding therefore sits outside the card as a margin, and the card is the full width minus
    // the horizontal padding.
    val modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(padding)
    // clickable is chained after the padding, so taps on the margin do not trigger onClick; only
    // taps on the card surface do.
    Card(
        modifier = modifier.composed { clickable(onClick = onClick) },
        shape = RoundedCornerShape(dimensionResource(2131166303)),
        colors = CardDefaults.cardColors(containerColor = colorResource(2131099685)),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        ProfileFeatureCardContent(details, mutableState, onCardClick)
    }
}

@Composable
fun ProfileFeatureDialog(
    featureDetails: ProfileFeature,
    viewSuccess: Boolean,
    onCardClick: () -> Unit,
    onPanelCTAClick: (ProfileFeature) -> Unit,
    onDismiss: () -> Unit
) {
    // The remembered flag starts false, which keeps the content visible. RewardComposable receives
    // the flag, and setting it true runs the exit animation and then removes the content.
    val state = remember { mutableStateOf(false) }
    // This runs on every recomposition. It overwrites featureState on the passed object in place
    // with whatever state name is stored.
    if (featureDetails.featureType == ProfileFeatureType.C2C_REFERRAL_ALWAYS_ON_INCENTIVIZED) {
        val storage = ApplicationComponent2.appDataStorage
        val stateValue = storage.getString("incentivized_always_on_profile_card_state", null)
        // A missing stored value falls back to "INITIAL". valueOf throws IllegalArgumentException
        // if the stored text is not an exact ProfileFeatureState constant name.
        featureDetails.featureState = ProfileFeatureState.valueOf(stateValue ?: "INITIAL")
    }

    // The exit fades, collapses the height and slides out all at once, because the three
    // transitions are combined with +.
    AnimatedVisibility(
        visible = !state.value,
        exit = fadeOut() + shrinkVertically() + slideOutVertically()
    ) {
        RewardComposable(featureDetails, viewSuccess, onCardClick, onPanelCTAClick, state, onDismiss)
    }
}

@Composable
fun ProfileFeatureWithState(featureDetails: ProfileFeature, onCardClick: () -> Unit, showBottomSheetState: MutableState<Boolean>, onDismiss: () -> Unit) {
    // The wrapper is keyed on onCardClick, so the card gets the same lambda instance until the
    // caller passes a different callback.
    val rememberedCardClick = remember(onCardClick) { { onCardClick() } }
    // This is keyed on featureDetails and onDismiss but not on showBottomSheetState, so a new
    // MutableState passed on a later call keeps the old captured one.
    val rememberedDismiss = remember(featureDetails, onDismiss) {
        { onFeatureDismissed(featureDetails, showBottomSheetState, onDismiss) }
    }
    val cardState = remember { mutableStateOf(false) }
    // The tap on the whole card calls the caller's onCardClick, while the card's onCardClick slot,
    // which goes to its content, receives the dismiss handler.
    ProfileFeatureCard(featureDetails, onClick = rememberedCardClick, onCardClick = rememberedDismiss, mutableState = cardState)
}

@Composable
fun ReferralInvitePanel(featureDetails: ProfileFeature, onDismiss: () -> Unit, action: (ProfileFeature) -> Unit) {
    val contentDescriptionAction: @Composable () -> Unit = { ReferralInvitePanelContent(featureDetails, onDismiss) }
    val title = stringResource(2132017364)
    // A null c2cReferralDetails counts as 0. The count serves as both the plural quantity and the
    // format argument, so 3 picks the "other" form in English and shows 3.
    val totalReferrals = featureDetails.c2cReferralDetails?.totalReferrals ?: 0
    val description = pluralStringResource(2131886100, totalReferrals, totalReferrals)
    val panelTitleColor = AppColors.panelTitleText
    val onPanelTextColor = AppColors.bodyText
    val panelBorderColor = AppColors.accent
    val panelBorderWidth = 2.dp
    val buttonDetails = ActionButtonDetails(
        stringResource(2132017363),
        null,
        FontStyle.REGULAR,
        remember(featureDetails, action) { { action(featureDetails) } }, // Wrapped in remember
        ContainerType.PANEL
    )
    BasketUiHelpers.InfoPanel(
        contentDescriptionAction,
        ChevronDirection.LEFT,
        PanelDetails(
            title = title,
            description = description,
            titleColor = panelTitleColor,
            descriptionColor = onPanelTextColor,
            borderColor = panelBorderColor,
            borderWidth = panelBorderWidth,
            button = buttonDetails
        )
    )
}

@Composable
fun ReferralInfoPanel(details: ProfileFeature, onClick: () -> Unit, action: (ProfileFeature) -> Unit) {
    // This uses the same layout and colors as ReferralInvitePanel, but with fixed strings and no
    // count.
    BasketUiHelpers.InfoPanel(
        { ReferralInfoPanelContent(details, onClick) },
        ChevronDirection.LEFT,
        PanelDetails(
            title = stringResource(2132017366),
            description = stringResource(2132017365),
            titleColor = AppColors.panelTitleText,
            descriptionColor = AppColors.bodyText,
            borderColor = AppColors.accent,
            borderWidth = 2.dp,
            button = ActionButtonDetails(
                stringResource(2132017363),
                null,
                FontStyle.REGULAR,
                remember(details, action) { { action(details) } }, // Wrapped in remember
                ContainerType.PANEL
            )
        )
    )
}

@Composable
fun ReferralVoucherCard(
    details: ProfileFeature,
    show: Boolean,
    onCardClickHandling: () -> Unit,
    onShareClick: (ProfileFeature) -> Unit,
    selectedState: MutableState<Boolean>,
    onDismiss: () -> Unit
) {
    // This state is remembered here and passed to the content together with the caller's
    // selectedState; the two are separate values.
    val contentState = remember { mutableStateOf(false) }
    val contentDescriptionAction: @Composable () -> Unit = {
        ReferralVoucherCardContent(details, onCardClickHandling, selectedState, onDismiss, contentState)
    }
    val voucherTitle = run {
        if (details.featureType == ProfileFeatureType.C2C_REFERRAL) {
            // The expiry date is parsed twice, once for days and once for hours.
            val expiryDays = DateFormatter.daysUntil(DateFormatter.parse(details.c2cReferralDetails?.expiryDate), true).toInt()
            val expiryDuration = DateFormatter.hoursUntil(DateFormatter.parse(details.c2cReferralDetails?.expiryDate)).toInt()
            // The day form is used while daysUntil is at least 1. For example, daysUntil 2 shows
            // the day plural with 2, and daysUntil 0 with hoursUntil 5 shows the hour plural with
            // 5.
            if (expiryDays >= 1) pluralStringResource(2131886098, expiryDays, expiryDays) else pluralStringResource(2131886099, expiryDuration, expiryDuration)
        } else {
            // Other types show only the formatted voucher value, with no expiry.
            stringResource(2132017325, formatPrice(details.c2cReferralDetails?.voucherValue))
        }
    }
    val cardDescription = if (details.featureType == ProfileFeatureType.C2C_REFERRAL) {
        val formatString = stringResource(2132017362)
        val voucherVal = formatPrice(details.c2cReferralDetails?.voucherValue)
        val expiryDateStr = DateFormatter.format(details.c2cReferralDetails?.expiryDate)
        // String.format uses the default locale and fills positions in order: voucher value first,
        // then the formatted expiry date.
        String.format(formatString, voucherVal, expiryDateStr)
    } else {
        // show chooses between two resources, and both are formatted with the same voucher price.
        val resId = if (show) 2132017324 else 2132017326
        val voucherVal = formatPrice(details.c2cReferralDetails?.voucherValue)
        stringResource(resId, voucherVal)
    }

    // Unlike the other two panels, this one has accent-colored texts, a zero-width border and an
    // INVERTED button in a CARD container.
    BasketUiHelpers.InfoPanel(
        contentDescriptionAction,
        ChevronDirection.LEFT,
        PanelDetails(
            title = voucherTitle,
            description = cardDescription,
            titleColor = AppColors.accent,
            descriptionColor = AppColors.accent,
            borderColor = AppColors.cardBorder,
            borderWidth = 0.dp,
            button = ActionButtonDetails(
                stringResource(2132017363),
                null,
                FontStyle.INVERTED,
                remember(details, onShareClick) { { onShareClick(details) } },
                ContainerType.CARD
            )
        )
    )
}

@Composable
fun featureSubtitle(type: ProfileFeatureType, state: ProfileFeatureState, remainingDays: Int, expiryDays: Int): String {
    // The string is chosen by state first and then by type. For example, an ACTIVE C2C_REFERRAL
    // with remainingDays 0 and expiryDays 4 uses the second plural with quantity 4.
    return when (state) {
        ProfileFeatureState.INITIAL, ProfileFeatureState.ACTIVE -> {
            if (type == ProfileFeatureType.C2C_REFERRAL_ALWAYS_ON_INCENTIVIZED) {
                stringResource(2132017322)
            } else {
                if (remainingDays >= 1) {
                    // The format arguments are, in order, the literal text "%1$s", the count and
                    // the literal text "%2$s". remainingDays is also the plural quantity.
                    pluralStringResource(2131886090, remainingDays, "%1\$s", remainingDays, "%2\$s")
                } else {
                    pluralStringResource(2131886091, expiryDays, "%1\$s", expiryDays, "%2\$s")
                }
            }
        }
        // Both ended states share one string whatever the type, and any state not listed yields an
        // empty string.
        ProfileFeatureState.ENDED_WITH_REFERRALS, ProfileFeatureState.ENDED_NO_REFERRALS -> {
            stringResource(2132017338)
        }
        else -> ""
    }
}
