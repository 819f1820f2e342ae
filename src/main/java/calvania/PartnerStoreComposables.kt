/*
 * Builds a partner stores screen from composable functions that take a Composer and a change
 * bitmask directly. The screen function collects the view model's store list and loading flag as
 * State and hands them to a scaffold body beside a top bar wired to the back callback. The sheet
 * function hosts a modal bottom sheet whose body receives the list, a remembered coroutine scope,
 * the sheet state and the dismiss callback. A list function puts stores in a lazy column, and a
 * card function draws one store. Each function opens a restart group and skips its body when its
 * bits report unchanged inputs. It then registers a lambda that calls the function again with bit
 * 0 set.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)
package calvania

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import com.app.tgtg.model.remote.user.response.charity.CharityHomePartnerStore
import composition.ComposableContentLambda as ComposableLambda
import lambdas.ComposableLambdas
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import app.compose.ComposeResources
import lazylist.ListStates
import images.ImageLoaders as AsyncImages
import kotlin.coroutines.EmptyCoroutineContext
import androidx.compose.ui.layout.ContentScale
import material.BottomSheets
import material.Scaffolds
import material.SheetStates
import androidx.compose.material3.ModalBottomSheetProperties
import app.ui.wrappers.TextComposable as Texts
import androidx.compose.foundation.border
import app.compose.snapshot.ComposeUtils
import androidx.compose.runtime.Composer
import sheet.SheetLambda
import sheetbody.SheetBodyLambda
import slot.SlotLambda
import app.basket.compose.CategoryListFunction as StoreListLambda
import theme.AppColors
import theme.AppTypography
import theme.Dimens
import topbar.TopBarLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

/**
 * Holds no state of its own; its lambda fields are created once and shared by every caller.
 */
object PartnerStoreComposables {

    // Used as the drag handle of the partner stores sheet
    val sheetContentLambda = ComposableLambda(SheetLambda(13), false, -333740208)

    val headerLambda = ComposableLambda(SlotLambda(14), false, -41719273)

    val footerLambda = ComposableLambda(SlotLambda(15), false, 132528078)

