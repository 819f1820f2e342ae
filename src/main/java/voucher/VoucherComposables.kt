/*
 * Builds the Compose UI for vouchers: a bottom sheet for entering a code, a dialog for one
 * voucher, list cards, info and action rows, and a prompt to add a voucher. List cards show a
 * validity line from voucherValidityText, and voucherStateColor and voucherTextStyle decide its
 * color and style. Those two helpers test the same condition, so they switch to the warning look
 * together. Callers own all state changes: the sheet sends the trimmed code through ctaAddVoucher,
 * and later gets the outcome back as addNewVoucherResponse. It then shows a message chosen from
 * that outcome's state and type.
 */
package voucher

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.app.tgtg.model.remote.voucher.AddVoucherState
import com.app.tgtg.model.remote.voucher.BasicVoucher
import com.app.tgtg.model.remote.voucher.CountryBasedVoucher
import com.app.tgtg.model.remote.voucher.CurrencyBasedVoucher
import com.app.tgtg.model.remote.voucher.VoucherState
import com.app.tgtg.model.remote.voucher.response.AddNewVoucherResponse
import com.app.tgtg.model.remote.voucher.response.VoucherType
import app.compose.helpers2.ComposeUiHelpers
import app.experiment.DateFormatter
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppTypography
import theme.Dimens

/**
 * Shows the add-voucher sheet. Its message is recomputed on every recomposition from
 * addNewVoucherResponse, so a new response replaces the old message without extra state. Until the
 * caller passes a response, and for a state the when below does not list, no message is shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showAddVoucherSheet(
    sheetState: SheetState,
    ctaAddVoucher: (String) -> Unit,
    onDismiss: () -> Unit,
    addNewVoucherResponse: AddNewVoucherResponse?,
    vouchershareText: String?,
) {
    // Remembered across recompositions, so typed text survives when a new response arrives; it is
    // lost only when the sheet leaves composition.
    val textFieldVoucher = remember { mutableStateOf("") }
    val coroutineScope = rememberCoroutineScope()

    // string resource of the result message, 0 when there is none to show
    var textSharedCode = 0
    // A null response gives a null state and falls into the empty else branch, which leaves the
    // value at 0.
    when (addNewVoucherResponse?.state) {
        AddVoucherState.FAIL -> {
            textSharedCode = 2132020004
        }
        // All three states share one message, so the sheet does not tell them apart.
        AddVoucherState.ACTIVE, AddVoucherState.PENDING, AddVoucherState.DE_ACTIVE -> {
            textSharedCode = 2132020006
        }
        AddVoucherState.VALIDATION_FAIL -> {
            // VALIDATION_FAIL and SELF_USE also look at the voucher type: USER_REFERRAL gets its
            // own message, and every other type, null included, gets the general one.
            textSharedCode = if (addNewVoucherResponse?.type == VoucherType.USER_REFERRAL) {
                2132020009
            } else {
                2132020007
            }
        }
        AddVoucherState.SELF_USE -> {
            textSharedCode =
                if (addNewVoucherResponse?.type == VoucherType.USER_REFERRAL) 2132020008 else 2132020003
        }
        AddVoucherState.ALREADY_EXISTS -> {
            textSharedCode = 2132020005
        }
        AddVoucherState.EXPIRED -> {
            textSharedCode = 2132020010
        }
        else -> {}
    }

    // Keyed on vouchershareText, so the field is prefilled only when that value changes to a
    // non-null value. After that the user's edits stay until the key changes again, and a null key
    // leaves the field as it is.
    LaunchedEffect(vouchershareText) {
        vouchershareText?.let {
            textFieldVoucher.value = it
        }
    }

    val shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
    val backgroundColor: Color = AppColors.surface

    // Closing by swipe or by tapping outside calls onDismiss at once, without the hide animation
    // the close button runs.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        shape = shape,
        containerColor = backgroundColor,
        dragHandle = null,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.boxPadding),
        ) {
            // Hides the sheet first and calls onDismiss once the hide job completes.
            // invokeOnCompletion also fires if the job is cancelled, so onDismiss still runs.
            CloseIconButton(
                onClick = {
                    coroutineScope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
                },
            )

            // 0 stands for "no message", so stringResource is never called with it.
            if (textSharedCode != 0) {
                Text(
                    text = stringResource(id = textSharedCode),
                    color = AppColors.textPrimary,
                    style = AppTypography.infoText,
                )
            }

            // Pressing Done sends the code; this field has no separate submit button.
            OutlinedTextField(
                value = textFieldVoucher.value,
                onValueChange = {
                    textFieldVoucher.value = it
                },
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(
                    onDone = {
                        if (textFieldVoucher.value.isNotBlank()) {
                            // The code is sent only when the field is non-blank, and it is sent
                            // with surrounding whitespace removed.
                            ctaAddVoucher(
                                textFieldVoucher.value.trim(),
                            )
                        }
                    },
                ),
            )
        }
    }
}

/**
 * Wraps VoucherDialogContent in a Dialog and passes the same onDismissRequest to both, so the
 * content can close the dialog itself. storeFilter is passed on unchanged.
 */
