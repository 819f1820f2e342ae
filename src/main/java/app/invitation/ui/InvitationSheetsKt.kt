@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.invitation.ui

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.materialize

import androidx.compose.ui.layout.MeasurePolicy as X_2
import D1.i_2
import D1.j_2
import D1.k
import E1.C0_2
import M0.E1_2
import M0.V2_2
import M0.b4_2
import M0.x2_2
import O1.B_2
import O1.J_2
import O1.T_2
import androidx.compose.runtime.CompositionLocalMap as p0_2
import androidx.compose.runtime.Composer as r_2
import androidx.compose.runtime.ScopeUpdateScope as v0_2
import kotlinx.coroutines.CoroutineScope as x_2
import acceptance.AcceptSheetRestart
import actions.ClickAction
import allergens.AllergensRestart
import com.app.tgtg.model.remote.item.response.AllergensInfo
import com.app.tgtg.model.remote.item.response.BasicItem
import com.google.android.gms.internal.measurement.D1_2
import dialogs.CancellationDialogRestart
import events.AcceptInvitationEvents
import p0.g0_2
import p0.p_2
import reminders.ReminderSheetContent
import restarts.DialogRestart
import restarts.ItemSheetRestart
import sheets.SheetContent
import sheets.SheetRestart
import slots.SlotContent
import spacing.Margins
import theme.AppColors
import theme.AppTypography
import y0.M_2

@JvmField
val animatedContentSlot: Y0.b_2 = Y0.b_2(SlotContent(19), false, -220546261)

@JvmField
val buttonContentSlot: Y0.b_2 = Y0.b_2(SlotContent(20), false, 748853347)

@JvmField
val delegateContentSlot: Y0.b_2 = Y0.b_2(SlotContent(21), false, 1962536886)

@JvmField
val cancelContentSlot: Y0.b_2 = Y0.b_2(SlotContent(22), false, 476050124)

fun showAcceptInvitationSheet(
    sheetState: V2_2,
    ctaAcceptInvitation: () -> Unit,
    onUrlClick: ((Any?) -> Unit)?,
    onDismiss: () -> Unit,
    info: AllergensInfo?,
    acceptInvitationEvents: AcceptInvitationEvents,
    composer: r_2,
    changed: Int
) {
    composer.startRestartGroup(844529225)
    // Each parameter owns a 3-bit slot in dirty: 4 marks it as different from the previous pass
    // and 2 as equal. The slots are sheetState 0, ctaAcceptInvitation 1, onUrlClick 2, info 4 and
    // acceptInvitationEvents 5. Slot 3 (onDismiss) keeps whatever bits the caller passed.
    val dirtyParams = changed or (if (composer.changedInstance(sheetState)) 4 else 2) or (if (composer.changed(ctaAcceptInvitation)) 32 else 16) or
        (if (composer.changed(onUrlClick)) 256 else 128) or (if (composer.changedInstance(info)) 16384 else 8192)
    val dirty = (if (composer.changedInstance(acceptInvitationEvents)) 131072 else 65536) or dirtyParams
    // 0x12493 keeps bit 0 and the "equal" bit of slots 0–5. 74898 is 0x12492, so the second
    // argument is false only when all six slots read equal and bit 0 is clear.
    if (composer.shouldExecute((0x12493 and dirty) != 74898, dirty and 1)) {
        val cornerRadius = 12f
        // (dirty shl 6) and 0x380 moves sheetState's bits from slot 0 to slot 2, which is where
        // sheetState sits in this call.
        E1_2.a(
            onDismiss, null, sheetState, 0.0f, false, androidx.compose.foundation.shape.RoundedCornerShape(topStart = compose.dp(cornerRadius), topEnd = compose.dp(cornerRadius)), AppColors.sheetBackground, 0L, 0.0f, 0L,
            null, null, null,
            app.compose.snapshot.ComposeUtils.rememberComposableLambda(-1884726873, SheetContent(acceptInvitationEvents, ctaAcceptInvitation, onDismiss, info, onUrlClick), composer),
            composer, 0x180006 or ((dirty shl 6) and 0x380), 3078, 7066
        )
    } else {
        composer.skipToGroupEnd()
    }
    // Register how this function is re-invoked when its scope recomposes.
    val recomposeScope: v0_2? = composer.endRestartGroup()
    if (recomposeScope != null) {
        // This is given changed rather than dirty, so the bits worked out on this pass are not
        // carried into the rerun.
        recomposeScope.d = AcceptSheetRestart(sheetState, ctaAcceptInvitation, onUrlClick, onDismiss, info, acceptInvitationEvents, changed)
    }
}

