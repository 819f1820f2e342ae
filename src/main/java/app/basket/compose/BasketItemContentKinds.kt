/*
 * Draws a full-width card: a header image with a close control, a title and a message that depend
 * on a count, and a primary and a secondary button. It does this by driving the Composer directly.
 * The extension reads the receiver's item, basketManager, callback, action and count, and takes
 * the scope, composer and changed flags from its three arguments. It nests three layout nodes
 * (outer box, column, header box), each opened with the same sequence of measure policy,
 * composition locals, key hash and modifier, and each closed in reverse order. The button
 * callbacks are wrapped once and remembered across recompositions.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.basket.compose

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.materialize
import androidx.compose.ui.layout.MeasurePolicy as X_2
import M0.x2_2
import O1.T_2
import Q0.V_2
import actions.ActionInvoker
import basketdialog.DialogComposables
import theme.AppColors
import theme.AppTypography
import theme.ButtonSize
import theme.ButtonTextWeight
import theme.Dimens
import buttons.Buttons
import androidx.compose.ui.Modifier as t_2

/*
 * BasketItemContent's mode that no file of the tree starts: a card with a title, a message and two buttons, over
 * classes that no file declares (ActionInvoker, DialogComposables, Buttons, ButtonTextWeight) and library
 * composables under missing names. Left out of the build (build/excluded.txt): BasketItemContent holds the mode
 * that the tree starts.
 */
