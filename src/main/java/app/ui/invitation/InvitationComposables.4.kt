package app.ui.invitation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.order.ui.OrderComposables
import theme.AppColors
import theme.AppTypography
import app.ui.components.Separator
import app.ui.dialog.TwoButtonDialog
import com.app.tgtg.R
import com.app.tgtg.model.remote.invitation.Invitation
import com.app.tgtg.model.remote.invitation.InvitationState
import com.app.tgtg.model.remote.order.OrderType
import java.util.Locale
import java.util.concurrent.TimeUnit

// Excerpt from a larger class: this part holds the Compose building blocks of the
// invitation screen (icon with text, status, dialogs, countdown button and notification toggles).
// Members from other parts that this excerpt calls:
//   fun TitledDescriptionRow(title: String, description: String, checked: Boolean, onToggle: (Boolean) -> Unit)
//   fun ActionButton(enabled: Boolean, onClick: () -> Unit)
//   val invitationStateContent: content shown for each invitation state
//   val cardContent: content of the card in Divider2
object InvitationComposables {

    @Composable
    fun InvitationStatus(
        invitation: Invitation?,
        onClick: () -> Unit
    ) {
        Spacer(modifier = Modifier.height(24.dp))

        // A null invitation passes a null state, so invitationStateContent must handle null as
        // well as every InvitationState.
        AnimatedContent(
            targetState = invitation?.state,
            label = "",
            content = invitationStateContent
        )

        Separator()

        // A null invitation has a null state, so the button stays disabled; it is enabled only for
        // PENDING.
        ActionButton(
            enabled = invitation?.state == InvitationState.PENDING,
            onClick
        )
    }

    @Composable
    fun IconWithText(
        @DrawableRes iconRes: Int,
        @StringRes textRes: Int
    ) {
        Row(
            modifier = Modifier.padding(start = 24.dp, end = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is decorative because the text beside it carries the meaning.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.padding(end = 16.dp)
            )
            Text(
                stringResource(textRes),
                color = AppColors.textPrimary,
                textAlign = TextAlign.Start,
                style = AppTypography.body
            )
        }
    }

    @Composable
    fun SimpleTwoButtonDialog(
        mainBtnOnClick: () -> Unit,
        secondBtnOnClick: () -> Unit,
        onDismissReq: () -> Unit
    ) {
        // Unlike TitledTwoButtonDialog, this passes no textRes and sets its own container color.
        TwoButtonDialog(
            titleRes = 2132017382,
            okBtnTextRes = 2132017381,
            okBtnColor = AppColors.accent,
            mainBtnOnClick = { mainBtnOnClick() },
            negativeBtnTextRes = 2132017380,
            secondBtnOnClick = { secondBtnOnClick() },
            containerColor = AppColors.primary,
            dismissReq = onDismissReq
        )
    }

    @Composable
    fun TitledTwoButtonDialog(
        mainBtnOnClick: () -> Unit,
        secondBtnOnClick: () -> Unit,
        onDismissReq: () -> Unit
    ) {
        TwoButtonDialog(
            titleRes = R.string.ensure_does_not_reveal_info_next,
            textRes = R.string.ensure_does_not_reveal_info,
            okBtnTextRes = R.string.to_settings,
            okBtnColor = AppColors.accent,
            mainBtnOnClick = { mainBtnOnClick() },
            dismissReq = onDismissReq,
            negativeBtnTextRes = R.string.not_now,
            secondBtnOnClick = { secondBtnOnClick() }
        )
    }

    @Composable
    fun DismissibleDialog(onDismissReq: () -> Unit) {
        // The main button and outside dismissal both call onDismissReq, and no negative button is
        // passed, so this works as a single acknowledge dialog.
        TwoButtonDialog(
            dismissReq = onDismissReq,
            mainBtnOnClick = onDismissReq,
            okBtnTextRes = 2132019249,
            titleRes = R.string.grant_permission_exactly,
            textRes = R.string.grant_permission_exactly_info,
            illuRes = R.drawable.illustration_missing_perm
        )
    }

    @Composable
    fun InfoDismissDialog(onDismissReq: () -> Unit) {
        // Same single-action pattern as DismissibleDialog, with both actions closing through
        // onDismissReq.
        TwoButtonDialog(
            dismissReq = onDismissReq,
            mainBtnOnClick = onDismissReq,
            okBtnTextRes = 2132019249,
            titleRes = R.string.reminders,
            textRes = R.string.auto_reminders_info,
            illuRes = R.drawable.illustration_reminders
        )
    }