fun showCheckoutAllergensSection(
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    info: AllergensInfo?,
    onUrlClick: (Any?) -> Unit,
    composer: r_2,
    changed: Int
) {
    composer.startRestartGroup(-904757763)
    // The slots are onConfirm 0, onCancel 1, info 2 and onUrlClick 3.
    val dirty = changed or (if (composer.changed(onConfirm)) 4 else 2) or (if (composer.changed(onCancel)) 32 else 16) or
        (if (composer.changedInstance(info)) 256 else 128) or (if (composer.changed(onUrlClick)) 2048 else 1024)
    // 0x493 and 1170 (0x492) test the equal bits of slots 0–3.
    if (composer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
        // Scrollable column holding the whole section.
        val scrollState: j0.v0_2 = Id.d_2.E(composer)
        val modifier = androidx.compose.ui.Modifier
        val columnModifier: d1.t_2 = Id.d_2.F(modifier, scrollState, true)
        val columnPolicy: androidx.compose.ui.layout.MeasurePolicy = p_2.a(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
        val keyHash = composer.compositeKeyHashCode
        // The upper 32 bits are folded into the lower ones before narrowing, so both halves affect
        // the key. For example, 0x1_00000002 becomes 1 xor 2 = 3.
        val compositeKey = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap: p0_2 = composer.currentCompositionLocalMap
        val materializedColumn: d1.t_2 = composer.materialize(columnModifier)
        val constructor: j_2 = k.b
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy: i_2 = k.f
        app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnPolicy, setMeasurePolicy)
        val setLocalMap: i_2 = k.e
        app.compose.snapshot.ComposeUtils.setNodeValue(composer, localMap, setLocalMap)
        val setKeyHash: i_2 = k.g
        if (composer.inserting || composer.rememberedValue() != compositeKey) {
            app.compose.snapshot.ComposeUtils.setCompositeKeyHash(compositeKey, composer, compositeKey, setKeyHash)
        }
        val setModifier: i_2 = k.d
        app.compose.snapshot.ComposeUtils.setNodeValue(composer, materializedColumn, setModifier)
        val largeSpacing = 40f
        val heading: String = org.bouncycastle.jcajce.provider.digest.a_2.k(modifier, largeSpacing, composer, 2132017190, composer)
        val headingStyle: T_2 = AppTypography.title
        val textColor: Long = AppColors.textPrimary
        app.ui.wrappers.TextComposable.text(
            heading, modifier.fillMaxWidth(1.0f), textColor, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 0,
            false, 0, 0, null, headingStyle, composer, 432, 12582912, 130040
        )
        val sectionSpacing = 24f
        app.compose.layout.Layouts.spacer(composer, modifier.size(compose.dp(sectionSpacing)))
        // Shifting by 6 moves info's slot 2 and onUrlClick's slot 3 down to slots 0 and 1 of
        // showAllergensInfoSection. For example, info changed (256) plus onUrlClick equal (1024)
        // is 1280, which shifts to 20 = 4 | 16. The 0x7e mask at the call drops bit 0 and
        // everything above slot 1.
        val allergensChanged = dirty shr 6
        val title: String
        // The title from info is used only when the section is marked shownOnCheckout and a title
        // exists. A null info, or either check failing, falls back to the string resource.
        if (info != null && info.shownOnCheckout && info.title != null) {
            composer.startReplaceGroup(537324655)
            composer.endReplaceGroup()
            title = info.title
        } else {
            title = k6.e_2.r(537325405, 2132017197, composer, composer, false)
        }
        val titleStyle: T_2 = AppTypography.subtitle
        app.ui.wrappers.TextComposable.text(
            title, modifier.padding(horizontal = compose.dp(largeSpacing)), textColor, 0L, null, 0L, null,
            androidx.compose.ui.text.style.TextAlign.Start, 0L, 0, false, 0, 0, null, titleStyle, composer, 432, 12582912, 130040
        )
        app.compose.layout.Layouts.spacer(composer, modifier.size(compose.dp(8f)))
        showAllergensInfoSection(info, onUrlClick, composer, allergensChanged and 0x7e)
        app.compose.layout.Layouts.spacer(composer, modifier.size(compose.dp(sectionSpacing)))
        val buttonPadding = 16f
        val paddedButton: d1.t_2 = modifier.padding(horizontal = compose.dp(buttonPadding))
        val buttonHeight = 44f
        val buttonModifier: d1.t_2 = androidx.compose.foundation.layout.d_2.d(
            androidx.compose.foundation.layout.d_2.b(paddedButton, 0.0f, buttonHeight, 1), 1.0f
        )
        val buttonShape: androidx.compose.foundation.shape.RoundedCornerShape = androidx.compose.foundation.shape.RoundedCornerShape(compose.dp(20f))
        val contentPadding: g0_2 = M0.r_2.a
        // (dirty and 0xe) forwards onConfirm's slot 0 as is, because onConfirm is the first
        // argument here.
        x2_2.a(
            onConfirm, buttonModifier, false, buttonShape, M0.r_2.a(AppColors.buttonBackground, 0L, 0L, 0L, composer, 14), null, null, null, null,
            buttonContentSlot, composer, (dirty and 0xe) or 0x30000030, 484
        )
        app.compose.layout.Layouts.spacer(composer, modifier.size(compose.dp(buttonPadding)))
        // Clickable box with the secondary action label.
        val cancelModifier: d1.t_2 = androidx.compose.foundation.a_2.b(
            androidx.compose.foundation.layout.d_2.d(
                androidx.compose.foundation.layout.d_2.b(
                    modifier.padding(bottom = compose.dp(buttonPadding)), 0.0f, buttonHeight, 1
                ), 1.0f
            ), k1.w_2.f, k1.T_2.a
        )
        // 0x70 isolates onCancel's slot 1, and 32 means it differs from the last pass.
        val onCancelChanged = (dirty and 0x70) == 32
        var onCancelClick = composer.rememberedValue()
        // The click wrapper is rebuilt when onCancel changed or when the stored value is still
        // androidx.compose.runtime.Composer.Empty. A new onCancel therefore always reaches the box, while an unchanged one reuses
        // the stored wrapper.
        if (onCancelChanged || onCancelClick == androidx.compose.runtime.Composer.Empty) {
            onCancelClick = ClickAction(14, onCancel)
            composer.updateRememberedValue(onCancelClick)
        }
        @Suppress("UNCHECKED_CAST")
        val clickableModifier: d1.t_2 = androidx.compose.foundation.d_2.b(cancelModifier, false, null, null, onCancelClick as () -> Unit, 15)
        val boxModifier: d1.t_2 = d1.p_2.o(androidx.compose.ui.Alignment.CenterHorizontally, clickableModifier)
        val boxPolicy: X_2 = app.compose.layout.Layouts.boxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
        val boxKeyHash = composer.compositeKeyHashCode
        // This uses the same 64-to-32-bit fold as the column key.
        val boxCompositeKey = (boxKeyHash xor (boxKeyHash ushr 32)).toInt()
        val boxLocalMap: p0_2 = composer.currentCompositionLocalMap
        val materializedBox: d1.t_2 = composer.materialize(boxModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        app.compose.snapshot.ComposeUtils.setNodeValue(composer, boxPolicy, setMeasurePolicy)
        app.compose.snapshot.ComposeUtils.setNodeValue(composer, boxLocalMap, setLocalMap)
        if (composer.inserting || composer.rememberedValue() != boxCompositeKey) {
            app.compose.snapshot.ComposeUtils.setCompositeKeyHash(boxCompositeKey, composer, boxCompositeKey, setKeyHash)
        }
        app.compose.snapshot.ComposeUtils.setNodeValue(composer, materializedBox, setModifier)
        val labelModifier: d1.t_2 = androidx.compose.foundation.layout.b_2.a.a(modifier, androidx.compose.ui.Alignment.Center)
        app.ui.wrappers.TextComposable.text(
            af.g_2.a0(2132019236, composer), labelModifier, AppColors.textSecondary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 384, 0, 262136
        )
        composer.endNode()
        composer.endNode()
    } else {
        composer.skipToGroupEnd()
    }
    val recomposeScope: v0_2? = composer.endRestartGroup()
    if (recomposeScope != null) {
        recomposeScope.d = SheetRestart(changed, 15, onCancel, info, onConfirm, onUrlClick)
    }
}

fun showContinueToDelegateDialog(
    onDismiss: () -> Unit,
    continueToDelegate: () -> Unit,
    continueCancellation: () -> Unit,
    composer: r_2,
    changed: Int
) {
    composer.startRestartGroup(-1868969089)
    // The slots are onDismiss 0, continueToDelegate 1 and continueCancellation 2.
    val dirty = changed or (if (composer.changed(onDismiss)) 4 else 2) or (if (composer.changed(continueToDelegate)) 32 else 16) or
        (if (composer.changed(continueCancellation)) 256 else 128)
    // 0x93 and 146 (0x92) compare the equal bits of slots 0–2.
    if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        val sheetState: V2_2 = E1_2.f(6, 2, composer, null)
        var remembered = composer.rememberedValue()
        // The value is created only while the stored value is still androidx.compose.runtime.Composer.Empty and reused after that,
        // so the content receives the same x_2 instance on every pass.
        if (remembered == androidx.compose.runtime.Composer.Empty) {
            remembered = app.compose.snapshot.ComposeUtils.createCompositionCoroutineScope(kotlin.coroutines.g_2.a, composer)
            composer.updateRememberedValue(remembered)
        }
        val scope = remembered as x_2
        val cornerRadius = 12f
        // (dirty and 0xe) passes onDismiss's slot 0 as the slot of the first argument.
        E1_2.a(
            onDismiss, null, sheetState, 0.0f, false, androidx.compose.foundation.shape.RoundedCornerShape(topStart = compose.dp(cornerRadius), topEnd = compose.dp(cornerRadius)), AppColors.sheetBackground, 0L, 0.0f, 0L,
            null, null, null,
            app.compose.snapshot.ComposeUtils.rememberComposableLambda(271481181, ContinueSheetContent(scope, sheetState, continueToDelegate, continueCancellation, 0), composer),
            composer, (dirty and 0xe) or 0x180000, 3078, 7066
        )
    } else {
        composer.skipToGroupEnd()
    }
    val recomposeScope: v0_2? = composer.endRestartGroup()
    if (recomposeScope != null) {
        recomposeScope.d = DialogRestart(onDismiss, continueToDelegate, continueCancellation, changed, 3)
    }
}