    /**
     * Draws one store as a bordered full-width box. A "Partner store" pill can sit at the top
     * start, and a centred column holds the logo, name and address. Bit value 4 in changed2 marks
     * showLabel as defaulted, which forces it to true.
     */
    fun PartnerStoreCard(
        store: CharityHomePartnerStore,
        modifier: Modifier?,
        showLabel: Boolean,
        composer: Composer,
        changed: Int,
        changed2: Int
    ) {
        composer.startRestartGroup(1913687571)
        // An unchanged store contributes 2 and a changed one contributes 4; the caller's own bits
        // in changed are kept.
        val storeDirty = (if (composer.changed(store)) 4 else 2) or changed
        // 0x30 is always or-ed in, so bit 4 is set whatever modifier is passed.
        var dirty = storeDirty or 0x30
        val showLabelDefault = changed2 and 4
        if (showLabelDefault != 0) {
            // For a defaulted showLabel, 0x1b0 sets bits 4, 5, 7 and 8 without asking the
            // composer. For example, an unchanged store gives 2 or 0x1b0 = 0x1b2.
            dirty = storeDirty or 0x1b0
        } else if ((changed and 0x180) == 0) {
            // The composer is asked only when the caller's bits 7 and 8 are both clear; a changed
            // value gives 256 and an unchanged one gives 128.
            dirty = dirty or if (composer.changed(showLabel)) 256 else 128
        }
        var labelShown = showLabel
        // The body is skipped only when dirty and 0x93 equals 146: bit 0 clear and bits 1, 4 and 7
        // set. An unchanged store (2), the fixed 0x30 and an unchanged or defaulted showLabel
        // (128) give exactly that.
        val usedModifier: Modifier?
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            // The default is applied only when the body runs. changed2 reaches restarts unchanged,
            // so a restarted call applies it again.
            if (showLabelDefault != 0) {
                labelShown = true
            }
            val cardSpacing = Dimens.cardSpacing
            val companion = androidx.compose.ui.Modifier
            // Cards are separated by their own bottom padding and stretch to the full available
            // width.
            val cardModifier = companion.padding(bottom = compose.dp(cardSpacing)).fillMaxWidth(1.0f)
            val borderWidth = 1f
            val borderColor = AppColors.borderColor
            // This is a 12 dp rounded outline; the same 1 dp width and colour are reused for the
            // label pill.
            val borderedModifier = cardModifier.border(compose.dp(borderWidth), borderColor, androidx.compose.foundation.shape.RoundedCornerShape(compose.dp(12)))
            val topStart = androidx.compose.ui.Alignment.TopStart
            val boxPolicy = app.compose.layout.Layouts.boxMeasurePolicy(topStart, false)
            val boxKeyHash = composer.compositeKeyHashCode
            // Folds the 64-bit key hash into an Int by xor-ing the upper 32 bits into the lower.
            // For example, 0x1_00000002 gives 3.
            val boxHash = (boxKeyHash xor (boxKeyHash ushr 32)).toInt()
            val boxLocalMap = composer.currentCompositionLocalMap
            val boxModifier = composer.materialize(borderedModifier)
            val constructor = app.compose.layout.Layouts.Constructor
            // Each startReusableNode here is matched by an endNode further down, and nested nodes
            // close before their parent.
            composer.startReusableNode()
            // A layout node is created only while inserting; later passes reuse the existing node
            // and just update its properties.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
            ComposeUtils.set(composer, boxPolicy, setMeasurePolicy)
            val setLocalMap = app.compose.layout.Layouts.SetResolvedCompositionLocals
            ComposeUtils.set(composer, boxLocalMap, setLocalMap)
            val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
            // The key hash is written on insertion or when it differs from the stored slot value,
            // which skips the write on stable passes.
            if (composer.inserting || composer.rememberedValue() != boxHash) {
                app.compose.snapshot.ComposeUtils.setCompositeKeyHash(boxHash, composer, boxHash, setKeyHash)
            }
            val setModifier = app.compose.layout.Layouts.SetModifier
            ComposeUtils.set(composer, boxModifier, setModifier)
            val boxScope = app.compose.layout.Layouts.BoxScope
            if (labelShown) {
                // The two branches use different group keys, so toggling the label swaps whole
                // groups. The single endReplaceGroup after the if closes whichever group was
                // started.
                composer.startReplaceGroup(-1104877876)
                val alignedLabel = with(boxScope) { companion.align(topStart) }
                val smallPadding = Dimens.smallPadding
                val paddedLabel = alignedLabel.padding(all = compose.dp(smallPadding))
                val labelBackground = AppColors.labelBackground
                val circle = androidx.compose.foundation.shape.CircleShape
                // The fill and outline are applied before the inner padding, so they wrap the
                // padded text rather than sitting inside it.
                val labelModifier = paddedLabel.background(compose.color(labelBackground), circle)
                        .border(compose.dp(borderWidth), borderColor, circle
                    ).padding(horizontal = compose.dp(smallPadding), vertical = compose.dp(Dimens.tinyPadding))
                val labelPolicy = app.compose.layout.Layouts.boxMeasurePolicy(topStart, false)
                val labelKeyHash = composer.compositeKeyHashCode
                val labelHash = (labelKeyHash xor (labelKeyHash ushr 32)).toInt()
                val labelLocalMap = composer.currentCompositionLocalMap
                val labelNodeModifier = composer.materialize(labelModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                ComposeUtils.set(composer, labelPolicy, setMeasurePolicy)
                ComposeUtils.set(composer, labelLocalMap, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != labelHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(labelHash, composer, labelHash, setKeyHash)
                }
                ComposeUtils.set(composer, labelNodeModifier, setModifier)
                val labelStyle = AppTypography.labelStyle
                Texts.text(
                    "Partner store", null, AppColors.labelText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    labelStyle, composer, 390, 12582912, 131066
                )
                // This closes only the label node; the outer box stays open for the column.
                composer.endNode()
            } else {
                composer.startReplaceGroup(-1106588983)
            }
            composer.endReplaceGroup()
            // The column is centred inside the box and laid out independently of the top-start
            // label, with vertical content padding.
            val columnModifier = with(boxScope) { companion.align(androidx.compose.ui.Alignment.Center) }.padding(vertical = compose.dp(Dimens.contentPadding)).fillMaxWidth(1.0f)
            val centerHorizontally = androidx.compose.ui.Alignment.CenterHorizontally
            val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(Arrangement.Center, centerHorizontally, composer, 54)
            val columnKeyHash = composer.compositeKeyHashCode
            val columnHash = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
            val columnLocalMap = composer.currentCompositionLocalMap
            val columnNodeModifier = composer.materialize(columnModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            ComposeUtils.set(composer, columnPolicy, setMeasurePolicy)
            ComposeUtils.set(composer, columnLocalMap, setLocalMap)
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                app.compose.snapshot.ComposeUtils.setCompositeKeyHash(columnHash, composer, columnHash, setKeyHash)
            }
            ComposeUtils.set(composer, columnNodeModifier, setModifier)
            val circle = androidx.compose.foundation.shape.CircleShape
            val logoModifier =
                companion.clip(circle).size(compose.dp(40f)).background(compose.color(AppColors.background), RectangleShape)
                .border(compose.dp(borderWidth), AppColors.logoBorder, circle
            )
            // Loads store.logo cropped to fill the circle, with a drawable painter resource passed
            // alongside the URL.
            AsyncImages.asyncImage(
                store.logo, null, logoModifier, ComposeResources.painterResource(2131231973, 6, composer), null, null, null,
                ContentScale.Crop, 0.0f, null, composer, 48, 6, 31728
            )
            val name = store.name
            val titleStyle = AppTypography.titleStyle
            val textColor = AppColors.textPrimary
            Texts.text(
                name, companion.padding(top = compose.dp(Dimens.smallPadding)),
                textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 432,
                12582912, 131064
            )
            // The address has no modifier and uses the body style, directly under the padded name.
            Texts.text(
                store.address, null, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                AppTypography.bodyStyle, composer, 384, 12582912, 131066
            )
            // The first endNode closes the column and the second closes the outer box.
            composer.endNode()
            composer.endNode()
            // On the executed path, the restart lambda receives the bare Modifier companion.
            usedModifier = companion
        } else {
            // When skipped, the slots stay untouched and the caller's modifier is kept for
            // restarts.
            composer.skipToGroupEnd()
            usedModifier = modifier
        }
        val scopeUpdateScope = composer.endRestartGroup()
        // Null means no restart scope exists, so no lambda is registered.
        if (scopeUpdateScope != null) {
            // Restarts pass changed or 1. Bit 0 then makes dirty and 0x93 differ from 146, so a
            // restart always runs the body.
            scopeUpdateScope.updateScope { nextComposer: Composer, _: Int ->
                PartnerStoreCard(store, usedModifier, labelShown, nextComposer, changed or 1, changed2)
            }
        }
    }

