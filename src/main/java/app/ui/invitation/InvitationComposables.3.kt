package app.ui.invitation

import android.animation.ObjectAnimator
import android.view.animation.DecelerateInterpolator
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.feature.orderview.OrderSwiper
import com.app.tgtg.model.remote.order.Order
import theme.AppColors
import theme.AppTypography
import app.ui.dialogs.AlertDialogShell

/*
 * Composables for the order detail rows, the titled switch row, the order popup card,
 * the error and dismissible dialogs, the swiper reset, the highlighted card and the
 * main action button.
 */
object InvitationComposables {

    @Composable
    fun DetailRow(
        @StringRes title: Int, value: String?,
        strike: Boolean = false, isFavList: Boolean = false,
        redProduct: Boolean = false,
        noCollect: Boolean = false,
        onClickRedBag: (() -> Unit)? = null
    ) {
        // The icon tint follows strike and the connector tint follows isFavList, so the two can
        // differ within one row.
        val SPACER_TITLE = if (strike) AppColors.iconActive else AppColors.iconInactive
        val SPACER_DESC = if (isFavList) AppColors.iconActive else AppColors.iconInactive

        Row {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    painter = painterResource(id = R.drawable.ic_divider_dots),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(SPACER_TITLE)
                )
                // Vertical connector line below the icon
                if (!redProduct && !noCollect) {
                    // The connector is drawn only when neither redProduct nor noCollect is set.
                    // The background comes after the 2dp top and bottom padding, so the visible
                    // line is 57 - 4 = 53dp tall and 2dp wide.
                    Spacer(modifier = Modifier
                        .width(2.dp)
                        .height(57.dp)
                        .padding(top = 2.dp, bottom = 2.dp)
                        .background(SPACER_DESC, RoundedCornerShape(2.dp)))
                }
            }
            Column(modifier = Modifier.padding(start = 16.dp)) {
                Text(
                    text = stringResource(id = title),
                    color = AppColors.textPrimary,
                    style = AppTypography.labelStyle
                )
                Row {
                    // A null value shows as empty text, so the title still renders above it.
                    Text(
                        text = value ?: "",
                        color = AppColors.textSecondary,
                        style = AppTypography.bodyStyle
                    )

                    if (redProduct) {
                        // The pin appears only for redProduct. Tapping it does nothing when
                        // onClickRedBag is null.
                        Image(
                            painter = painterResource(id = R.drawable.ic_vu_pin),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 12.dp)
                                .clickable { onClickRedBag?.invoke() }
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun TitledDescriptionRow(
        title: String,
        description: String,
        check: Boolean,
        onClick: (Boolean) -> Unit
    ) {
        Box(
            modifier = Modifier
                .padding(horizontal = 24.dp, vertical = 20.dp)
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // weight(1f) gives the text column whatever width the switch leaves, so long text
                // wraps instead of pushing the switch off the row.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 8.dp)
                        .weight(1f)
                ) {
                    Text(
                        text = title,
                        color = AppColors.textPrimary,
                        textAlign = TextAlign.Start,
                        style = AppTypography.titleStyle
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                    Text(
                        text = description,
                        color = AppColors.textSecondary,
                        textAlign = TextAlign.Start,
                        style = AppTypography.bodyStyle
                    )
                }
                Switch(
                    checked = check,
                    onCheckedChange = { onClick(it) },
                    modifier = Modifier.wrapContentWidth(),
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = AppColors.cardBackground,
                        checkedTrackColor = AppColors.brandPrimary,
                        checkedBorderColor = AppColors.brandPrimary,
                        checkedIconColor = AppColors.cardBackground,
                        uncheckedThumbColor = AppColors.neutralLight,
                        uncheckedTrackColor = AppColors.neutralLight,
                        uncheckedBorderColor = AppColors.neutralBorder,
                        uncheckedIconColor = AppColors.neutralDark,
                        disabledCheckedThumbColor = AppColors.neutralDark
                    )
                )
            }
        }
    }

    @Composable
    fun OrderPopupCard(order: Order?, openPopup: () -> Unit) {
        // A null order is passed to Content unchanged.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        ) {
            Content(order, openPopup)
        }
    }

    @Composable
    fun ErrorDialog(showState: MutableState<Boolean>) {
        // The dialog exists only while the state is true. Confirming and dismissing both set it to
        // false, which removes it on the next recomposition.
        if (showState.value) {
            AlertDialogShell(
                title = R.string.order_error_title,
                message = R.string.order_error_message,
                buttonText = 2132019249,
                onConfirm = { showState.value = false },
                onDismiss = { showState.value = false },
                icon = 2131231069
            )
        }
    }

    @Composable
    fun DismissibleDialog(
         textId: Int, onDismissReq: () -> Unit
    ) {
        // This dialog has no visibility flag of its own and shows whenever it is composed. Both
        // closing paths call onDismissReq, so the caller decides when it goes away.
        AlertDialogShell(
            title = R.string.no_available_orders_title,
            message = textId,
            buttonText = 2132019249,
            onConfirm = onDismissReq,
            onDismiss = onDismissReq,
            icon = 2131231689
        )
    }

    fun resetSwiperProgress(swiper: OrderSwiper) {
        // The animator sets the "progress" property by name through reflection, so OrderSwiper has
        // to keep a matching Int setter. It runs from the current value down to 0 over 500 ms and
        // slows near the end, so a swiper at 80 drops quickly at first and then settles at 0.
        ObjectAnimator.ofInt(swiper, "progress", swiper.progress, 0).apply {
            duration = 500L
            interpolator = DecelerateInterpolator()
            start()
        }
        // start() returns at once, so this runs while the progress animation is still under way,
        // not after it ends.
        swiper.clearAnimation()
    }

    @Composable
    fun SectionDivider2() {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = AppColors.highlightBackground),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
            border = BorderStroke(3.dp, AppColors.brandPrimary)
        ) {
            SectionCardContent()
        }
    }

    @Composable
    fun ActionButton(onClick: () -> Unit) {
        // Main action button
        Button(
            onClick = { onClick() },
            modifier = Modifier
                .padding(16.dp)
                .defaultMinSize(minHeight = 44.dp)
                .fillMaxWidth(),
            enabled = true,
            shape = RoundedCornerShape(20.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.brandPrimary)
        ) {
            Text(text = stringResource(R.string.collect_bag_button_text),
                style = AppTypography.titleStyle)
        }
    }
}