fun showCancellationDialog(
    onDismiss: () -> Unit,
    continueCancellation: () -> Unit,
    composer: r_2,
    changed: Int
) {
    composer.startRestartGroup(1580547153)
    // Only continueCancellation is probed, in slot 1. onDismiss's slot 0 keeps the caller's bits.
    val dirty = changed or (if (composer.changed(continueCancellation)) 32 else 16)
    // 0x13 and 18 test the equal bits of slots 0 and 1.
    if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        val sheetState: V2_2 = E1_2.f(6, 2, composer, null)
        var remembered = composer.rememberedValue()
        if (remembered == androidx.compose.runtime.Composer.Empty) {
            remembered = app.compose.snapshot.ComposeUtils.createCompositionCoroutineScope(kotlin.coroutines.g_2.a, composer)
            composer.updateRememberedValue(remembered)
        }
        val scope = remembered as x_2
        val cornerRadius = 12f
        // onDismiss fills the content position that continueToDelegate takes in the delegate
        // dialog, and variant 1 is passed here where that dialog passes 0.
        E1_2.a(
            onDismiss, null, sheetState, 0.0f, false, androidx.compose.foundation.shape.RoundedCornerShape(topStart = compose.dp(cornerRadius), topEnd = compose.dp(cornerRadius)), AppColors.sheetBackground, 0L, 0.0f, 0L,
            null, null, null,
            app.compose.snapshot.ComposeUtils.rememberComposableLambda(-573969873, ContinueSheetContent(scope, sheetState, onDismiss, continueCancellation, 1), composer),
            composer, 1572870, 3078, 7066
        )
    } else {
        composer.skipToGroupEnd()
    }
    val recomposeScope: v0_2? = composer.endRestartGroup()
    if (recomposeScope != null) {
        recomposeScope.d = CancellationDialogRestart(onDismiss, continueCancellation, changed, 3)
    }
}