    /**
     * Shows a white modal bottom sheet padded from the top. Its body is built from the store list,
     * a remembered coroutine scope, the sheet state and onDismiss.
     */
    fun CalvaNiaSheet(
        calvaNia: List<CharityHomePartnerStore>,
        onDismiss: () -> Unit,
        modifier: Modifier?,
        composer: Composer,
        changed: Int
    ) {
        composer.startRestartGroup(-1616256229)
        // 0x180 is always added. With the list unchanged (2) and onDismiss unchanged (16), dirty
        // is 0x192, and 0x192 and 0x93 = 146, so the body is skipped unless bit 0 is set.
        val dirty = changed or
            (if (composer.changedInstance(calvaNia)) 4 else 2) or
            (if (composer.changedInstance(onDismiss)) 32 else 16) or
            0x180
        val usedModifier: Modifier?
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            // The sheet state is remembered, so it survives recomposition and the same instance
            // reaches both the sheet and its body.
            val sheetState = SheetStates.remember(6, 2, composer, null)
            // The scope is created only on the first pass, while the slot still holds
            // Composer.Empty, and is reused on every later pass.
            var remembered = composer.rememberedValue()
            if (remembered == androidx.compose.runtime.Composer.Empty) {
                remembered = ComposeUtils.createScope(EmptyCoroutineContext, composer)
                composer.updateRememberedValue(remembered)
            }
            val coroutineScope = remembered as CoroutineScope
            val properties = ModalBottomSheetProperties()
            val sheetTopPadding = Dimens.sheetTopPadding
            val companion = androidx.compose.ui.Modifier
            val sheetModifier = companion.padding(top = compose.dp(sheetTopPadding))
            val containerColor = Color.White
            // Remembered under a fixed key, this wraps a body that receives the list, scope, sheet
            // state and dismiss callback.
            val content = app.compose.snapshot.ComposeUtils.rememberComposableLambda(
                1202272253,
                SheetBodyLambda(calvaNia, coroutineScope, sheetState, onDismiss, 11),
                composer
            )
            // (dirty shr 3) and 0xe moves the onDismiss bits down for the sheet's first parameter,
            // so 16 becomes 2 and 32 becomes 4. 0x180000 is fixed.
            BottomSheets.modalSheet(
                onDismiss, sheetModifier, sheetState, 0.0f, false, null, containerColor, 0L, 0.0f, 0L,
                sheetContentLambda, null, properties, content, composer,
                ((dirty shr 3) and 0xe) or 0x180000, 3462, 3000
            )
            usedModifier = companion
        } else {
            composer.skipToGroupEnd()
            usedModifier = modifier
        }
        val scopeUpdateScope = composer.endRestartGroup()
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope { nextComposer: Composer, _: Int ->
                CalvaNiaSheet(calvaNia, onDismiss, usedModifier, nextComposer, changed or 1)
            }
        }
    }

    /**
     * Lays the stores out in a lazy column with horizontal content padding. Its parameter order
     * (changed, composer, modifier, list) differs from the other functions here.
     */
    fun PartnerStoreList(
        changed: Int,
        composer: Composer,
        modifier: Modifier,
        list: List<CharityHomePartnerStore>
    ) {
        composer.startRestartGroup(-2075029822)
        val dirty = (if (composer.changedInstance(list)) 4 else 2) or
            changed or
            (if (composer.changed(modifier)) 32 else 16)
        // Skips when dirty and 0x13 equals 18, that is, with the list instance unchanged (2), the
        // modifier unchanged (16) and bit 0 clear.
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            val paddedModifier = modifier.padding(horizontal = compose.dp(Dimens.contentPadding))
            // The item content is rebuilt only when the list instance changes or nothing is
            // remembered yet. A new list with equal contents still counts as changed.
            val listChanged = composer.changedInstance(list)
            var content = composer.rememberedValue()
            if (listChanged || content == androidx.compose.runtime.Composer.Empty) {
                content = StoreListLambda(list, 4)
                composer.updateRememberedValue(content)
            }
            // Only the padded modifier and the remembered content are supplied; the other options
            // stay null or false.
            ListStates.lazyColumn(
                paddedModifier, null, null, null, null, null, false, null, content as Function1<*, *>,
                composer, 0, 510
            )
        } else {
            composer.skipToGroupEnd()
        }
        val scopeUpdateScope = composer.endRestartGroup()
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope { nextComposer: Composer, _: Int ->
                PartnerStoreList(changed or 1, nextComposer, modifier, list)
            }
        }
    }

    /**
     * Fills the screen with a scaffold on the app background. The top bar is built around
     * onBackPressed, and the body gets both collected states.
     */
    fun CalvaNiaScreen(
        viewModel: CalvaNiaViewModel,
        onBackPressed: () -> Unit,
        composer: Composer,
        changed: Int
    ) {
        composer.startRestartGroup(-197033850)
        val dirty = changed or
            (if (composer.changedInstance(viewModel)) 4 else 2) or
            (if (composer.changedInstance(onBackPressed)) 32 else 16)
        // Skips when the view model (2) and the callback (16) are unchanged and bit 0 is clear.
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            // Both flows are passed on as State objects rather than values, so their reads happen
            // inside the body lambda.
            val calvaNiaState = ComposeUtils.collectAsState(viewModel.calvaNia, composer, 0)
            val loadingState = ComposeUtils.collectAsState(viewModel.loading, composer, 0)
            val fillModifier = androidx.compose.ui.Modifier.fillMaxSize()
            val background = AppColors.background
            Scaffolds.scaffold(
                fillModifier,
                app.compose.snapshot.ComposeUtils.rememberComposableLambda(-1867796406, TopBarLambda(26, onBackPressed), composer),
                null, null, null, 0, background, 0L, null,
                app.compose.snapshot.ComposeUtils.rememberComposableLambda(1427295573, ScreenLambda(28, loadingState, calvaNiaState), composer),
                composer, 806879286, 444
            )
        } else {
            composer.skipToGroupEnd()
        }
        val scopeUpdateScope = composer.endRestartGroup()
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope { nextComposer: Composer, _: Int ->
                CalvaNiaScreen(viewModel, onBackPressed, nextComposer, changed or 1)
            }
        }
    }
}