internal fun BasketItemContent.basketItemContentKind(o: Any?, o1: Any?, o2: Any?) {
            // Each receiver property is cast to a nullable type, so a null passes through, while a
            // non-null value of another type throws ClassCastException; adds and cost later become
            // the message's second and third format arguments.
            val adds = item as String?
            val cost = basketManager as String?
            val function0 = callback as Function0<*>?
            val function1 = action as Function0<*>?
            val scope = o as p0.r_2
            val composer = o1 as androidx.compose.runtime.Composer
            // Worked example: a changed of 0x12 gives 0x12 and 0x11 = 0x10 = 16, so the body is
            // skipped; 0x13 gives 17, so it runs.
            val changed = o2 as Int
            // The check is false only when (changed and 0x11) is exactly 16. Then composer.skipToGroupEnd()
            // runs and nothing below is drawn.
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                val companion = androidx.compose.ui.Modifier
                // The outer box fills the width, wraps its content's height and stacks its
                // children from TopStart.
                val outerBoxModifier: t_2 = companion.fillMaxWidth(1.0f).wrapContentHeight()
                val topStart = androidx.compose.ui.Alignment.TopStart
                val outerBoxPolicy: X_2 = app.compose.layout.Layouts.boxMeasurePolicy(topStart, false)
                val outerHash = composer.compositeKeyHashCode
                // Folds the 64-bit compositeKeyHashCode into an Int by xoring its high half into
                // its low half: 0x0000000100000002 gives 1 xor 2 = 3.
                val outerKey = (outerHash xor (outerHash ushr 32)).toInt()
                val outerLocals = composer.currentCompositionLocalMap
                val outerMaterialized = composer.materialize(outerBoxModifier)
                val nodeFactory = app.compose.layout.Layouts.Constructor
                // When inserting, the first composition creates the node; otherwise useNode takes
                // the node that already exists, so recomposition reuses it instead of building a
                // new one.
                composer.startReusableNode()
                // This open sequence repeats for the column and the header. Three nodes are opened
                // and each needs a matching composer.endNode(), at the header end and twice at the
                // end.
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                // The node's measure policy, composition locals, key hash and modifier are set in
                // this order, each handed to setNodeValue with its setter.
                val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, outerBoxPolicy, setMeasurePolicy)
                val setLocals = app.compose.layout.Layouts.SetResolvedCompositionLocals
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, outerLocals, setLocals)
                val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                // The key hash is written only on first insertion, or when the remembered value
                // differs from the key just computed.
                if (composer.inserting || composer.rememberedValue() != outerKey) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(outerKey, composer, outerKey, setKeyHash)
                }
                val setModifier = app.compose.layout.Layouts.SetModifier
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, outerMaterialized, setModifier)

                // Column holding the header, the texts and the buttons
                val columnBase = companion.fillMaxWidth(1.0f).wrapContentHeight()
                val paddingM = Dimens.paddingM
                val paddingS = Dimens.paddingS
                // Horizontal padding is paddingM and vertical padding is paddingS.
                val columnModifier = columnBase.padding(start = compose.dp(paddingM), top = compose.dp(paddingS), end = compose.dp(paddingM), bottom = compose.dp(paddingS))
                // The column stacks its children from the top and aligns them to the start edge.
                val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                val columnHash = composer.compositeKeyHashCode
                val columnKey = (columnHash xor (columnHash ushr 32)).toInt()
                val columnLocals = composer.currentCompositionLocalMap
                val columnMaterialized = composer.materialize(columnModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnPolicy, setMeasurePolicy)
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != columnKey) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(columnKey, composer, columnKey, setKeyHash)
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnMaterialized, setModifier)

                // Header box with the image and the close button
                val headerModifier = companion.fillMaxWidth(1.0f).wrapContentHeight()
                val headerPolicy: X_2 = app.compose.layout.Layouts.boxMeasurePolicy(topStart, false)
                val headerHash = composer.compositeKeyHashCode
                val headerKey = (headerHash xor (headerHash ushr 32)).toInt()
                val headerLocals = composer.currentCompositionLocalMap
                val headerMaterialized = composer.materialize(headerModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, headerPolicy, setMeasurePolicy)
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, headerLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != headerKey) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(headerKey, composer, headerKey, setKeyHash)
                }
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, headerMaterialized, setModifier)
                // Although named topCenter, this is Alignment.Center, so the image sits in the
                // middle of the header box.
                val topCenter = androidx.compose.ui.Alignment.Center
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val imageModifier: t_2 = boxScope.a(companion, topCenter)
                I.p_2.e(app.compose.ComposeResources.painterResource(2131231563, 6, composer), null, imageModifier, null, null, 0.0f, null, composer, 48, 120)
                // The close control is a 24 dp square placed at the header box's TopEnd, over the
                // image.
                val closeModifier: t_2 = boxScope.a(companion.size(compose.dp(24.0f)), androidx.compose.ui.Alignment.TopEnd)
                val closeChanged = composer.changedInstance(function0)
                // The wrapped action lives in the composer's slot. It is rebuilt only when
                // function0 is a different instance (changedInstance) or when the slot still holds
                // Composer.Empty, as on first composition. Otherwise the remembered wrapper is
                // reused.
                var closeAction = composer.rememberedValue()
                val empty: V_2 = androidx.compose.runtime.Composer.Empty
                if (closeChanged || closeAction === empty) {
                    closeAction = ActionInvoker(5, function0)
                    composer.updateRememberedValue(closeAction)
                }
                x2_2.h(closeAction as Function0<*>, closeModifier, false, null, null, DialogComposables.closeIconContent, composer, 1572864, 60)
                // Closes the header box, so the title, message and buttons that follow become
                // children of the column.
                composer.endNode()

                val titleModifier = companion.fillMaxWidth(1.0f).wrapContentHeight()
                val quantity = count
                // The title's resource is resolved with quantity, which is the receiver's count.
                val title = af.g_2.T(2131886093, quantity, composer)
                val titleStyle: T_2 = AppTypography.title
                n4_2.b(
                    title, titleModifier, AppColors.textPrimary, 0L, null, 0L, null, Z1.k(3), 0L, 0, false, 0, 0, null,
                    titleStyle, composer, 432, 12582912, 130040,
                )
                val messageModifier = companion.fillMaxWidth(1.0f).wrapContentHeight().padding(top = compose.dp(paddingM))
                // The message is resolved with quantity and formatted with quantity, adds and
                // cost, in that order.
                val message = af.g_2.U(2131886092, quantity, arrayOf<Any?>(quantity, adds, cost), composer)
                val messageStyle: T_2 = AppTypography.body
                n4_2.b(
                    message, messageModifier, AppColors.textSecondary, 0L, null, 0L, null, Z1.k(3), 0L, 0, false, 0, 0, null,
                    messageStyle, composer, 432, 12582912, 130040,
                )

                val fullWidth = companion.fillMaxWidth(1.0f)
                val centerHorizontally = androidx.compose.ui.Alignment.CenterHorizontally
                // The primary button is centred horizontally and set paddingL below the message.
                val primaryModifier = d1.p_2.o(centerHorizontally, fullWidth).padding(top = compose.dp(Dimens.paddingL))
                val primaryText = af.g_2.a0(2132017341, composer)
                // Both buttons share the REGULAR size and the MEDIUM text weight.
                val size = ButtonSize.REGULAR
                val weight = ButtonTextWeight.MEDIUM
                // Like the close control, the primary button runs function0 (the receiver's
                // callback), but wrapped under ActionInvoker mode 6 rather than 5.
                val primaryChanged = composer.changedInstance(function0)
                var primaryAction = composer.rememberedValue()
                if (primaryChanged || primaryAction === empty) {
                    primaryAction = ActionInvoker(6, function0)
                    composer.updateRememberedValue(primaryAction)
                }
                Buttons.primaryButton(
                    primaryModifier, primaryText, null, size, weight, false, false, null, null,
                    primaryAction as Function0<*>, composer, 27648, 484,
                )
                val secondaryModifier = d1.p_2.o(centerHorizontally, companion.fillMaxWidth(1.0f)).padding(top = compose.dp(paddingM))
                val secondaryText = af.g_2.a0(2132017342, composer)
                // Only the secondary button runs function1 (the receiver's action), wrapped under
                // mode 7.
                val secondaryChanged = composer.changedInstance(function1)
                var secondaryAction = composer.rememberedValue()
                if (secondaryChanged || secondaryAction === empty) {
                    secondaryAction = ActionInvoker(7, function1)
                    composer.updateRememberedValue(secondaryAction)
                }
                Buttons.secondaryButton(
                    secondaryModifier, secondaryText, null, size, weight, false,
                    secondaryAction as Function0<*>, composer, 27648, 0, 996,
                )
                // Closes the column and then the outer box; together with the header's close,
                // these balance the three startReusableNode calls.
                composer.endNode()
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
}