fun showReminderSettingsSheet(
    sheetState: V2_2,
    onDismiss: () -> Unit,
    notificationsEnabled: Boolean,
    calendarEnabled: Boolean,
    onNotificationToggleClick: (Any?) -> Unit,
    onCalendarToggleClick: (Any?) -> Unit,
    composer: r_2,
    changed: Int
) {
    composer.startRestartGroup(584524257)
    // Slots 0–5 are sheetState, onDismiss, notificationsEnabled, calendarEnabled,
    // onNotificationToggleClick and onCalendarToggleClick.
    val dirty = changed or (if (composer.changedInstance(sheetState)) 4 else 2) or (if (composer.changed(onDismiss)) 32 else 16) or
        (if (composer.changed(notificationsEnabled)) 256 else 128) or (if (composer.changed(calendarEnabled)) 2048 else 1024) or
        (if (composer.changed(onNotificationToggleClick)) 16384 else 8192) or (if (composer.changed(onCalendarToggleClick)) 131072 else 65536)
    if (composer.shouldExecute((0x12493 and dirty) != 74898, dirty and 1)) {
        val cornerRadius = 12f
        // (dirty shr 3) and 0xe moves onDismiss from slot 1 to slot 0 for the first argument.
        // (dirty shl 6) and 0x380 moves sheetState from slot 0 to slot 2.
        E1_2.a(
            onDismiss, null, sheetState, 0.0f, false, androidx.compose.foundation.shape.RoundedCornerShape(topStart = compose.dp(cornerRadius), topEnd = compose.dp(cornerRadius)), AppColors.sheetBackground, 0L, 0.0f, 0L,
            null, null, null,
            app.compose.snapshot.ComposeUtils.rememberComposableLambda(
                -918657341,
                ReminderSheetContent(notificationsEnabled, calendarEnabled, onNotificationToggleClick, onCalendarToggleClick, onDismiss),
                composer
            ),
            composer, ((dirty shr 3) and 0xe) or 0x180000 or ((dirty shl 6) and 0x380), 3078, 7066
        )
    } else {
        composer.skipToGroupEnd()
    }
    val recomposeScope: v0_2? = composer.endRestartGroup()
    if (recomposeScope != null) {
        recomposeScope.d = b4_2(sheetState, onDismiss, notificationsEnabled, calendarEnabled, onNotificationToggleClick, onCalendarToggleClick, changed, 1)
    }
}