    @Composable
    fun ClickableIconButton(
        onClick: () -> Unit
    ) {
        // The whole column is the click target, so the icon and its label respond as one control.
        Column(
            modifier = Modifier
                .clickable { onClick() },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon has no content description; the Delete text below is the readable label.
            Image(
                painterResource(R.drawable.arrow_forward),
                null
            )
            Text(
                stringResource(R.string.delete),
                modifier = Modifier.padding(top = 5.dp),
                color = AppColors.textPrimary,
                style = AppTypography.label
            )
        }
    }

    @Composable
    fun Divider2() {
        // Corner radius 12 is a percentage of the card's shorter side, not dp.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12),
            colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
            border = BorderStroke(3.dp, AppColors.primary),
            content = cardContent
        )
    }

    @Composable
    fun OrderCountdownButton(
        remainingCountdownTime: Long?,
        orderType: OrderType,
        orderCurrentlyBooked: Boolean?,
        onClick: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // Nothing is shown until both the countdown and the booking state are known
        if (remainingCountdownTime == null || orderCurrentlyBooked == null) {
            return
        }
        // Zero or a negative remainder counts as expired and shows the pickup text instead of a
        // countdown.
        val text = if (remainingCountdownTime > 0) {
            // Each field is the remainder after the larger unit: hours are the total, minutes
            // subtract whole hours, seconds subtract whole minutes. For example, 3,725,000 ms
            // gives 1 h, 62 − 60 = 2 min and 3725 − 3720 = 5 s, shown as "01:02:05". Hours do not
            // wrap at 24, so 90,000,000 ms shows "25:00:00".
            stringResource(R.string.time_until_expiration) + " " + String.format(
                Locale.getDefault(),
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(remainingCountdownTime),
                TimeUnit.MILLISECONDS.toMinutes(
                    remainingCountdownTime
                ) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(
                        remainingCountdownTime
                    )
                ),
                TimeUnit.MILLISECONDS.toSeconds(
                    remainingCountdownTime
                ) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(remainingCountdownTime))
            )
        } else {
            // Only CHARITY orders get the 48-hour pickup text; every other order type shares the
            // generic pickup label.
            when (orderType) {
                OrderType.CHARITY -> stringResource(R.string.pick_up_in_next_48h)
                else -> stringResource(R.string.pickup)
            }
        }
        // The button is always shown once both inputs are known, but it is enabled only while the
        // order is booked. Both corner shapes here take an Int, which Compose reads as a
        // percentage of the shorter side.
        Button(
            onClick = { onClick() },
            modifier = modifier
                .padding(16.dp)
                .defaultMinSize(minHeight = 44.dp)
                .fillMaxWidth(),
            enabled = orderCurrentlyBooked,
            shape = RoundedCornerShape(20),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.primary
            ),
            content = {
                OrderComposables(
                    text = text,
                    isTitle = true
                )
            }
        )
    }

    @Composable
    fun NotificationToggles(
        notificationsOn: Boolean,
        calendarOn: Boolean,
        onNotificationToggleClick: (Boolean) -> Unit,
        onCalendarToggleClick: (Boolean) -> Unit
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.change_automatic_reminders_title),
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .align(Alignment.Start),
                color = AppColors.textPrimary,
                style = AppTypography.title
            )
            Spacer(Modifier.height(8.dp))
            Text(
                stringResource(R.string.customize_expiration_notifications),
                Modifier.padding(horizontal = 24.dp),
                color = AppColors.textPrimary,
                style = AppTypography.body
            )
            Spacer(Modifier.height(24.dp))

            // Checked state is owned by the caller; the row only reports the new value through the
            // callback.
            TitledDescriptionRow(
                title = stringResource(R.string.pickup_reminders),
                description = stringResource(R.string.show_pickup_notification),
                checked = notificationsOn,
                onToggle = onNotificationToggleClick
            )

            // Same hoisted pattern as the reminders row, driven by calendarOn.
            TitledDescriptionRow(
                title = stringResource(R.string.share),
                description = stringResource(R.string.calendar_will_navigate),
                checked = calendarOn,
                onToggle = onCalendarToggleClick
            )

            Spacer(modifier = Modifier.height(30.dp))
        }
    }

}
