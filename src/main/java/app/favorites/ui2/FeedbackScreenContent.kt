/*
 * Builds the body of the favorites screen from the padding handed in. The first part is a
 * pull-to-refresh box holding a lazy list and its indicator, followed by optional parts for a
 * confirm dialog, a bottom sheet, a pending error and a loading spinner. Each callback and effect
 * block is remembered in a composer slot and rebuilt when the values it is checked against change,
 * mostly the viewModel and the context. Boolean states decide which optional parts are drawn. Two
 * effects are launched, one keyed on the list state and one on the toggle value.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.favorites.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.materialize

import androidx.compose.material3.SheetState as V2_2
import androidx.compose.runtime.State as Y0_2
import androidx.compose.runtime.MutableState as Z_2
import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.app.tgtg.model.local.GenericErrors
import confirmation.ConfirmAction
import dialogs.Dialogs
import effects.ContextStateEffect
import effects.ListStateEffect
import app.ui.error.ErrorViews
import handlers.DismissAction
import kotlin.jvm.internal.Ref
import refresh.RefreshAction
import theme.AppColors
import app.favorites.ui.FavoritesViewModel
import app.favorites.ui2.DiscoverLambda as FavoritesListContent

/**
 * Keeps every value the body needs as a field, since invoke receives only the padding, the
 * composer and the flags. isRefreshing, showConfirmDialog, showSheet, showLoading and toggleState
 * are read through value and cast to Boolean, so each must hold one.
 */