fun showDescriptionText(text: String, composer: r_2, changed: Int) {
    composer.startRestartGroup(474106843)
    val dirty = changed or (if (composer.changedInstance(text)) 4 else 2)
    // With a single parameter, mask 3 against 2 means text compared equal and bit 0 is clear.
    if (composer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
        val style: T_2 = AppTypography.body
        val textColor: Long = AppColors.textPrimary
        app.ui.wrappers.TextComposable.text(
            text, androidx.compose.ui.Modifier.padding(horizontal = compose.dp(40f)), textColor, 0L, null, 0L, null,
            androidx.compose.ui.text.style.TextAlign.Start, 0L, 0, false, 0, 0, null, style, composer, (dirty and 0xe) or 0x1b0, 12582912, 130040
        )
    } else {
        composer.skipToGroupEnd()
    }
    val recomposeScope: v0_2? = composer.endRestartGroup()
    if (recomposeScope != null) {
        recomposeScope.d = DescriptionTextRestart(text, changed, 0)
    }
}

fun showUrlLinkText(url: String, onUrlClick: (Any?) -> Unit, composer: r_2, changed: Int) {
    composer.startRestartGroup(322798760)
    var dirty: Int
    // url is compared only when the caller left its slot-0 bits at zero; otherwise the caller's
    // bits stand. onUrlClick in slot 1 (mask 0x30) follows the same rule below.
    if ((changed and 6) == 0) {
        dirty = (if (composer.changedInstance(url)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(onUrlClick)) 32 else 16)
    }
    if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        composer.startReplaceGroup(971967885)
        // Styled text whose link part carries the URL as an annotation.
        val annotated = O1.e_2()
        val linkLabel = af.g_2.a0(2132019238, composer)
        val fullText = af.g_2.b0(2132019237, arrayOf<Any>(linkLabel), composer)
        // The style and the annotation cover [start, end) of the label inside the formatted text,
        // which must contain the label. For example, a 4-character label at index 10 spans 10 up
        // to 14.
        val start = fullText.indexOf(linkLabel)
        val end = linkLabel.length + start
        annotated.e(fullText)
        annotated.b(
            J_2(AppColors.linkColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, Z1.l_2.c, null, 61438), start,
            end
        )
        // The tag "URL" carries url over the same range as the link style.
        annotated.a(start, "URL", url, end)
        val annotatedString: O1.h_2 = annotated.h()
        composer.endReplaceGroup()
        val modifier: d1.t_2 = androidx.compose.ui.Modifier.padding(horizontal = compose.dp(40f)).fillMaxWidth(1.0f)
        val style: T_2 = T_2.a(AppTypography.body, AppColors.textPrimary, 0L, null, null, 0L, null, 0, 0L, null, 16777214)
        // The handler is rebuilt when the annotated text differs or when onUrlClick's slot 1 reads
        // changed (32).
        val clickChanged = composer.changedInstance(annotatedString) or ((dirty and 0x70) == 32)
        var onClick = composer.rememberedValue()
        if (clickChanged || onClick == androidx.compose.runtime.Composer.Empty) {
            onClick = LinkClickHandler(annotatedString, onUrlClick, 0)
            composer.updateRememberedValue(onClick)
        }
        @Suppress("UNCHECKED_CAST")
        M_2.c(annotatedString, modifier, style, false, 0, 0, null, onClick as (Any?) -> Unit, composer, 48, 120)
    } else {
        composer.skipToGroupEnd()
    }
    val recomposeScope: v0_2? = composer.endRestartGroup()
    if (recomposeScope != null) {
        recomposeScope.d = UrlLinkTextRestart(url, onUrlClick, changed, 0)
    }
}

