/*
 * Provides an abstract base whose subclasses answer position and slope queries for a parameter t,
 * plus a companion of static helpers for Android views, OpenGL texture matrices and Jetpack
 * Compose screens. Most helpers are self-contained, but a few feed each other: joinSelectedDays
 * builds the summary line shown by DailyReminderPicker, formatHighlightedText supplies the bolded
 * start time in SalesWindowLabel, and AllergensButton composes addAllergensDialog while its own
 * remembered flag is true. Composables keep their state in remember blocks local to each call
 * site, so nothing is shared between instances. The texture helpers change the passed matrix in
 * place, so the order of calls on one matrix matters.
 */
package app.ui4

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.RectF
import android.opengl.Matrix
import android.os.Bundle
import android.util.Size
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.camera.core.impl.Quirk
import androidx.camera.core.impl.QuirkSettings
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.AndroidEmbeddedExternalSurface
import androidx.compose.foundation.AndroidExternalSurface
import androidx.compose.foundation.AndroidExternalSurfaceScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Matrix as ComposeMatrix
import androidx.compose.ui.graphics.setFrom
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import com.app.tgtg.R
import com.app.tgtg.model.remote.DailyReminder
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.payment.Price
import org.json.JSONObject
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import app.daypicker.DayToggle
import app.experiment.DateFormatter
import loginflow.LoginProvider
import app.providerui.ProviderButton
import theme.AppColors
import theme.AppTypography
import theme.Dimens
import app.ui.widgets.AlertDialogBuilder
import contexts.ContextUtils
import listeners.ClickHandler

/**
 * Subclasses supply the query methods below, and the companion holds static helpers that do not
 * depend on any instance.
 */
abstract class UiHelpers {

    /**
     * Writes the result into the caller's output array instead of returning it, so callers can
     * reuse one buffer across many values of t.
     */
    abstract fun getPosition(t: Double, output: DoubleArray)

    /**
     * Same query as the DoubleArray overload, for callers that hold single-precision buffers.
     */
    abstract fun getPosition(t: Double, output: FloatArray)

    /**
     * Writes the slope at t into output, following the same caller-owned buffer pattern as
     * getPosition.
     */
    abstract fun getSlope(t: Double, output: DoubleArray)

    abstract fun getTimePoints(): DoubleArray

    abstract fun configure(value: String)

    /**
     * Single-value overload that returns the position directly instead of filling an array.
     */
    abstract fun getPosition(t: Double): Double

    companion object {
        const val FLAG_A = 0
        const val FLAG_B = 0
        const val FLAG_C = 0
        const val FLAG_D = 0
        const val FLAG_E = 0
        const val FLAG_F = 0

        // Bolds everything in the formatted string from the first occurrence of the argument onwards.
        @JvmStatic
        @Composable
        fun formatHighlightedText(resId: Int, arg: String): AnnotatedString {
            val formatted = stringResource(resId, arg)
            return buildAnnotatedString {
                // indexOf finds the first occurrence, so everything after the argument is bolded
                // too; for example, "Opens at 9:00 today" with arg "9:00" gives a plain "Opens at
                // " followed by a bold "9:00 today".
                val emphasisIndex = formatted.indexOf(arg)
                if (emphasisIndex >= 0) {
                    append(formatted.substring(0, emphasisIndex))
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(formatted.substring(emphasisIndex))
                    }
                } else {
                    // Reached when the formatted string does not contain arg verbatim, in which
                    // case the text is shown with no bold part.
                    append(formatted)
                }
            }
        }

        @JvmStatic
        fun flipTexCoords(tex: FloatArray) {
            // Matrix.translateM, scaleM and rotateM post-multiply, so a coordinate is first
            // shifted by -0.5, then mirrored, then shifted back; v = 0.2 becomes -0.3, then 0.3,
            // then 0.8, which is a vertical flip about v = 0.5. Swapping the order of these three
            // calls would mirror about 0 instead and push coordinates out of the 0..1 range.
            Matrix.translateM(tex, 0, 0.0f, 0.5f, 0.0f)
            Matrix.scaleM(tex, 0, 1.0f, -1.0f, 1.0f)
            Matrix.translateM(tex, 0, -0.0f, -0.5f, 0.0f)
        }