@OptIn(ExperimentalMaterial3Api::class)
class FeedbackScreenContent(
    viewModel: FavoritesViewModel, context: Context, refreshState: PullToRefreshState, sheetState: V2_2,
    pendingError: Ref.ObjectRef<GenericErrors?>, isRefreshing: Y0_2<*>, itemsState: Y0_2<*>,
    primaryItemAction: Function1<Any?, Unit>, secondaryItemAction: Function1<Any?, Unit>, contentState: Y0_2<*>, headerState: Y0_2<*>,
    listAction: Function0<Unit>, showConfirmDialog: Z_2<*>, showSheet: Z_2<*>, toggleState: Y0_2<*>, showLoading: Y0_2<*>
) : kotlin.Function3<Any?, Any?, Any?, Any> {
    val viewModel: FavoritesViewModel = viewModel
    val context: Context = context
    val refreshState: PullToRefreshState = refreshState
    val sheetState: V2_2 = sheetState
    /**
     * Holds at most one error waiting to be shown. invoke sets element back to null right after
     * composing it.
     */
    val pendingError: Ref.ObjectRef<GenericErrors?> = pendingError
    val isRefreshing: Y0_2<*> = isRefreshing
    val itemsState: Y0_2<*> = itemsState
    val primaryItemAction: Function1<Any?, Unit> = primaryItemAction
    val secondaryItemAction: Function1<Any?, Unit> = secondaryItemAction
    val contentState: Y0_2<*> = contentState
    val headerState: Y0_2<*> = headerState
    val listAction: Function0<Unit> = listAction
    val showConfirmDialog: Z_2<*> = showConfirmDialog
    val showSheet: Z_2<*> = showSheet
    val toggleState: Y0_2<*> = toggleState
    val showLoading: Y0_2<*> = showLoading

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // p1 must be PaddingValues and p2 a Composer, or the casts throw.
        val paddingValues = p1 as PaddingValues
        val composer = p2 as androidx.compose.runtime.Composer
        var changed = p3 as Int
        // When bits 1–2 of changed are both 0, they are filled from the padding check: 4 if
        // composer.changedInstance(paddingValues) is true, 2 otherwise. For example, changed = 0 becomes 4 or 2.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changedInstance(paddingValues)) 4 else 2
        }
        // A skip is allowed only when the masked bits equal 18. For example, changed = 16 with the
        // padding check giving 2 becomes 18 and may skip, while 20 masks to 16 and runs.
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
            val lazyListState = compose.composeValue(composer) { rememberLazyListState() }
            val listStateChanged = composer.changedInstance(lazyListState)
            val viewModel = this.viewModel
            // The checks are chained with the non-short-circuit or, so each changed call runs and
            // reads its slot on every pass, even after an earlier check reports a change.
            val viewModelChanged = listStateChanged or composer.changed(viewModel)
            val context = this.context
            val effectKeysChanged = viewModelChanged or composer.changed(context)
            var listEffect = composer.rememberedValue()
            // Fetched once and compared by identity in every remember check below.
            val empty = androidx.compose.runtime.Composer.Empty
            if (effectKeysChanged || listEffect === empty) {
                listEffect = ListStateEffect(lazyListState, viewModel, context, null, 20)
                composer.updateRememberedValue(listEffect)
            }
            // The list state is passed as the effect key together with the remembered block.
            app.compose.snapshot.ComposeUtils.launchedEffect(composer, lazyListState, listEffect as Function2<*, *, *>)
            val backgroundColor = AppColors.background
            val rectangleShape = RectangleShape
            val modifier = androidx.compose.ui.Modifier
            // The background is applied before the padding, so it also covers the padded area.
            // fillMaxSize is appended after both.
            val paddedModifier = modifier.background(compose.color(backgroundColor), rectangleShape).padding(paddingValues)
            val fillMaxSize = Modifier.fillMaxSize()
            val contentModifier = paddedModifier.then(fillMaxSize)
            val isRefreshing = this.isRefreshing
            val refreshing = isRefreshing.value as Boolean
            // Keyed on the viewModel and the context only. The refreshing flag is read separately
            // from isRefreshing and passed directly.
            val refreshKeysChanged = composer.changed(viewModel) or composer.changed(context)
            var onRefresh = composer.rememberedValue()
            if (refreshKeysChanged || onRefresh === empty) {
                onRefresh = RefreshAction(17, viewModel, context)
                composer.updateRememberedValue(onRefresh)
            }
            val refreshAction = onRefresh as () -> Unit
            val refreshState = this.refreshState
            val refreshModifier = contentModifier.pullToRefresh(refreshing, refreshState, onRefresh = refreshAction)
            val measurePolicy = app.compose.layout.Layouts.boxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
            // Compound key hash folded to an int, used to tag the emitted node
            val keyHash = composer.compositeKeyHashCode
            val compoundKey = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materialize(refreshModifier)
            val constructor = app.compose.layout.Layouts.Constructor
            // Opens the box that holds the list and the indicator. It is closed by the endNode
            // after the indicator, before any dialog, sheet, error or spinner is emitted.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            app.compose.snapshot.ComposeUtils.setNodeValue(composer, measurePolicy, app.compose.layout.Layouts.SetMeasurePolicy)
            app.compose.snapshot.ComposeUtils.setNodeValue(composer, localMap, app.compose.layout.Layouts.SetResolvedCompositionLocals)
            val setCompoundKey = app.compose.layout.Layouts.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != compoundKey) {
                app.compose.snapshot.ComposeUtils.setCompositeKeyHash(compoundKey, composer, compoundKey, setCompoundKey)
            }
            app.compose.snapshot.ComposeUtils.setNodeValue(composer, materialized, app.compose.layout.Layouts.SetModifier)
            // The list content is checked against seven values: viewModel, itemsState, both item
            // actions, contentState, headerState and listAction. showConfirmDialog and showSheet
            // are passed in but are not among them.
            val contentViewModelChanged = composer.changed(viewModel)
            val itemsState = this.itemsState
            val itemsChanged = contentViewModelChanged or composer.changedInstance(itemsState)
            val primaryItemAction = this.primaryItemAction
            val primaryChanged = itemsChanged or composer.changedInstance(primaryItemAction)
            val secondaryItemAction = secondaryItemAction
            val secondaryChanged = primaryChanged or composer.changedInstance(secondaryItemAction)
            val contentState = contentState
            val contentChanged = secondaryChanged or composer.changedInstance(contentState)
            val headerState = this.headerState
            val headerChanged = contentChanged or composer.changedInstance(headerState)
            val listAction = this.listAction
            val contentKeysChanged = headerChanged or composer.changedInstance(listAction)
            var listContent = composer.rememberedValue()
            val showConfirmDialog = this.showConfirmDialog
            val showSheet = this.showSheet
            if (contentKeysChanged || listContent === empty) {
                listContent = FavoritesListContent(viewModel, primaryItemAction, secondaryItemAction, itemsState, contentState, headerState, showConfirmDialog, showSheet, listAction, 0)
                composer.updateRememberedValue(listContent)
            }
            // The list is emitted first and the indicator second, so inside the box the indicator
            // is drawn above the list.
            compose.callComposable(composer) { LazyColumn(fillMaxSize, lazyListState, content = listContent as LazyListScope.() -> Unit) }
            val indicatorModifier = modifier.fillMaxWidth().wrapContentWidth(Alignment.CenterHorizontally)
            // The indicator reads isRefreshing.value again instead of using refreshing.
            compose.callComposable(composer) { PullToRefreshDefaults.Indicator(refreshState, isRefreshing.value as Boolean, indicatorModifier) }
            composer.endNode()
            val dialogVisible = showConfirmDialog.value as Boolean
            val toggleState = this.toggleState
            // Each conditional block below opens with composer.W in both branches and ends with
            // one composer.endReplaceGroup(). The empty branches share 28854758.
            if (dialogVisible) {
                composer.startReplaceGroup(38715734)
                val titleRes: Int? = 2132019024
                // The confirm wrapper captures viewModel, showConfirmDialog and toggleState but is
                // rebuilt only when viewModel changes. The dismiss wrapper below is checked
                // against the same single key.
                val confirmKeyChanged = composer.changed(viewModel)
                var onConfirm = composer.rememberedValue()
                if (confirmKeyChanged || onConfirm === empty) {
                    onConfirm = ConfirmAction(viewModel, showConfirmDialog, toggleState, 12)
                    composer.updateRememberedValue(onConfirm)
                }
                val confirmAction = onConfirm as () -> Unit
                val confirmRes: Int? = 2132019025
                val dismissKeyChanged = composer.changed(viewModel)
                var onDismiss = composer.rememberedValue()
                if (dismissKeyChanged || onDismiss === empty) {
                    onDismiss = StateAction(viewModel, showConfirmDialog, 2)
                    composer.updateRememberedValue(onDismiss)
                }
                Dialogs.confirmDialog(null, titleRes, null, null, 2132019026, 0L, confirmAction, confirmRes, onDismiss as () -> Unit, 0L, 0L, null,
                    null, null, composer, 12607536, 0, 15917)
            } else {
                composer.startReplaceGroup(28854758)
            }
            composer.endReplaceGroup()
            if (showSheet.value as Boolean) {
                composer.startReplaceGroup(39445257)
                // notificationsEnabled() is read again on every pass while the sheet is shown.
                val enabled = viewModel.notificationRepository.notificationsEnabled()
                var onSheetDismiss = composer.rememberedValue()
                // No key is checked, so the DismissAction is built once for this slot and reused
                // on later passes while the sheet group remains.
                if (onSheetDismiss === empty) {
                    onSheetDismiss = DismissAction(showSheet, 24)
                    composer.updateRememberedValue(onSheetDismiss)
                }
                val sheetDismissAction = onSheetDismiss as () -> Unit
                // The sheet receives the notification flag read on this pass and the dismiss
                // wrapper tied to showSheet.
                ScreenRenderer.bottomSheet(sheetState, enabled, sheetDismissAction, composer, 384)
            } else {
                composer.startReplaceGroup(28854758)
            }
            composer.endReplaceGroup()
            val pendingError = this.pendingError
            // element is read once. A non-null error is composed and the holder is then cleared in
            // the same pass. Ref.ObjectRef is a plain holder, so clearing it does not by itself
            // request another pass.
            val error = pendingError.element
            if (error == null) {
                composer.startReplaceGroup(39742453)
            } else {
                composer.startReplaceGroup(39742454)
                ErrorViews.errorView(error, null, null, composer, 0, 6)
                // The error is shown once, then cleared
                pendingError.element = null
            }
            composer.endReplaceGroup()
            // Unlike the blocks above, each branch here closes its own group. Either way, exactly
            // one group is opened and closed.
            if (showLoading.value as Boolean) {
                composer.startReplaceGroup(39845250)
                compose.callComposable(composer) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                }
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(28854758)
                composer.endReplaceGroup()
            }
            // toggled is the key passed to launchedEffect, while the block is rebuilt only when
            // the context changes. For example, a flip from false to true hands launchedEffect a
            // new key with the same stored block.
            val toggled = toggleState.value as Boolean
            val contextChanged = composer.changed(context)
            var toggleEffect = composer.rememberedValue()
            if (contextChanged || toggleEffect === empty) {
                toggleEffect = ContextStateEffect(context, toggleState, null, 17)
                composer.updateRememberedValue(toggleEffect)
            }
            app.compose.snapshot.ComposeUtils.launchedEffect(composer, toggled, toggleEffect as Function2<*, *, *>)
        } else {
            // When skipped, nothing above runs, so no effect, dialog or error check happens on
            // this pass.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