@Composable
fun showVoucherDialog(
    voucher: BasicVoucher,
    storeFilter: List<*>,
    onDismissRequest: () -> Unit,
) {
    Dialog(
        onDismissRequest = onDismissRequest,
    ) {
        VoucherDialogContent(voucher = voucher, storeFilter = storeFilter, onDismissRequest = onDismissRequest)
    }
}

/**
 * The whole card is clickable and hands the same voucher back through onClick. The validity line
 * is left out when voucherValidityText returns null.
 */
@Composable
fun CountryVoucherItem(
    voucher: CountryBasedVoucher,
    onClick: (CountryBasedVoucher) -> Unit,
) {
    val shape = RoundedCornerShape(12.dp)
    val colors = CardDefaults.cardColors(containerColor = AppColors.surface)
    val elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)

    // The clickable sits in the card's modifier, so the full width responds to taps, not only the
    // text.
    Card(
        modifier = Modifier.fillMaxWidth().clickable {
            onClick(voucher)
        },
        shape = shape,
        colors = colors,
        elevation = elevation,
    ) {
        Column(modifier = Modifier.padding(Dimens.contentSpacing)) {
            Text(
                text = "${voucher.name}",
                color = AppColors.textPrimary,
                style = AppTypography.infoTitle,
            )
            voucherValidityText(voucher)?.let {
                Text(text = it, color = voucherStateColor(voucher), style = voucherTextStyle(voucher))
            }
        }
    }
}

/**
 * Matches CountryVoucherItem line for line but takes a CurrencyBasedVoucher, so a change to one
 * card's look should go into both.
 */
@Composable
fun CurrencyVoucherItem(voucher: CurrencyBasedVoucher, onClick: (CurrencyBasedVoucher) -> Unit) {
    val shape = RoundedCornerShape(12.dp)
    val colors = CardDefaults.cardColors(containerColor = AppColors.surface)
    val elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)

    Card(
        modifier = Modifier.fillMaxWidth().clickable {
            onClick(voucher)
        },
        shape = shape,
        colors = colors,
        elevation = elevation,
    ) {
        Column(modifier = Modifier.padding(Dimens.contentSpacing)) {
            Text(
                text = "${voucher.name}",
                color = AppColors.textPrimary,
                style = AppTypography.infoTitle,
            )
            voucherValidityText(voucher)?.let {
                Text(text = it, color = voucherStateColor(voucher), style = voucherTextStyle(voucher))
            }
        }
    }
}

/**
 * Lays out an icon, a title column and optional trailing content in one row. The title column
 * takes weight 1, which pushes trailingContent to the end of the row.
 */
@Composable
fun VoucherInfoRow(
    modifier: Modifier,
    iconRes: Int,
    title: Int,
    subTitle: String?,
    trailingContent: (@Composable () -> Unit)? = null,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // Icon
        Image(painter = painterResource(id = iconRes), contentDescription = null)
        Spacer(modifier = Modifier.size(Dimens.contentSpacing))

        // Title
        Column(modifier = Modifier.weight(1.0f)) {
            // A title with nothing under it uses the lighter infoText style, and a title with a
            // subtitle uses infoTitle. For example, VoucherCtaRow always passes a null subTitle,
            // so its title is drawn as infoText.
            Text(
                text = stringResource(id = title),
                color = AppColors.textPrimary,
                style = if (subTitle == null) AppTypography.infoText else AppTypography.infoTitle,
            )

            // Sub Title
            if (subTitle != null) {
                Text(
                    text = subTitle,
                    color = AppColors.textPrimary,
                    style = AppTypography.infoText,
                )
            }
        }

        // Nothing is drawn when trailingContent is null, which is the default.
        trailingContent?.invoke()
    }
}

/**
 * Shows a bordered box that asks the user to add a voucher; the action button calls
 * onAddVoucherClick.
 */