fun showDisableInvitationSheet(
    sheetState: V2_2,
    ctaDisableInvitation: () -> Unit,
    onDismiss: () -> Unit,
    margins: Margins,
    composer: r_2,
    changed: Int
) {
    composer.startRestartGroup(393233134)
    // The slots are sheetState 0, ctaDisableInvitation 1 and margins 3. onDismiss's slot 2 is not
    // probed.
    val dirty = changed or (if (composer.changedInstance(sheetState)) 4 else 2) or (if (composer.changed(ctaDisableInvitation)) 32 else 16) or
        (if (composer.changed(margins)) 2048 else 1024)
    if (composer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
        val density = app.compose.snapshot.ComposeUtils.consume(composer, androidx.compose.ui.platform.LocalDensity) as androidx.compose.ui.unit.Density
        val cornerRadius = 12f
        E1_2.a(
            onDismiss, null, sheetState, 0.0f, false, androidx.compose.foundation.shape.RoundedCornerShape(topStart = compose.dp(cornerRadius), topEnd = compose.dp(cornerRadius)), AppColors.sheetBackground, 0L, 0.0f, 0L,
            null, null, null,
            app.compose.snapshot.ComposeUtils.rememberComposableLambda(1051544784, InvitationActionSheetContent(ctaDisableInvitation, density, onDismiss, margins, 0), composer),
            composer, 0x180006 or ((dirty shl 6) and 0x380), 3078, 7066
        )
    } else {
        composer.skipToGroupEnd()
    }
    val recomposeScope: v0_2? = composer.endRestartGroup()
    if (recomposeScope != null) {
        recomposeScope.d = InvitationActionSheetRestart(sheetState, ctaDisableInvitation, onDismiss, margins, changed, 0)
    }
}