        @JvmStatic
        fun isNotEmptyString(input: String?): Boolean {
            return !input.isNullOrEmpty()
        }

        @JvmStatic
        fun joinSelectedDays(
            mondayLabel: String,
            tuesdayLabel: String,
            wednesdayLabel: String,
            thursdayLabel: String,
            fridayLabel: String,
            saturdayLabel: String,
            sundayLabel: String,
            instance: DailyReminder
        ): String {
            // Pairs each day flag with its label in Monday-first order, keeps only the pairs whose
            // flag is true, and joins their labels with ", "; with only Monday and Friday set the
            // result is mondayLabel + ", " + fridayLabel, and with no day set it is an empty
            // string.
            return listOf(
                instance.monday to mondayLabel,
                instance.tuesday to tuesdayLabel,
                instance.wednesday to wednesdayLabel,
                instance.thursday to thursdayLabel,
                instance.friday to fridayLabel,
                instance.saturday to saturdayLabel,
                instance.sunday to sundayLabel
            )
                .filter { it.first }
                .joinToString(", ") { it.second }
        }

        @JvmStatic
        fun rotateTexCoords(degrees: Float, tex: FloatArray) {
            // Rotates about the texture centre and not the origin, because the post-multiplied
            // translations shift a coordinate by -0.5 first and back afterwards; with 90 degrees,
            // (1.0, 0.5) becomes (0.5, 0.0), rotates to (0.0, 0.5) and ends at (0.5, 1.0).
            Matrix.translateM(tex, 0, 0.5f, 0.5f, 0.0f)
            Matrix.rotateM(tex, 0, degrees, 0.0f, 0.0f, 1.0f)
            Matrix.translateM(tex, 0, -0.5f, -0.5f, 0.0f)
        }

        @JvmStatic
        fun setOnClickCallback(view: View, onClick: (View) -> Any?) {
            // Each call creates a new ClickHandler, and setOnClickListener replaces any listener
            // that was set on the view before.
            val handler = ClickHandler { onClick(it) }
            view.setOnClickListener(handler)
        }

        /** setOnClickCallback under the name the item view's address module calls. */
        @JvmStatic
        fun setOnClickAction(view: View, onClick: (View) -> Any?) = setOnClickCallback(view, onClick)

        /**
         * The Nothing return type lets callers write an elvis fallback such as bundle value ?:
         * throwMissingSavedState(key), which keeps the non-null type of the left side.
         */
        @JvmStatic
        fun throwMissingSavedState(key: String): Nothing {
            throw IllegalArgumentException(
                "No valid saved state was found for the key '" + key +
                    "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
            )
        }

        // Text collapsed to resId lines, with a label below that expands or collapses it when it overflows.
        @JvmStatic
        @Composable
        fun ToggleLabelRow(
            modifier: Modifier,
            text: String,
            resId: Int,
            titleStyle: TextStyle,
            subtitleStyle: TextStyle,
            paddingAll: String = stringResource(2132017585),
            checkedPadding: String = stringResource(2132017584)
        ) {
            // These flags are remembered per text value, so a new text is measured again.
            val isMeasured = remember(text) { mutableStateOf(false) }
            val hasOverflow = remember(text) { mutableStateOf(false) }
            val isExpanded = remember(text) { mutableStateOf(false) }

            // animateContentSize animates the height change between the collapsed and expanded
            // states, and the whole column is the tap target that flips isExpanded.
            Column(
                modifier = modifier
                    .wrapContentHeight()
                    .animateContentSize()
                    .composed { Modifier.clickable { isExpanded.value = !isExpanded.value } }
            ) {
                // Before the first measurement hasOverflow is false, so the text is laid out with
                // no line limit and its full line count can be read; for example, with resId 3 and
                // text that needs 5 lines, hasOverflow becomes true and the text then collapses to
                // 3 lines with an ellipsis.
                val maxLines = if (hasOverflow.value && !isExpanded.value) resId else Int.MAX_VALUE
                Text(
                    text = text,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = maxLines,
                    onTextLayout = { result ->
                        if (!isMeasured.value) {
                            // The isMeasured guard makes this comparison run once per text,
                            // because after collapsing, lineCount drops to resId or less and would
                            // reset hasOverflow to false, making the text switch back and forth
                            // between full and clipped.
                            hasOverflow.value = result.lineCount > resId
                            isMeasured.value = true
                        }
                    },
                    style = titleStyle
                )
                // Without overflow no label is shown, and tapping still flips isExpanded but
                // changes nothing visible, because maxLines stays at Int.MAX_VALUE.
                if (hasOverflow.value) {
                    Text(
                        text = if (isExpanded.value) checkedPadding else paddingAll,
                        modifier = Modifier.padding(top = 12.dp),
                        style = subtitleStyle
                    )
                }
            }
        }