@Composable
fun AddVoucherPrompt(onAddVoucherClick: () -> Unit) {
    // Padding comes before border and background in the chain, so the outer margin lies outside
    // the border.
    Box(
        modifier = Modifier
            .padding(
                start = Dimens.boxPadding,
                top = Dimens.contentSpacing,
                end = Dimens.boxPadding,
                bottom = Dimens.contentSpacing,
            )
            .border(3.dp, AppColors.border, RoundedCornerShape(12.dp))
            .background(AppColors.backgroundSecondary),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = Dimens.boxPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.size(Dimens.boxPadding))

            Text(
                text = stringResource(id = 2132020033),
                modifier = Modifier.padding(horizontal = Dimens.boxPadding),
                color = AppColors.textPrimary,
                textAlign = TextAlign.Center,
                style = AppTypography.promptText,
            )

            Spacer(modifier = Modifier.size(Dimens.contentSpacing))

            Image(painter = painterResource(id = 2131231996), contentDescription = null)

            Spacer(modifier = Modifier.size(Dimens.rowPadding))

            ComposeUiHelpers.actionButton(
                modifier = Modifier.fillMaxWidth().padding(vertical = Dimens.boxPadding),
                title = stringResource(id = 2132019338),
                iconResource = 2131231500,
                onClick = { onAddVoucherClick() },
            )

            Spacer(modifier = Modifier.size(Dimens.boxPadding))
        }
    }
}

/**
 * Both icon buttons here pass a null contentDescription, so screen readers get no label for the
 * icon.
 */
@Composable
fun CloseIconButton(onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
    ) {
        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
    }
}

/**
 * A VoucherInfoRow that only shows information: it has no click handler and no trailing content.
 */
@Composable
fun VoucherInfoText(iconRes: Int, titleRes: Int, subTitle: String?) {
    VoucherInfoRow(
        modifier = Modifier.fillMaxWidth()
            .padding(vertical = Dimens.rowPadding),
        iconRes = iconRes,
        title = titleRes,
        subTitle = subTitle,
    )
}

/**
 * The whole row is clickable with the Button role, so accessibility services announce it as a
 * button. The arrow icon is decoration only.
 */
@Composable
fun VoucherCtaRow(iconRes: Int, titleRes: Int, cta: () -> Unit) {
    VoucherInfoRow(
        modifier = Modifier.fillMaxWidth()
            .padding(vertical = Dimens.rowPadding)
            .clickable(role = Role.Button) { cta() },
        iconRes = iconRes,
        title = titleRes,
        subTitle = null,
        trailingContent = {
            Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
        },
    )
}

/**
 * Cards are spaced with itemSpacing above and below each, so two neighbours end up two itemSpacing
 * units apart.
 */
@Composable
fun VoucherList(
    vouchers: List<BasicVoucher>,
    cta: (BasicVoucher) -> Unit,
) {
    // This spacer sits outside the scrolling Column, so it stays in place while the list scrolls.
    Spacer(modifier = Modifier.size(Dimens.listPadding))
    Column(
        modifier = Modifier
            .padding(horizontal = Dimens.contentSpacing)
            .verticalScroll(rememberScrollState()),
    ) {
        vouchers.forEach { voucher ->
            Spacer(modifier = Modifier.size(Dimens.itemSpacing))
            // The when is a statement, so a voucher of any other subtype draws no card but still
            // gets its two spacers.
            when (voucher) {
                is CurrencyBasedVoucher -> CurrencyVoucherItem(voucher = voucher, onClick = cta)
                is CountryBasedVoucher -> CountryVoucherItem(voucher = voucher, onClick = cta)
            }
            Spacer(modifier = Modifier.size(Dimens.itemSpacing))
        }
        Spacer(modifier = Modifier.size(Dimens.listPadding))
    }
}

/**
 * Returns text only for PENDING and ACTIVE vouchers, null for every other state. A pending voucher
 * shows its start date, and an active one shows its end date. Each is put into the state's own
 * stateString resource.
 */
@Composable
fun voucherValidityText(voucher: BasicVoucher): String? {
    // A voucher.state without a stateString entry would need one before it could be added to the
    // two branches below.
    when (voucher.state) {
        VoucherState.PENDING -> {
            return stringResource(voucher.state.stateString, DateFormatter.formatDate(voucher.validFromUtc))
        }
        VoucherState.ACTIVE -> {
            return stringResource(voucher.state.stateString, DateFormatter.formatDate(voucher.validToUtc))
        }
        else -> return null
    }
}

/**
 * Picks the warning color only when the voucher is ACTIVE and DateFormatter says its validToUtc is
 * expiring soon. For example, a PENDING voucher with the same end date keeps textPrimary. Change
 * this condition together with voucherTextStyle.
 */
fun voucherStateColor(basicVoucher: BasicVoucher): Color {
    if (DateFormatter.isExpiringSoon(basicVoucher.validToUtc) && basicVoucher.state == VoucherState.ACTIVE) {
        return AppColors.warning
    }
    return AppColors.textPrimary
}

/**
 * Uses the same condition as voucherStateColor, so the warning style and the warning color always
 * switch together; any other voucher gets infoTitle.
 */
fun voucherTextStyle(basicVoucher: BasicVoucher): TextStyle {
    if (DateFormatter.isExpiringSoon(basicVoucher.validToUtc) && basicVoucher.state == VoucherState.ACTIVE) {
        return AppTypography.warningText
    }
    return AppTypography.infoTitle
}