fun showEmptyPlaceholder(changed: Int, composer: r_2) {
    composer.startRestartGroup(682052330)
    // With no parameters, any nonzero changed is enough to run the body.
    if (composer.shouldExecute(changed != 0, changed and 1)) {
        val modifier: d1.t_2 = androidx.compose.foundation.layout.d_2.d(
            androidx.compose.foundation.layout.d_2.b(androidx.compose.ui.Modifier, 0.0f, 400f, 1), 1.0f
        )
        val horizontalAlignment: d1.i_2 = androidx.compose.ui.Alignment.CenterHorizontally
        val columnPolicy: androidx.compose.ui.layout.MeasurePolicy = p_2.a(androidx.compose.foundation.layout.Arrangement.Center, horizontalAlignment, composer, 54)
        val keyHash = composer.compositeKeyHashCode
        val compositeKey = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap: p0_2 = composer.currentCompositionLocalMap
        val materializedColumn: d1.t_2 = composer.materialize(modifier)
        val constructor: j_2 = k.b
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnPolicy, k.f)
        app.compose.snapshot.ComposeUtils.setNodeValue(composer, localMap, k.e)
        val setKeyHash: i_2 = k.g
        if (composer.inserting || composer.rememberedValue() != compositeKey) {
            app.compose.snapshot.ComposeUtils.setCompositeKeyHash(compositeKey, composer, compositeKey, setKeyHash)
        }
        app.compose.snapshot.ComposeUtils.setNodeValue(composer, materializedColumn, k.d)
        D1_2.q(6, composer)
        composer.endNode()
    } else {
        composer.skipToGroupEnd()
    }
    val recomposeScope: v0_2? = composer.endRestartGroup()
    if (recomposeScope != null) {
        recomposeScope.d = B_2(changed, 17)
    }
}

fun showItemActionSheet(
    item: BasicItem,
    onItemClicked: (Any?) -> Unit,
    onDismiss: () -> Unit,
    composer: r_2,
    changed: Int
) {
    composer.startRestartGroup(788751767)
    // Only item and onItemClicked are probed. onDismiss's slot 2 keeps the caller's bits.
    val dirty = changed or (if (composer.changed(item)) 4 else 2) or (if (composer.changed(onItemClicked)) 32 else 16)
    if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        val sheetState: V2_2 = E1_2.f(6, 2, composer, null)
        var remembered = composer.rememberedValue()
        if (remembered == androidx.compose.runtime.Composer.Empty) {
            remembered = app.compose.snapshot.ComposeUtils.createCompositionCoroutineScope(kotlin.coroutines.g_2.a, composer)
            composer.updateRememberedValue(remembered)
        }
        val scope = remembered as x_2
        val cornerRadius = 12f
        val shape: androidx.compose.foundation.shape.RoundedCornerShape = androidx.compose.foundation.shape.RoundedCornerShape(topStart = compose.dp(cornerRadius), topEnd = compose.dp(cornerRadius))
        val containerColor: Long = AppColors.itemSheetBackground
        // The content receives the x_2 instance stored above, so it is the same across passes.
        val content: Y0.b_2 = app.compose.snapshot.ComposeUtils.rememberComposableLambda(1454503029, SheetContent(item, scope, sheetState, onDismiss, onItemClicked, 5), composer)
        E1_2.a(
            onDismiss, androidx.compose.ui.Modifier, sheetState, 0.0f, false, shape, containerColor, 0L, 0.0f, 0L, null, null, null, content, composer,
            1572918, 3078, 7064
        )
    } else {
        composer.skipToGroupEnd()
    }
    val recomposeScope: v0_2? = composer.endRestartGroup()
    if (recomposeScope != null) {
        recomposeScope.d = ItemSheetRestart(item, onItemClicked, onDismiss, changed, 17)
    }
}