        @JvmStatic
        @Composable
        fun AllergensButton(item: BasicItem?, onAllergensClicked: () -> Unit) {
            // While this flag is true the dialog composable stays in composition, and its dismiss
            // callback clears the flag again.
            val showDialog = remember { mutableStateOf(false) }

            if (showDialog.value) {
                addAllergensDialog(item) { showDialog.value = false }
            }

            Column(
                modifier = Modifier
                    .background(AppColors.surface)
                    .clickable(role = Role.Button) {
                        // The caller's callback runs before the dialog is requested, within the
                        // same click.
                        onAllergensClicked()
                        showDialog.value = true
                    }
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = Dimens.spacingL, vertical = Dimens.spacingM),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // As the only weighted child in the row, the text takes all the width left
                    // after the image, which pushes the image to the end of the row.
                    Text(
                        text = stringResource(2132020053),
                        modifier = Modifier.weight(0.8f),
                        color = AppColors.secondary,
                        style = AppTypography.bodyMedium
                    )
                    Image(
                        painter = painterResource(2131231856),
                        contentDescription = null
                    )
                }
            }
        }

        @JvmStatic
        @Composable
        fun addAllergensDialog(item: BasicItem?, onDismiss: () -> Unit) {
            val activity: Activity? = ContextUtils.findActivity(LocalContext.current)
            val url = item?.information?.allergensInfo?.url
            val description = item?.information?.allergensInfo?.description
            // The item's own title takes precedence, and the string resource is used only when
            // that title is null.
            val title = item?.information?.allergensInfo?.title
                ?: activity?.getString(R.string.fuf_pdp_allergens_header)
            // Message priority is the item's description, then a link to the URL, then a plain
            // fallback text; in the last two cases the charity item type selects a different
            // string resource.
            val message: String? = if (!description.isNullOrEmpty()) {
                item?.information?.allergensInfo?.description
            } else if (!url.isNullOrEmpty()) {
                val template = stringResource(if (item?.itemType == ItemType.CHARITY) 2132017194 else 2132017196)
                // Fills the template's first two format arguments with an opening and a closing
                // anchor tag around the URL, which is why isHtml is set whenever a URL is present.
                String.format(template, "<a href='$url'>", "</a>")
            } else {
                stringResource(if (item?.itemType == ItemType.CHARITY) 2132017193 else 2132017195)
            }
            // Keying on Unit shows the dialog once for as long as this composable stays in
            // composition, so recompositions do not open it again; dismissing it calls onDismiss,
            // which lets the caller remove this composable.
            LaunchedEffect(Unit) {
            AlertDialogBuilder(activity!!).apply {
                titleAdd = title
                setAnimationFile("star.json")
                isHtml = !url.isNullOrEmpty()
                messageAdd = message
                setPositiveButton(2132017191)
                setDismissListener(onDismiss)
                show()
            }
            }
        }

        @JvmStatic
        @Composable
        fun SalesWindowLabel(item: BasicItem) {
            val context = LocalContext.current
            val formattedStart = DateFormatter.formatTime(context, item.nextSalesWindowPurchaseStart)
            val nextStart = item.nextSalesWindowPurchaseStart
            // When a next purchase start exists, the today or other-day template is chosen and the
            // formatted time inside it is bolded from that point to the end; otherwise a fixed
            // string resource is shown with no emphasis.
            val startText = if (!nextStart.isNullOrEmpty()) {
                val today = DateFormatter.isToday(item.nextSalesWindowPurchaseStart)
                val resId = if (today) 2132018455 else 2132018456
                formatHighlightedText(resId, formattedStart)
            } else {
                AnnotatedString(stringResource(2132018457))
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.surfaceVariant, RoundedCornerShape(12))
                    .padding(Dimens.spacingS),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is decorative and has no content description, so screen readers read
                // only the text.
                Image(
                    painter = painterResource(2131231567),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(Dimens.spacingXs))
                Text(
                    text = startText,
                    modifier = Modifier.weight(1.0f),
                    color = AppColors.onSurface,
                    style = AppTypography.bodyMedium
                )
                // This trailing spacer keeps the end inset equal to the gap between the icon and
                // the text.
                Spacer(modifier = Modifier.width(Dimens.spacingS))
            }
        }

        @JvmStatic
        @Composable
        fun ConsentText(
            consentText: String,
            privacyText: String,
            policyText: String,
            action: () -> Unit
        ) {
            val annotatedString = buildAnnotatedString {
                // The trailing space separates the plain sentence from the link, so the result
                // reads as consentText, a space, then privacyText, with only privacyText
                // clickable.
                append("$consentText ")
                val linkStyle = SpanStyle(color = AppColors.primary, textDecoration = TextDecoration.Underline)
                // The tag is set to policyText, and a tap on the link calls action through the
                // interaction listener rather than opening a URL.
                withLink(
                    LinkAnnotation.Clickable(
                        tag = policyText,
                        styles = TextLinkStyles(style = linkStyle),
                        linkInteractionListener = { action() }
                    )
                ) {
                    append(privacyText)
                }
            }
            Text(
                text = annotatedString,
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.onSurface,
                style = AppTypography.bodySmall.copy(textAlign = TextAlign.Center)
            )
        }

        @JvmStatic
        @Composable
        fun DailyReminderPicker(
            state: Boolean,
            notificationTime: DailyReminder?,
            onDaySelected: (DailyReminder) -> Unit
        ) {
            // When state is false, the day row is drawn at half opacity and the summary below it
            // is replaced by an empty string.
            val alpha = if (state) 1.0f else 0.5f
            val dLMonday = stringResource(R.string.tgtg_pro_time_picker_day_mo)
            val dLTuesday = stringResource(R.string.tgtg_pro_time_picker_day_tu)
            val dLWednesday = stringResource(R.string.tgtg_pro_time_picker_day_we)
            val dLThursday = stringResource(R.string.tgtg_pro_time_picker_day_th)
            val dLFriday = stringResource(R.string.tgtg_pro_time_picker_day_fr)
            val dLSaturday = stringResource(R.string.tgtg_pro_time_picker_day_sa)
            val dLSunday = stringResource(R.string.tgtg_pro_time_picker_day_su)
            // Both values are seeded from the first notificationTime only, and a missing reminder
            // is summarised as a default DailyReminder.
            val dataForState = remember { mutableStateOf(notificationTime) }
            val summary = remember {
                mutableStateOf(
                    joinSelectedDays(
                        dLMonday, dLTuesday, dLWednesday, dLThursday, dLFriday, dLSaturday, dLSunday,
                        notificationTime ?: DailyReminder()
                    )
                )
            }

            // Re-syncs the local copy and the summary whenever the parent passes a different
            // notificationTime; because the effect runs after composition, one frame can still
            // show the previous value.
            LaunchedEffect(notificationTime) {
                dataForState.value = notificationTime
                summary.value = joinSelectedDays(
                    dLMonday, dLTuesday, dLWednesday, dLThursday, dLFriday, dLSaturday, dLSunday,
                    notificationTime ?: DailyReminder()
                )
            }

            // Applies a single day change, refreshes the summary and reports the new reminder.
            fun onDayToggled(update: (DailyReminder, Boolean) -> DailyReminder): (Boolean) -> Unit = { checked ->
                val current = dataForState.value
                if (current != null) {
                    // update returns a copied reminder with only one day changed, and the local
                    // state, the summary and onDaySelected all receive that same new value in this
                    // order.
                    val updated = update(current, checked)
                    dataForState.value = updated
                    summary.value = joinSelectedDays(
                        dLMonday, dLTuesday, dLWednesday, dLThursday, dLFriday, dLSaturday, dLSunday,
                        updated
                    )
                    onDaySelected(updated)
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.spacingL)
            ) {
                Text(
                    text = stringResource(2132019008),
                    color = AppColors.onSurface,
                    style = AppTypography.titleSmall
                )
                Spacer(modifier = Modifier.height(Dimens.spacingS))
                Text(
                    text = stringResource(2132018999),
                    color = AppColors.onSurface,
                    style = AppTypography.bodyMedium
                )
                Spacer(modifier = Modifier.height(Dimens.spacingL))
                // Taps are ignored and the row is not drawn while there is no reminder, so
                // onDayToggled never reports a change built on null.
                val value = dataForState.value
                if (value != null) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .alpha(alpha)
                    ) {
                        // Each toggle gets its own day flag and a callback that copies the
                        // reminder with just that day changed; the six spacers with weight 1 split
                        // the leftover width evenly between the seven toggles.
                        DayToggle(null, stringResource(2132019002), state, value.monday,
                            onDayToggled { reminder, checked -> reminder.copy(monday = checked) })
                        Spacer(modifier = Modifier.weight(1.0f))
                        DayToggle(null, stringResource(2132019006), state, value.tuesday,
                            onDayToggled { reminder, checked -> reminder.copy(tuesday = checked) })
                        Spacer(modifier = Modifier.weight(1.0f))
                        DayToggle(null, stringResource(2132019007), state, value.wednesday,
                            onDayToggled { reminder, checked -> reminder.copy(wednesday = checked) })
                        Spacer(modifier = Modifier.weight(1.0f))
                        DayToggle(null, stringResource(2132019005), state, value.thursday,
                            onDayToggled { reminder, checked -> reminder.copy(thursday = checked) })
                        Spacer(modifier = Modifier.weight(1.0f))
                        DayToggle(null, stringResource(2132019001), state, value.friday,
                            onDayToggled { reminder, checked -> reminder.copy(friday = checked) })
                        Spacer(modifier = Modifier.weight(1.0f))
                        DayToggle(null, stringResource(2132019003), state, value.saturday,
                            onDayToggled { reminder, checked -> reminder.copy(saturday = checked) })
                        Spacer(modifier = Modifier.weight(1.0f))
                        DayToggle(null, stringResource(2132019004), state, value.sunday,
                            onDayToggled { reminder, checked -> reminder.copy(sunday = checked) })
                    }
                    Spacer(modifier = Modifier.height(Dimens.spacingXs))
                    // The summary uses the picker's day-label strings, which are separate
                    // resources from the toggle labels above.
                    Text(
                        text = if (state) summary.value else "",
                        color = AppColors.secondary,
                        style = AppTypography.caption
                    )
                }
            }
        }

        @JvmStatic
        @Composable
        fun ProviderList(
            modifier: Modifier,
            providers: List<LoginProvider>,
            onProviderClick: (LoginProvider) -> Unit,
        ) {
            Column(
                modifier = modifier.padding(
                    start = Dimens.spacingXl,
                    end = Dimens.spacingXl,
                    bottom = Dimens.spacingXxl
                ),
                verticalArrangement = Arrangement.spacedBy(Dimens.spacingM)
            ) {
                // Buttons appear in list order, each with a click closure bound to its own
                // provider; an empty list draws only the padded, empty column.
                for (provider in providers) {
                    ProviderButton(provider, { onProviderClick(provider) }, null)
                }
            }
        }

        @JvmStatic
        @Composable
        fun PriceBadge(modifier: Modifier, lambdaAsECPrice: Price?, onClick: () -> Unit) {
            // Padding is applied before clickable, so the padded margin around the card does not
            // react to taps and only the inner area does.
            Card(
                modifier = modifier
                    .padding(
                        start = Dimens.spacingS,
                        top = Dimens.spacingL,
                        end = Dimens.spacingL,
                        bottom = Dimens.spacingXs
                    )
                    .composed { Modifier.clickable(onClick = onClick) },
                shape = RoundedCornerShape(dimensionResource(2131166303)),
                colors = CardDefaults.cardColors(containerColor = AppColors.surface),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) {
                // The badge text is whatever Price.toString produces, with no formatting of its
                // own.
                Text(text = lambdaAsECPrice.toString())
            }
        }

        @JvmStatic
        @Composable
        fun resolveColorFromTheme(colorRes: Int): Color {
            val context = LocalContext.current
            // Resolving with the context's theme lets colour resources that differ between themes
            // match the current theme, and the resulting ARGB int is wrapped in a Compose Color.
            val colorInt = ResourcesCompat.getColor(
                LocalResources.current,
                colorRes,
                context.theme
            )
            return Color(colorInt)
        }
    }
}
