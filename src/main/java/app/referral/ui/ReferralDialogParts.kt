/*
 * Compose pieces of the referral screen: a bordered reward card with one row per RewardItem, a
 * voucher panel and a panel shown after the card is put away, plus thin wrappers that pass
 * straight to showInviteDialog, showInfoCard and stringResource. Each click goes out through the
 * lambdas the caller passes, or through the item's own onLinkClick, so the caller decides what
 * invite, terms, link, use and dismiss do. The voucher panel and the put-away panel share the same
 * rounded background and padding, and both label their closing button with referral_dismiss.
 */
package app.referral.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import buttons.PrimaryButton
import com.app.tgtg.R
import rewards.RewardItem
import theme.AppColors
import theme.AppTypography
import theme.ButtonSize
import theme.ButtonType
import theme.Dimens

/** The referral screen's parts under the names that its content calls them by. */
object ReferralDialogs {
    /** The invite card: [header] and [body] over the invite button and the terms' link. */
    @Composable
    fun ReferralHeader(header: String, body: String, onInviteClicked: () -> Unit, onTermsClicked: () -> Unit) =
        showInviteDialog(header, body, onInviteClicked, onTermsClicked)

    /** What the referral gives, a row an item. */
    @Composable
    fun RewardList(items: List<RewardItem>) {
        // The card fills the width and draws its 12dp rounded shape with a 1dp border in
        // cardBorder over cardBackground.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            border = BorderStroke(1.dp, AppColors.cardBorder),
            colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
        ) {
            // The column pads the rows inside the card's border, horizontally by Dimens.medium and
            // vertically by Dimens.small.
            Column(Modifier.padding(horizontal = Dimens.medium, vertical = Dimens.small)) {
                // Rows follow the list's order; an empty list still draws the bordered card,
                // holding only its padding.
                items.forEach { RewardRow(it) }
            }
        }
    }

    /**
     * One reward row: a 32dp icon on the left and a text column beside it. The icon has a null
     * contentDescription, so accessibility services skip it and read only the texts.
     */
    @Composable
    private fun RewardRow(item: RewardItem) {
        Row(Modifier.fillMaxWidth().padding(vertical = Dimens.small)) {
            Image(painterResource(item.icon), contentDescription = null, modifier = Modifier.size(32.dp))
            Column(Modifier.padding(start = Dimens.medium)) {
                Text(item.title, color = AppColors.textPrimary, style = AppTypography.title)
                Text(item.text, color = AppColors.textBody, style = AppTypography.body)
                // The link line is drawn only when linkText is not null. Because onLinkClick is
                // called with ?.invoke, a row with link text but no handler shows the underlined
                // text and ignores taps.
                item.linkText?.let { link ->
                    Text(
                        link,
                        modifier = Modifier.padding(top = Dimens.extraSmallSpacing).clickable { item.onLinkClick?.invoke() },
                        color = AppColors.link,
                        textDecoration = TextDecoration.Underline,
                        style = AppTypography.link,
                    )
                }
            }
        }
    }
}

/**
 * stringResource is composable, so this wrapper can only be called during composition.
 */
@Composable
fun getStringRes(id: Int): String = stringResource(id)

/**
 * The data goes to showInfoCard unchanged.
 */
@Composable
fun InfoListItem(data: InfoCardData) = showInfoCard(data)

/** The voucher that a referral gave: [voucherAmount] of [voucherPrice], valid until [voucherExpiryDate]. */
@Composable
fun VoucherContent(voucherAmount: Int, voucherPrice: String, voucherExpiryDate: String, onUseVoucherClick: () -> Unit, onDismissClick: () -> Unit) {
    Column(Modifier.background(AppColors.cardBackground, RoundedCornerShape(12.dp)).padding(Dimens.large)) {
        // voucherAmount and voucherPrice fill the title's placeholders in that order, so the
        // string resource must expect them in the same order; for example 2 and "5.00".
        Text(stringResource(R.string.referral_voucher_title, voucherAmount, voucherPrice), color = AppColors.textPrimary, style = AppTypography.headline)
        Text(stringResource(R.string.referral_voucher_expiry, voucherExpiryDate), Modifier.padding(vertical = Dimens.small), color = AppColors.textBody, style = AppTypography.body)
        // A full-width primary button of regular type and medium size runs onUseVoucherClick.
        PrimaryButton(Modifier.fillMaxWidth(), stringResource(R.string.referral_voucher_use), ButtonType.REGULAR, ButtonSize.MEDIUM, onClick = onUseVoucherClick)
        TextButton(onClick = onDismissClick, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.referral_dismiss)) }
    }
}

/** The referral's card put away: it says so, and [onDismiss] closes. */
@Composable
fun DismissContent(onDismiss: () -> Unit) {
    Column(Modifier.background(AppColors.cardBackground, RoundedCornerShape(12.dp)).padding(Dimens.large)) {
        Text(stringResource(R.string.referral_dismissed), color = AppColors.textBody, style = AppTypography.body)
        // The same referral_dismiss label as the voucher panel's button, here wired to onDismiss.
        TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.referral_dismiss)) }
    }
}