fun showRegretInvitationSheet(
    sheetState: V2_2,
    ctaRegretInvitation: () -> Unit,
    onDismiss: () -> Unit,
    margins: Margins,
    composer: r_2,
    changed: Int
) {
    composer.startRestartGroup(-91334652)
    // The slots are sheetState 0, ctaRegretInvitation 1 and margins 3. onDismiss's slot 2 is not
    // probed.
    val dirty = changed or (if (composer.changedInstance(sheetState)) 4 else 2) or (if (composer.changed(ctaRegretInvitation)) 32 else 16) or
        (if (composer.changed(margins)) 2048 else 1024)
    if (composer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
        val density = app.compose.snapshot.ComposeUtils.consume(composer, androidx.compose.ui.platform.LocalDensity) as androidx.compose.ui.unit.Density
        val cornerRadius = 12f
        // This passes variant 1 of InvitationActionSheetContent, while the disable sheet passes 0
        // with the same argument order.
        E1_2.a(
            onDismiss, null, sheetState, 0.0f, false, androidx.compose.foundation.shape.RoundedCornerShape(topStart = compose.dp(cornerRadius), topEnd = compose.dp(cornerRadius)), AppColors.sheetBackground, 0L, 0.0f, 0L,
            null, null, null,
            app.compose.snapshot.ComposeUtils.rememberComposableLambda(1185968486, InvitationActionSheetContent(ctaRegretInvitation, density, onDismiss, margins, 1), composer),
            composer, 0x180006 or ((dirty shl 6) and 0x380), 3078, 7066
        )
    } else {
        composer.skipToGroupEnd()
    }
    val recomposeScope: v0_2? = composer.endRestartGroup()
    if (recomposeScope != null) {
        recomposeScope.d = InvitationActionSheetRestart(sheetState, ctaRegretInvitation, onDismiss, margins, changed, 1)
    }
}

fun showAnimatedVisibilityHost(changed: Int, composer: r_2) {
    composer.startRestartGroup(-1208645885)
    if (composer.shouldExecute(changed != 0, changed and 1)) {
        androidx.compose.animation.b_2.e(true, null, null, null, null, animatedContentSlot, composer, 196614, 30)
    } else {
        composer.skipToGroupEnd()
    }
    val recomposeScope: v0_2? = composer.endRestartGroup()
    if (recomposeScope != null) {
        recomposeScope.d = B_2(changed, 18)
    }
}

fun showAllergensInfoSection(info: AllergensInfo?, onUrlClick: (Any?) -> Unit, composer: r_2, changed: Int) {
    composer.startRestartGroup(1840641960)
    var dirty: Int
    // info is compared only when the caller's slot-0 bits are zero.
    if ((changed and 6) == 0) {
        dirty = (if (composer.changedInstance(info)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(onUrlClick)) 32 else 16)
    }
    if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        // Prefer the description, then the link, then the default text.
        if (info != null && info.shownOnCheckout && info.description != null) {
            composer.startReplaceGroup(1341028608)
            // Passing changed 0 makes showDescriptionText compare the text itself.
            showDescriptionText(info.description, composer, 0)
            composer.endReplaceGroup()
        } else if (info != null && info.shownOnCheckout && info.url != null) {
            composer.startReplaceGroup(-1377663660)
            // dirty and 0x70 passes onUrlClick's slot 1 through and leaves slot 0 at zero, so url
            // gets compared.
            showUrlLinkText(info.url, onUrlClick, composer, dirty and 0x70)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(1341035660)
            // This default text appears when info is null, when it is not shownOnCheckout, or when
            // it has neither a description nor a url.
            showDescriptionText(af.g_2.a0(2132017195, composer), composer, 0)
            composer.endReplaceGroup()
        }
    } else {
        composer.skipToGroupEnd()
    }
    val recomposeScope: v0_2? = composer.endRestartGroup()
    if (recomposeScope != null) {
        recomposeScope.d = AllergensRestart(info, onUrlClick, changed, 8)
    }
}
