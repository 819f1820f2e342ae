/*
 * Builds referral Compose UI: two full-width modal dialogs whose bodies come from VoucherContent
 * and DismissContent, a bordered invite card, and a bordered list of InfoCardData rows. Both
 * dialogs turn off back-press and outside-tap dismissal, so they close only when the caller reacts
 * to the supplied callbacks. Every click is forwarded to a caller lambda, and no state is kept
 * here.
 */
package app.referral.ui

import theme.Dimens

import theme.AppTypography

import theme.AppColors

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import buttons.PrimaryButton
import com.app.tgtg.R
import theme.ButtonSize
import theme.ButtonType

/**
 * Shows VoucherContent in a dialog. The positive callback is wired to using the voucher. The
 * negative callback is wired to dismissal and also handles onDismissRequest.
 */
@Composable
fun showVoucherDialog(
    voucherExpiryDate: String,
    voucherAmount: Int,
    voucherPrice: String,
    onPositiveBtnClick: () -> Unit,
    onNegativeBtnClick: () -> Unit,
) {
    // With back press and outside taps disabled, those gestures do not close the dialog. Setting
    // usePlatformDefaultWidth to false drops the platform's default dialog width, so the content's
    // own modifiers decide the width.
    Dialog(onDismissRequest = { onNegativeBtnClick() },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        VoucherContent(
            voucherAmount = voucherAmount,
            voucherPrice = voucherPrice,
            voucherExpiryDate = voucherExpiryDate,
            onUseVoucherClick = onPositiveBtnClick,
            onDismissClick = onNegativeBtnClick
        )
    }
}


/**
 * Uses the same non-dismissable, full-width dialog setup as the voucher dialog. The dismiss
 * request and DismissContent's single action both call onDismiss.
 */
@Composable
fun showDismissDialog(
    onDismiss: () -> Unit,
) {
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) { DismissContent { onDismiss() } }
}


/**
 * Lays out one row: a badge on the left, then an indented column with the main text and an
 * optional link under it.
 */
@Composable
fun showInfoCard(data: InfoCardData) {

    Row(
        modifier = Modifier
            .padding(top = Dimens.small),
    ) {
        // A 20 dp corner radius on a 20 x 20 dp box rounds the badge background into a circle.
        Text(
            text = data.badge, modifier = Modifier
                .width(20.dp)
                .height(20.dp)
                .background(AppColors.badgeBackground, RoundedCornerShape(20.dp)),
            color = AppColors.textBody,
            textAlign = TextAlign.Center,
            style = AppTypography.title
        )
        Column(
            modifier = Modifier.padding(start = Dimens.medium)
        ) {
            Text(
                text = (data.text), modifier = Modifier
                    .fillMaxWidth(),
                color = AppColors.textBody,
                style = AppTypography.body
            )
            // The link line appears only when linkText is non-null, and tapping it calls
            // data.onLinkClick.
            data.linkText?.let {
                Text(
                    text = it, modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Dimens.extraSmall)
                        .composed { clickable { data.onLinkClick() } },
                    color = AppColors.textBody,
                    textDecoration = TextDecoration.Underline,
                    style = AppTypography.link
                )
            }
        }

    }
}

/**
 * Builds the invite card, which has a centred header and body, an illustration with the invite
 * button at its bottom, and an underlined terms link. Its two lambdas are the card's only outputs.
 */
@Composable
fun showInviteDialog(header: String, body: String, onInviteClicked: () -> Unit, onTermsClicked:()->Unit ) {
    Column(
        modifier = Modifier
            .border(1.dp, AppColors.cardBorder, RoundedCornerShape(12.dp))
            .background(AppColors.cardBackground, RoundedCornerShape(12.dp))
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(Dimens.large),
    ) {
        Text(
            text = header,
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTypography.headline
        )
        Text(
            text = body,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.small),
            color = AppColors.textBody,
            textAlign = TextAlign.Center,
            style = AppTypography.body
        )
        Box {
            // The image's 44 dp bottom padding reserves space at the bottom of the Box, which is
            // where the BottomCenter-aligned button is placed.
            Image(
                painter = painterResource(id = R.drawable.ic_link_box),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(top = Dimens.large, bottom = 44.dp)
            )
            // The button spans the Box's full width and forwards its click to onInviteClicked.
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                text = getStringRes(R.string.invite_friends),
                type = ButtonType.REGULAR,
                size = ButtonSize.MEDIUM,
                onClick = { onInviteClicked() }
            )
        }

        // Because fillMaxWidth comes before clickable, the whole row's width responds to taps, not
        // just the text glyphs.
        Text(
            text = getStringRes(R.string.terms_conditions),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.large)
                .composed { clickable(onClick = onTermsClicked) },
            color = AppColors.link,
            textDecoration = TextDecoration.Underline,
            textAlign = TextAlign.Center,
            style = AppTypography.link
        )
    }
}

/**
 * Stacks one InfoListItem per entry, in list order, inside a rounded bordered container. An empty
 * list still draws the bordered box with only its padding.
 */
@Composable
fun showItemList(data: List<InfoCardData>) {
    Column(
        modifier = Modifier
            .border(1.dp, SolidColor(AppColors.listBorder), RoundedCornerShape(12.dp))
            .background(AppColors.listBackground, RoundedCornerShape(12.dp))
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = Dimens.medium, vertical = Dimens.small),
    ) {
        for (item in data) {
            InfoListItem(item)
        }
    }
}
