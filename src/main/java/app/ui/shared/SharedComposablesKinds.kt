
/*
 * Compose screens and plain helpers. ItemListSection draws a sticky header (ItemDetailTopBar and
 * ItemSectionTabs) over an item's lazy list: it derives the section in view from the list's scroll
 * state and scrolls to a tapped section. MainScreen hosts the recipe generator's navigation graph,
 * sends both system and top-bar back through handleBackNavigation, and asks for camera permission
 * through rememberActivityLauncher. LazyListLayout binds one LazyListState to a LazyLayout's item
 * provider, measuring, semantics and scrolling. The rest stand alone: matching views against a
 * path of components, choosing delivery and pickup texts by day, caching a database wrapper,
 * logging a task, and a bubble-shaped tooltip.
 */
package app.ui.shared

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.ActivityResultLauncherHolder
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.camera.camera2.internal.compat.workaround.TemplateParamsOverride
import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.StreamSpec
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.LazyListBeyondBoundsState
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListItemProviderImpl
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayout
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy
import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap
import androidx.compose.foundation.lazy.layout.StickyItemsPlacement
import androidx.compose.foundation.lazy.layout.lazyLayoutBeyondBoundsModifier
import androidx.compose.foundation.lazy.layout.lazyLayoutSemantics
import androidx.compose.foundation.lazy.measureLazyList
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.scrollingContainer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalGraphicsContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.LocalScrollCaptureInProgress
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper.DBRefHolder
import actions.TopBarAction
import analytics.AnalyticsEvent
import analyticsparams.AnalyticsParam
import analyticsparams.StringParameter
import buttons.PrimaryButton
import callbacks.ClickHandler
import com.app.tgtg.model.remote.DailyReminder
import com.app.tgtg.model.remote.PushNotificationsSettings
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.order.OrderType
import com.facebook.appevents.codeless.CodelessMatcher.MatchedView
import com.facebook.appevents.codeless.internal.PathComponent
import com.facebook.appevents.codeless.internal.ViewHierarchy
import com.facebook.internal.Utility
import coil.compose.rememberAsyncImagePainter
import com.google.common.util.concurrent.ListenableFuture
import app.order.ui2.OrderComponents
import contracts.PermissionContract
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import dialogs.ConfirmationDialog
import dialogs.InfoSnackbar
import display.dpToPx
import favorites.FavoriteIcon
import app.experiment.formatDistance
import gallery.SuspendingHandler
import itemdetail.ContentBinding
import itemnotifications.ItemNotificationViewModel
import items.ItemHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import notifications.DailyReminderSetting
import notifications.NotificationSettingsViewModel
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import orders.OrderState
import app.dispatch2.PanelSide
import app.feature.recipegenerator.DateSelectionHandler
import recipes.LimitError
import recipes.recipeNavGraph
import recipeui.RecipeTopBar
import routes.CameraRoute
import routes.EditRoute
import routes.OverviewRoute
import routes.RecipeRoute
import routes.ReviewRoute
import settings.SettingSwitchRow
import app.coroutine2.ItemLoaded
import theme.AppColors
import theme.AppTypography
import theme.ButtonSize
import theme.ButtonType
import theme.Dimens
import tooltip.TooltipContent
import tooltip.TooltipState
import topbar.AppTopBar
import app.experiment.DateFormatter
import util.findActivity
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.logging.Logger
import kotlin.coroutines.CoroutineContext
import kotlin.math.ceil
import kotlin.math.ln
import kotlin.math.roundToInt
import androidx.camera.core.Logger as CameraLogger

// SharedComposables' functions that the tree does not call: copies of libraries' own code (OkHttp's task log,
// Facebook's view matcher, the SQLite framework's wrapped database, Activity Result's launcher, Compose's lazy list
// layout) under renamed or internal members, and screens over classes that no file declares (item sections and
// status labels, notification subscription card, contact support, order image, the recipe generator's main screen).
// Left out of the build (build/excluded.txt): SharedComposables.kt holds what the tree calls.

@Composable
fun ItemSectionTabs(sections: List<ContentBinding>, selectedKey: String?, onSectionSelected: (ContentBinding) -> Unit) {
    // The tabs sit in one horizontally scrolling row, so any number of sections fits.
    // Alignment.Top keeps the labels level, because only the selected tab's column is 2 dp taller
    // from its underline.
    Row(
        modifier = Modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        for (section in sections) {
            // A tab counts as selected only when its key equals selectedKey. A null selectedKey,
            // such as when no section item is visible, leaves every tab plain and without an
            // underline.
            val selected = selectedKey == section.key
            val color = if (selected) AppColors.primary else AppColors.textSecondary
            // IntrinsicSize.Max makes the column as wide as its widest child, the padded label.
            // The fillMaxWidth underline below therefore spans exactly the label's width.
            Column(Modifier.width(IntrinsicSize.Max)) {
                // Only the label is clickable, not the whole column. It is kept to one centred
                // line.
                Text(
                    text = stringResource(section.titleRes),
                    modifier = Modifier
                        .padding(start = Dimens.spacingSm, end = Dimens.spacingSm, bottom = Dimens.spacingSm)
                        .clickable { onSectionSelected(section) },
                    color = color,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = AppTypography.tabLabel,
                )
                // Only the selected tab draws this 2 dp bar, rounded at its top corners alone so
                // it reads as a tab marker resting on the row's bottom.
                if (selected) {
                    Spacer(
                        Modifier
                            .fillMaxWidth()
                            .height(2.dp)
                            .background(AppColors.primary, RoundedCornerShape(topStart = 2.dp, topEnd = 2.dp)),
                    )
                }
            }
        }
    }
}

/**
 * The header's top bar has three parts: a back image that calls onBackClick, the item's name
 * centred in the width left over, and a favourite icon that hands the item to onFavoriteClick.
 */
@Composable
fun ItemDetailTopBar(item: BasicItem, callbacks: ClickHandler, onTitleClick: () -> Unit) {
    Row(
        modifier = Modifier.padding(bottom = Dimens.spacingM),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Role.Button gives the plain image a button's semantics for accessibility services, on
        // top of its content description.
        Image(
            painter = painterResource(2131231282),
            contentDescription = stringResource(2132019983),
            modifier = Modifier
                .padding(Dimens.spacingS)
                .clickable(role = Role.Button) { callbacks.onBackClick() },
            colorFilter = ColorFilter.tint(AppColors.textSecondary),
        )
        Spacer(Modifier.size(Dimens.spacingS))
        // weight(1f) gives the title all the width the two images and equal spacers leave. A long
        // name is squeezed instead of pushing the favourite icon out of the row.
        Text(
            text = item.displayName,
            modifier = Modifier
                .weight(1f)
                .composed {
                    // The click has no indication and its own remembered interaction source, so a
                    // tap runs onTitleClick without a ripple. The composed block is needed because
                    // remember may only run during composition.
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onTitleClick,
                    )
                },
            textAlign = TextAlign.Center,
            style = AppTypography.title,
        )
        Spacer(Modifier.size(Dimens.spacingS))
        FavoriteIcon(Modifier.padding(Dimens.spacingS), item.favorite) { callbacks.onFavoriteClick(item) }
    }
}

/**
 * Writes one FINE record: the queue's name, the message left-aligned and padded to 22 characters,
 * a colon, then the task's name. For example, queue "Q", message "run" and task "T" give "Q run"
 * followed by 19 spaces, then ": T".
 */
fun logTaskEvent(logger: Logger, task: Task, queue: TaskQueue, message: String) {
    logger.fine(queue.name + " " + String.format("%-22s", message) + ": " + task.name)
}

/**
 * Walks the view tree from view and collects every view that fits path from component number level
 * on. Each match carries a key built by appending ".index" at every level: root key "k" at index 0
 * whose child 2 matches gives "k.0.2". A null view yields an empty list.
 */
fun findViewsByPath(view: View?, path: List<PathComponent>, level: Int, index: Int, mapKey: String): ArrayList<MatchedView> {
    val viewMapKey = "$mapKey.$index"
    val result = ArrayList<MatchedView>()
    if (view != null) {
        // Past the path's end the view matches as it is. Its children are still walked further
        // down at level + 1, and each of them also lands here, so every descendant of a fully
        // matched view is added as well.
        if (level >= path.size) {
            result.add(MatchedView(view, viewMapKey))
        } else {
            val component = path[level]
            val className = component.className
            // ".." steps up to the parent and tries each of the parent's visible children against
            // the next component, each with its index among those children. It returns without
            // walking this view's own children.
            if (className == "..") {
                val parent = view.parent
                if (parent is ViewGroup) {
                    val children = visibleChildren(parent)
                    for (i in children.indices) {
                        result.addAll(findViewsByPath(children[i], path, level + 1, i, viewMapKey))
                    }
                }
                return result
            }
            // "." accepts the current view and stops there: neither its children nor the rest of
            // the path are examined.
            if (className == ".") {
                result.add(MatchedView(view, viewMapKey))
                return result
            }
            val componentIndex = component.index
            val matchBitmask = component.matchBitmask
            // An index of -1 accepts any position. Any other value must equal the view's index
            // among its parent's visible children.
            if (componentIndex != -1 && index != componentIndex) {
                return result
            }
            // Class names must match exactly, with one exception. A component name that contains
            // "android." may also match by simple name alone: "android.widget.Button" accepts any
            // class whose simple name is Button.
            if (view.javaClass.canonicalName != className) {
                if (!Regex(".*android\\..*").matches(className)) {
                    return result
                }
                val parts = component.className.split(".")
                if (parts.isEmpty()) {
                    return result
                }
                if (view.javaClass.simpleName != parts[parts.size - 1]) {
                    return result
                }
            }
            // Each of the following checks runs only when its bit is set in matchBitmask. The ID
            // check compares the component's id with the view's id exactly.
            if ((PathComponent.MatchBitmaskType.ID.value and matchBitmask) > 0 && component.id != view.id) {
                return result
            }
            // Text, description, hint and tag each match in one of two forms: either the plain
            // value or its SHA-256 hash. This lets a path hold hashed values in place of readable
            // ones.
            if ((PathComponent.MatchBitmaskType.TEXT.value and matchBitmask) > 0) {
                val expectedText = component.text
                val text = ViewHierarchy.getTextOfView(view)
                val hashedText = Utility.coerceValueIfNullOrEmpty(Utility.sha256hash(text), "")
                if (expectedText != text && expectedText != hashedText) {
                    return result
                }
            }
            var tag = ""
            if ((PathComponent.MatchBitmaskType.DESCRIPTION.value and matchBitmask) > 0) {
                val expectedDescription = component.description
                // A null content description is compared as an empty string and as that string's
                // hash.
                val description = if (view.contentDescription == null) "" else view.contentDescription.toString()
                val hashedDescription = Utility.coerceValueIfNullOrEmpty(Utility.sha256hash(description), "")
                if (expectedDescription != description && expectedDescription != hashedDescription) {
                    return result
                }
            }
            if ((PathComponent.MatchBitmaskType.HINT.value and matchBitmask) > 0) {
                val expectedHint = component.hint
                val hint = ViewHierarchy.getHintOfView(view)
                val hashedHint = Utility.coerceValueIfNullOrEmpty(Utility.sha256hash(hint), "")
                if (expectedHint != hint && expectedHint != hashedHint) {
                    return result
                }
            }
            if ((PathComponent.MatchBitmaskType.TAG.value and matchBitmask) > 0) {
                val expectedTag = component.tag
                // A view without a tag keeps tag at its initial "", so it is compared as an empty
                // string and as that string's hash.
                if (view.tag != null) {
                    tag = view.tag.toString()
                }
                val hashedTag = Utility.coerceValueIfNullOrEmpty(Utility.sha256hash(tag), "")
                if (expectedTag != tag && expectedTag != hashedTag) {
                    return result
                }
            }
            // A view that passed every check becomes a match only at the path's last component. At
            // earlier levels, passing only lets its children be tried against the next component.
            if (level == path.size - 1) {
                result.add(MatchedView(view, viewMapKey))
            }
        }
        // This runs after a full match (level past the path) or after passing every check at an
        // earlier level. Children are numbered by their position in the list visibleChildren
        // returns.
        if (view is ViewGroup) {
            val children = visibleChildren(view)
            for (i in children.indices) {
                result.addAll(findViewsByPath(children[i], path, level + 1, i, viewMapKey))
            }
        }
    }
    return result
}

/**
 * The text is chosen by how many days from today the estimate lies. A count of 0 or 1 each picks a
 * string that takes the time only; any other count, negative ones included, picks one that takes
 * the formatted date and the time.
 */
fun formatEstimatedDelivery(context: Context, estDelivery: String): String {
    val time = DateFormatter.formatTime(estDelivery)
    val days = DateFormatter.daysFromToday(estDelivery)
    // Only the getString calls sit inside the try; the two DateFormatter calls above run before
    // it. An exception from getString returns the raw estDelivery string unchanged.
    return try {
        when (days) {
            0 -> context.getString(2132017404, time)
            1 -> context.getString(2132017405, time)
            else -> context.getString(2132017403, DateFormatter.formatDate(estDelivery), time)
        }
    } catch (e: Exception) {
        estDelivery
    }
}

/**
 * Makes the same day-based choice as formatEstimatedDelivery, over another set of three strings,
 * with the same fallback to the raw string.
 */
fun formatEstimatedDeliveryLabel(context: Context, estDelivery: String): String {
    val time = DateFormatter.formatTime(estDelivery)
    val days = DateFormatter.daysFromToday(estDelivery)
    return try {
        when (days) {
            0 -> context.getString(2132017407, time)
            1 -> context.getString(2132017408, time)
            else -> context.getString(2132017406, DateFormatter.formatDate(estDelivery), time)
        }
    } catch (e: Exception) {
        estDelivery
    }
}

/**
 * Returns the cached wrapper when it already wraps this same database instance, so repeated
 * callbacks for one database share a single FrameworkSQLiteDatabase. A different SQLiteDatabase
 * gets a new wrapper, which replaces the cached one in the holder.
 */
fun getWrappedDatabase(refHolder: DBRefHolder, sqLiteDatabase: SQLiteDatabase): FrameworkSQLiteDatabase {
    val dbRef = refHolder.db
    if (dbRef != null && dbRef.isDelegate(sqLiteDatabase)) {
        return dbRef
    }
    val wrappedDb = FrameworkSQLiteDatabase(sqLiteDatabase)
    refHolder.db = wrappedDb
    return wrappedDb
}

/**
 * Card with a switch for the item's notifications. The switch, icon, title and accessibility text
 * all start from item.subscribedForNotification and live in remembered state, so they change only
 * through the switch and the revert below.
 */
@Composable
fun NotificationSubscriptionCard(
    viewModel: ItemNotificationViewModel = hiltViewModel(),
    item: BasicItem,
    onNotificationClicked: (Boolean) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // The four values move together, and each pair of resource ids is picked by the same boolean.
    // Keep the pairs identical in the switch handler and in the revert so the card never shows a
    // mixed state.
    var subscribed by remember { mutableStateOf(item.subscribedForNotification) }
    var iconRes by remember { mutableIntStateOf(if (item.subscribedForNotification) 2131231466 else 2131231464) }
    var titleRes by remember { mutableIntStateOf(if (item.subscribedForNotification) 2132018081 else 2132018079) }
    var accessibilityRes by remember { mutableIntStateOf(if (item.subscribedForNotification) 2132018082 else 2132018083) }

    HorizontalDivider(thickness = 1.dp, color = AppColors.divider)
    Box(modifier = Modifier.padding(horizontal = Dimens.spacingM, vertical = Dimens.spacingS)) {
        Row(
            modifier = Modifier
                .background(AppColors.backgroundLight, RoundedCornerShape(8.dp))
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
        ) {
            Spacer(Modifier.width(Dimens.spacingSm))
            Image(
                painter = painterResource(iconRes),
                contentDescription = "Bell Icon",
                modifier = Modifier
                    .size(24.dp)
                    .wrapContentSize()
                    .align(Alignment.CenterVertically),
            )
            Spacer(Modifier.width(Dimens.spacingSm))
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = Dimens.spacingSm),
            ) {
                // The description text is resolved here in composable scope, because
                // stringResource cannot be called inside the semantics lambda.
                val accessibilityText = stringResource(accessibilityRes)
                Text(
                    text = stringResource(titleRes),
                    modifier = Modifier.semantics { contentDescription = accessibilityText },
                    color = AppColors.textPrimary,
                    style = AppTypography.body,
                )
                Text(
                    text = stringResource(2132018080),
                    modifier = Modifier.padding(top = Dimens.spacingXxs),
                    color = AppColors.textSecondary,
                    style = AppTypography.caption,
                )
            }
            Spacer(Modifier.width(Dimens.spacingS))
            // A toggle updates all four values at once and then reports the new value through
            // onNotificationClicked. The card does not wait for the change to be stored.
            Switch(
                checked = subscribed,
                onCheckedChange = { checked ->
                    subscribed = checked
                    iconRes = if (checked) 2131231466 else 2131231464
                    titleRes = if (checked) 2132018081 else 2132018079
                    accessibilityRes = if (checked) 2132018082 else 2132018083
                    onNotificationClicked(checked)
                },
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .scale(0.75f),
                colors = SwitchDefaults.colors(
                    checkedThumbColor = AppColors.white,
                    checkedTrackColor = AppColors.primary,
                    checkedBorderColor = AppColors.primary,
                    uncheckedThumbColor = AppColors.white,
                    uncheckedTrackColor = AppColors.switchTrackOff,
                    uncheckedBorderColor = AppColors.backgroundLight,
                ),
            )
            Spacer(Modifier.width(Dimens.spacingS))
        }
    }
    // Reverts the toggle when the subscription change could not be stored.
    LaunchedEffect(viewModel) {
        // Every emitted error flips the current state, whatever the error holds. Turning on and
        // then failing gives on, then off again. Collection restarts only when a different
        // viewModel instance is passed.
        viewModel.subscriptionErrors.collect {
            subscribed = !subscribed
            iconRes = if (subscribed) 2131231466 else 2131231464
            titleRes = if (subscribed) 2132018081 else 2132018079
            accessibilityRes = if (subscribed) 2132018082 else 2132018083
        }
    }
}

/**
 * Sticky header over an item's lazy list. keyToIndex must hold "info", the Ratings key and every
 * tab's key; getValue throws NoSuchElementException for a missing one.
 */
@Composable
fun ItemListSection(
    state: ItemLoaded,
    callbacks: ClickHandler,
    listState: LazyListState,
    keyToIndex: Map<String, Int>,
) {
    val scope = rememberCoroutineScope()
    // The Recommendations tab appears only when OrderComponents.hasRecommendations is true. The
    // list is rebuilt when state.item changes.
    val sections = remember(state.item) {
        listOfNotNull(
            ContentBinding.Ratings,
            ContentBinding.CollectionDetails,
            if (OrderComponents.hasRecommendations(state.item)) ContentBinding.Recommendations else null,
            ContentBinding.MoreInfo,
        )
    }
    val sectionKeys = remember(sections) { sections.map { it.key }.toSet() }
    val infoIndex = remember(keyToIndex) { keyToIndex.getValue("info") }
    // derivedStateOf reads the scroll position on every frame but only notifies readers when the
    // boolean flips, so scrolling doesn't recompose the header each frame. With infoIndex 3, the
    // header shows while the first visible index is 3 or more.
    val showHeader by remember(listState, infoIndex) {
        derivedStateOf { listState.firstVisibleItemIndex >= infoIndex }
    }
    // List index of the last tapped tab. It starts at 0, so before any tap every visible section
    // item counts.
    var selectedIndex by remember { mutableIntStateOf(0) }
    val selected = selectedIndex
    // The highlighted tab belongs to the first visible item at or after the tapped index whose key
    // is a section key. Say the user taps Recommendations at index 7 while Ratings at 5 is still
    // visible: index 5 is skipped, so the tab stays on Recommendations. A key that is not a String
    // gives null.
    val currentSectionKey by remember(listState, selected, sectionKeys) {
        derivedStateOf {
            listState.layoutInfo.visibleItemsInfo
                .firstOrNull { it.index >= selected && it.key in sectionKeys }?.key as? String
        }
    }
    // The greater of the first visible index and the tapped index; only the divider below uses it.
    val currentIndex by remember(listState, selected) {
        derivedStateOf { maxOf(listState.firstVisibleItemIndex, selected) }
    }
    val ratingsIndex = remember(keyToIndex) { keyToIndex.getValue(ContentBinding.Ratings.key) }
    val headerVisible = showHeader
    val index = currentIndex
    // Shows the divider under the tabs once the header is visible and currentIndex has reached the
    // Ratings item. With Ratings at 4, a first visible index of 5 shows it and 3 hides it.
    val showDivider by remember(headerVisible, index, ratingsIndex) {
        derivedStateOf { headerVisible && index >= ratingsIndex }
    }
    val density = LocalDensity.current
    // spacingL in whole pixels, recomputed only when density changes. Used as a negative scroll
    // offset, it leaves a section that many pixels below the list's top after a tab tap.
    val tabsOffset = remember(density) { with(density) { Dimens.spacingL.toPx() }.roundToInt() }

    // The header slides down from one full height above its place while fading in, and leaves the
    // same way in reverse.
    AnimatedVisibility(
        visible = showHeader,
        enter = fadeIn() + slideInVertically(initialOffsetY = { -it }),
        exit = fadeOut() + slideOutVertically(targetOffsetY = { -it }),
    ) {
        Column(Modifier.background(AppColors.white)) {
            // A title tap scrolls to the first item. Once the first visible index falls below
            // infoIndex, the header hides again.
            ItemDetailTopBar(state.item, callbacks) {
                scope.launch { listState.animateScrollToItem(0) }
            }
            // The target index is stored before the scroll starts, so currentSectionKey already
            // skips the items above it while the animation passes them.
            ItemSectionTabs(sections, currentSectionKey) { section ->
                selectedIndex = keyToIndex.getValue(section.key)
                scope.launch { listState.animateScrollToItem(selectedIndex, -tabsOffset) }
            }
            if (showDivider) {
                HorizontalDivider(thickness = 1.dp, color = AppColors.divider)
            }
        }
    }
}

/**
 * Keeps one launcher for an activity-result contract across recompositions. The registry key is a
 * saveable random UUID: after the activity is recreated the same key is registered again, so a
 * pending result still reaches onResult.
 */
@Composable
fun <I, O> rememberActivityLauncher(
    contract: ActivityResultContract<I, O>,
    onResult: (O) -> Unit,
): ManagedActivityResultLauncher<I, O> {
    // These hold the newest contract and callback. A new onResult lambda takes effect without
    // registering again.
    val currentContract = rememberUpdatedState(contract)
    val currentOnResult = rememberUpdatedState(onResult)
    val key = rememberSaveable { UUID.randomUUID().toString() }
    // Takes the registry owner from the composition local first. Otherwise it walks the context's
    // ContextWrapper chain, and it throws IllegalStateException when neither way yields an owner.
    val registryOwner = LocalActivityResultRegistryOwner.current ?: run {
        var context: Context? = LocalContext.current
        while (context is ContextWrapper && context !is ActivityResultRegistryOwner) {
            context = context.baseContext
        }
        (context as? ContextWrapper) as? ActivityResultRegistryOwner
    } ?: throw IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner")
    val activityResultRegistry = registryOwner.activityResultRegistry
    // The returned launcher is created once around this holder. Registering again only swaps the
    // holder's inner launcher, so callers keep one stable object.
    val realLauncher = remember { ActivityResultLauncherHolder<I>() }
    val returnedLauncher = remember { ManagedActivityResultLauncher(realLauncher, currentContract) }
    // Registers again when the registry, the key or the contract changes, and unregisters when the
    // composition is left. The result callback reads currentOnResult when a result arrives, not
    // when it registers.
    DisposableEffect(activityResultRegistry, key, contract) {
        realLauncher.launcher = activityResultRegistry.register(key, contract) { currentOnResult.value(it) }
        onDispose { realLauncher.unregister() }
    }
    return returnedLauncher
}

/**
 * Builds a lazy list on LazyLayout. The item provider, semantics, measure policy, beyond-bounds
 * handling and scrolling are all bound to the one LazyListState passed in.
 */
@Composable
fun LazyListLayout(
    modifier: Modifier,
    state: LazyListState,
    contentPadding: PaddingValues,
    reverseLayout: Boolean,
    isVertical: Boolean,
    flingBehavior: FlingBehavior,
    userScrollEnabled: Boolean,
    overscrollEffect: OverscrollEffect?,
    horizontalAlignment: Alignment.Horizontal? = null,
    verticalArrangement: Arrangement.Vertical? = null,
    verticalAlignment: Alignment.Vertical? = null,
    horizontalArrangement: Arrangement.Horizontal? = null,
    content: LazyListScope.() -> Unit,
) {
    val latestContent = rememberUpdatedState(content)
    // Rebuilt only for a new state. The content state changes when a new content lambda arrives;
    // the provider state reads it together with state.nearestRange, so the key-to-index map is
    // rebuilt as the visible range moves. Both use referential equality. The returned reference
    // reads the current provider on every call.
    val itemProviderLambda = remember(state) {
        val itemScope = LazyItemScopeImpl()
        val intervalContentState = derivedStateOf(referentialEqualityPolicy()) {
            LazyListIntervalContent(latestContent.value)
        }
        val itemProviderState = derivedStateOf(referentialEqualityPolicy()) {
            val intervalContent = intervalContentState.value
            val keyIndexMap = NearestRangeKeyIndexMap(state.nearestRange, intervalContent)
            LazyListItemProviderImpl(state, intervalContent, itemScope, keyIndexMap)
        }
        itemProviderState::value
    }
    val semanticState = remember(state, isVertical) { LazyLayoutSemanticState(state, isVertical) }
    val coroutineScope = rememberCoroutineScope()
    val graphicsContext = LocalGraphicsContext.current
    // Sticky items stick to the top, except while a scroll capture is in progress, when no sticky
    // placement is used.
    val stickyItemsPlacement = if (!LocalScrollCaptureInProgress.current) StickyItemsPlacement.StickToTopPlacement else null
    // The measure policy is rebuilt when any layout parameter changes. Each measure pass calls
    // itemProviderLambda() so it always sees the newest provider.
    val measurePolicy = remember(
        state, contentPadding, reverseLayout, isVertical, horizontalAlignment, verticalAlignment,
        horizontalArrangement, verticalArrangement, graphicsContext, stickyItemsPlacement,
    ) {
        LazyLayoutMeasurePolicy { containerConstraints ->
            measureLazyList(
                this, containerConstraints, state, isVertical, contentPadding, reverseLayout,
                itemProviderLambda(), verticalArrangement, horizontalArrangement, coroutineScope,
                graphicsContext, stickyItemsPlacement, horizontalAlignment, verticalAlignment,
            )
        }
    }
    val orientation = if (isVertical) Orientation.Vertical else Orientation.Horizontal
    // The beyond-bounds modifier is added only while user scrolling is enabled; otherwise a plain
    // Modifier goes in its place.
    val beyondBoundsModifier = if (userScrollEnabled) {
        val beyondBoundsState = remember(state) { LazyListBeyondBoundsState(state) }
        Modifier.lazyLayoutBeyondBoundsModifier(beyondBoundsState, state.beyondBoundsInfo, reverseLayout, orientation)
    } else {
        Modifier
    }
    // The modifier chain runs in this order: remeasurement and await-layout hooks, semantics,
    // beyond-bounds handling, item animation, then the scrolling container last. Prefetching uses
    // the state's own prefetch state.
    LazyLayout(
        itemProvider = itemProviderLambda,
        modifier = modifier
            .then(state.remeasurementModifier)
            .then(state.awaitLayoutModifier)
            .lazyLayoutSemantics(itemProviderLambda, semanticState, orientation, userScrollEnabled, reverseLayout)
            .then(beyondBoundsModifier)
            .then(state.itemAnimator.modifier)
            .scrollingContainer(
                state, orientation, userScrollEnabled, reverseLayout, flingBehavior,
                state.internalInteractionSource, false, overscrollEffect, null,
            ),
        prefetchState = state.prefetchState,
        measurePolicy = measurePolicy,
    )
}

@Composable
fun ContactSupportSection(
    modifier: Modifier = Modifier,
    onContactSupport: () -> Unit,
    onClose: () -> Unit,
) {
    // Full-height scrolling page. Its top bar carries one close action that calls onClose; the
    // headline and body follow, and the primary button at the foot calls onContactSupport.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
        AppTopBar(
            title = "",
            backgroundColor = AppColors.white,
            actions = listOf(TopBarAction(2131231861, 2132018491, onClose)),
        )
        Text(
            text = stringResource(2132018508),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = Dimens.spacingM),
            color = AppColors.textHeadline,
            style = AppTypography.headline,
        )
        Text(
            text = stringResource(2132018507),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = Dimens.spacingM)
                .padding(top = Dimens.spacingL),
            color = AppColors.textPrimary,
            style = AppTypography.body,
        )
        Spacer(Modifier.weight(1f))
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.spacingM)
                .padding(top = Dimens.spacingXxl),
            text = stringResource(2132018496),
            onClick = { onContactSupport() },
        )
    }
}

@Composable
fun OrderItemImage(order: Order, state: OrderState, modifier: Modifier) {
    // The image size animates over 200 ms, to 56 dp while the order is MINIMISED and to 72 dp in
    // any other state.
    val imageSize by animateDpAsState(
        targetValue = if (state == OrderState.MINIMISED) 56.dp else 72.dp,
        animationSpec = tween(200),
        label = "size",
    )
    // Catering and manufacturer orders prefer the item's cover image and fall back to the item or
    // store logo when no cover URL exists. Every other type uses the logo.
    val url = when (order.orderType) {
        OrderType.CATERING, OrderType.MANUFACTURER -> order.itemCoverImage?.currentUrl ?: order.itemOrStoreLogoUrl
        else -> order.itemOrStoreLogoUrl
    }
    // A null isMultiItem counts as a single item. Multi-item orders load no URL (the model is
    // null), so the placeholder shows in every case.
    val placeholderRes = if (order.isMultiItem == true) {
        2131231972
    } else {
        2131231229
    }
    // The same placeholder stands in while loading, after an error, and when the model is null.
    val painter = rememberAsyncImagePainter(
        model = if (order.isMultiItem != true) url else null,
        placeholder = painterResource(placeholderRes),
        error = painterResource(placeholderRes),
        fallback = painterResource(placeholderRes),
    )
    // The shadow and border are drawn on the circle before clipping, and the 1 dp padding sits
    // outside size. A 72 dp image therefore yields a 74 dp circle. The white background fills in
    // behind transparent parts of the image.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier
            .shadow(10.dp, CircleShape)
            .border(2.dp, AppColors.divider, CircleShape)
            .clip(CircleShape)
            .padding(1.dp)
            .size(imageSize)
            .background(AppColors.white, RectangleShape),
        contentScale = ContentScale.Crop,
    )
}

@Composable
fun ItemPickupInfoRow(modifier: Modifier = Modifier, item: BasicItem, textColor: Color) {
    // Pickup status, a thin divider and distance in one row. A SeltaRiaItem shows only its
    // distance, without status or divider.
    Row(
        modifier = Modifier.padding(end = Dimens.spacingXs),
        verticalAlignment = Alignment.Top,
    ) {
        if (item !is SeltaRiaItem) {
            ItemStatusLabel(item, textColor)
            VerticalDivider(
                modifier = Modifier
                    .padding(start = Dimens.spacingXs, end = Dimens.spacingXs)
                    .height(14.dp)
                    .width(1.dp),
                color = AppColors.divider,
            )
        }
        DistanceLabel(item, textColor)
    }
}

@Composable
fun ItemStatusLabel(item: BasicItem, textColor: Color) {
    // A pickup time shows only when the item's state is not INACTIVE_TODAY and its interval has
    // both ends; otherwise a fixed string shows. The !! below relies on ItemHelpers.interval
    // returning the same start on every call.
    val label = if (ItemHelpers.state(item) != ItemState.INACTIVE_TODAY &&
        ItemHelpers.interval(item).intervalStart != null &&
        ItemHelpers.interval(item).intervalEnd != null
    ) {
        val intervalStart = ItemHelpers.interval(item).intervalStart!!
        // A start today or tomorrow fills one of two format strings with the formatted interval.
        // Any later start uses formatPickupWindow's text instead.
        if (DateFormatter.isToday(intervalStart)) {
            String.format(
                stringResource(2132018004),
                DateFormatter.formatPickupInterval(LocalContext.current, ItemHelpers.interval(item)),
            )
        } else if (DateFormatter.isTomorrow(ItemHelpers.interval(item).intervalStart!!)) {
            String.format(
                stringResource(2132018005),
                DateFormatter.formatPickupInterval(LocalContext.current, ItemHelpers.interval(item)),
            )
        } else {
            DateFormatter.formatPickupWindow(
                LocalContext.current,
                ItemHelpers.interval(item),
                ItemHelpers.state(item),
                true,
                false,
            ).toString()
        }
    } else {
        stringResource(2132019811)
    }
    // Cut to a single line that ends in an ellipsis.
    Text(
        text = label,
        color = textColor,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = AppTypography.caption,
    )
}

/**
 * Host of the recipe generator. It turns the view model's flows into state and hosts the recipe
 * navigation graph, and it shows the limit snackbar over that graph.
 */
@Composable
fun MainScreen(
    navController: NavHostController,
    startDestination: String,
    viewModel: DateSelectionHandler,
    galleryManager: SuspendingHandler,
    onFinish: () -> Unit,
) {
    val context = LocalContext.current
    val activity = findActivity(context)
    val recipesState = viewModel.recipes.collectAsState()
    val categoriesState = viewModel.categories.collectAsState()
    val savedRecipesState = viewModel.savedRecipes.collectAsState()
    val uploadState = viewModel.uploadState.collectAsState()
    val limitErrorState = viewModel.limitError.collectAsState()
    val filtersState = viewModel.filters.collectAsState()
    val hasEditsState = viewModel.hasEdits.collectAsState()
    val selectedRecipeState = viewModel.selectedRecipe.collectAsState()

    // Every route the view model emits is navigated to, for as long as this viewModel stays in
    // composition.
    LaunchedEffect(viewModel) {
        viewModel.navigationEvents.collect { route -> navController.navigate(route) }
    }
    val showPermissionDialog = remember { mutableStateOf(false) }
    // A granted permission opens the camera route. A refusal shows the dialog, whose confirm
    // button opens this app's system settings page (a "package" URI with the activity's package
    // name) so the permission can be granted there.
    val permissionLauncher = rememberActivityLauncher(PermissionContract()) { granted ->
        if (granted) {
            navController.navigate(CameraRoute.route)
        } else {
            showPermissionDialog.value = true
        }
    }
    ConfirmationDialog(
        stringResource(2132017376),
        stringResource(2132017375),
        showPermissionDialog.value,
        { showPermissionDialog.value = false },
        {
            showPermissionDialog.value = false
            activity?.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)),
            )
        },
    )
    Box(modifier = Modifier.fillMaxSize()) {
        // These three flags are shared between the nav graph's screens and the top bar. The top
        // bar's menu action sets menuRequested, and the top bar reads isSaving and isRecipeSaved.
        val menuRequested = remember { mutableStateOf(false) }
        val isSaving = remember { mutableStateOf(false) }
        val isRecipeSaved = remember { mutableStateOf(false) }
        NavHost(navController = navController, startDestination = startDestination) {
            recipeNavGraph(
                limitErrorState, context, navController, permissionLauncher, viewModel, galleryManager,
                menuRequested, isSaving, savedRecipesState, uploadState, onFinish, filtersState,
                categoriesState, isRecipeSaved, recipesState,
            )
        }
        // System back and the top bar's back both go through handleBackNavigation, so the two
        // behave the same.
        BackHandler {
            handleBackNavigation(navController, hasEditsState, activity, viewModel, context)
        }
        // Only the recipe detail route passes the recipe's title, its saved flag and a white
        // background to the top bar; every other route passes null, false and null.
        val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
        val isRecipeDetail = currentRoute == RecipeRoute.route
        RecipeTopBar(
            navController,
            {
                // The close is tracked before the state is reset, because trackRecipeClose reads
                // the selected recipe and the current route, and the reset ends with onFinish.
                trackRecipeClose(navController, viewModel)
                resetRecipeState(viewModel, onFinish)
            },
            { handleBackNavigation(navController, hasEditsState, activity, viewModel, context) },
            isSaving.value,
            { menuRequested.value = true },
            if (isRecipeDetail) selectedRecipeState.value?.title else null,
            if (isRecipeDetail) isRecipeSaved.value else false,
            if (isRecipeDetail) AppColors.white else null,
        )
        val limitError = limitErrorState.value
        if (limitError != null) {
            // Exhaustive over LimitError's two values. Dismissing the snackbar hands this same
            // error back to dismissLimitError.
            val messageRes = when (limitError) {
                LimitError.SAVE_LIMIT_REACHED -> 2132019687
                LimitError.RATE_LIMIT_REACHED -> 2132019684
            }
            InfoSnackbar(
                Modifier
                    .navigationBarsPadding()
                    .padding(bottom = Dimens.spacingXl)
                    .align(Alignment.BottomCenter)
                    .zIndex(1.0f),
                true,
                2131231388,
                messageRes,
                5000L,
                8,
            ) { viewModel.dismissLimitError(limitError) }
        }
    }
}

/**
 * Back depends on the current route. Review finishes when hasEdits is false; when it is true or
 * null, back pops to Overview and keeps it. Camera discards the capture and then pops. Edit pops
 * to Overview. Recipe tracks the close and then pops. No route finishes, and any other route pops.
 * Whenever a pop finds nothing to pop, the activity finishes.
 */
fun handleBackNavigation(
    navController: NavHostController,
    hasEdits: State<Boolean?>,
    activity: Activity?,
    viewModel: DateSelectionHandler,
    context: Context,
) {
    val route = navController.currentBackStackEntry?.destination?.route
    when (route) {
        ReviewRoute.route -> {
            if (hasEdits.value == false) {
                activity?.finish()
            } else if (!navController.popBackStack(OverviewRoute.route, false)) {
                activity?.finish()
            }
        }
        CameraRoute.route -> {
            viewModel.discardCapture(context)
            if (!navController.popBackStack()) activity?.finish()
        }
        EditRoute.route -> {
            if (!navController.popBackStack(OverviewRoute.route, false)) activity?.finish()
        }
        RecipeRoute.route -> {
            trackRecipeClose(navController, viewModel)
            if (!navController.popBackStack()) activity?.finish()
        }
        null -> activity?.finish()
        else -> if (!navController.popBackStack()) activity?.finish()
    }
}

/**
 * Empties the photos, pending photos, selections, analysis result, selection map and last request,
 * and only then calls onDone. This way whatever onDone starts sees a cleared view model.
 */
fun resetRecipeState(viewModel: DateSelectionHandler, onDone: () -> Unit) {
    viewModel.photos.value = emptyList()
    viewModel.photoList = emptyList()
    viewModel.pendingPhotos.clear()
    viewModel.pendingPhoto = null
    viewModel.selectedPhotos.value = emptyList()
    viewModel.analysisResult.value = null
    viewModel.selectionMap.value = emptyMap()
    viewModel.lastRequest = null
    onDone()
}

/**
 * Logs the recipe close with the selected recipe's title, which may be null, but only while the
 * current destination is the recipe route. Callers must run it before popping the back stack, as
 * handleBackNavigation does.
 */
fun trackRecipeClose(navController: NavHostController, viewModel: DateSelectionHandler) {
    val route = navController.currentBackStackEntry?.destination?.route
    if (route == RecipeRoute.route) {
        val title = viewModel.selectedRecipe.value?.title
        viewModel.trackEvent(
            AnalyticsEvent.ACTION_CLOSE_RECIPE,
            mapOf(AnalyticsParam.TITLE to StringParameter(title)),
        )
    }
}

@Composable
fun BlobTooltip(
    blobSize: Int,
    blobAlignment: PanelSide,
    onLeft: Boolean,
    tooltipState: TooltipState,
    onDismiss: () -> Unit,
) {
    // The measured bubble size starts at zero. A RIGHT tooltip's first offset is therefore taken
    // from the full window width, and it moves once onSizeChanged reports the real width.
    var tooltipSize by remember { mutableStateOf(IntSize.Zero) }
    val windowWidth = LocalWindowInfo.current.containerSize.width
    // Bubble with the arrow near the start or the end of its bottom edge.
    val shape = when (blobAlignment) {
        PanelSide.LEFT -> {
            val density = LocalDensity.current
            val cornerRadius = with(density) { 16.dp.toPx() }
            val arrowWidth = with(density) { 32.dp.toPx() }
            val arrowHeight = with(density) { 16.dp.toPx() }
            val arrowOffset = with(density) { 72.dp.toPx() }
            // A rounded rectangle over all but the bottom arrowHeight, with a triangle below it
            // whose base starts arrowOffset from the left and whose tip meets the bottom edge at
            // its centre. At density 1 the base runs from x = 72 to 104, with the tip at 88.
            GenericShape { size, _ ->
                addRoundRect(RoundRect(0f, 0f, size.width, size.height - arrowHeight, CornerRadius(cornerRadius)))
                moveTo(arrowOffset, size.height - arrowHeight)
                lineTo(arrowOffset + arrowWidth / 2, size.height)
                lineTo(arrowOffset + arrowWidth, size.height - arrowHeight)
                close()
            }
        }
        PanelSide.RIGHT -> {
            val density = LocalDensity.current
            val cornerRadius = with(density) { 16.dp.toPx() }
            val arrowWidth = with(density) { 32.dp.toPx() }
            val arrowHeight = with(density) { 16.dp.toPx() }
            val arrowOffset = with(density) { 72.dp.toPx() }
            GenericShape { size, _ ->
                addRoundRect(RoundRect(0f, 0f, size.width, size.height - arrowHeight, CornerRadius(cornerRadius)))
                // The arrow is mirrored from the right edge. For a 300 px wide bubble at density
                // 1, arrowStart = 300 − 72 − 32 = 196 and the tip lies at 212.
                val arrowStart = size.width - arrowOffset - arrowWidth
                moveTo(arrowStart, size.height - arrowHeight)
                lineTo(arrowStart + arrowWidth / 2, size.height)
                lineTo(arrowStart + arrowWidth, size.height - arrowHeight)
                close()
            }
        }
    }
    // LEFT places the bubble dpToPx(96) or dpToPx(64) from the left, by onLeft. RIGHT keeps the
    // same gap between the bubble's right edge and the window's right edge.
    val offsetX = when (blobAlignment) {
        PanelSide.LEFT -> if (onLeft) dpToPx(96) else dpToPx(64)
        PanelSide.RIGHT -> if (onLeft) {
            (windowWidth - tooltipSize.width) - dpToPx(96)
        } else {
            (windowWidth - tooltipSize.width) - dpToPx(64)
        }
    }
    // The vertical offset is blobSize − dpToPx(82) + dpToPx(23), which is blobSize less 59 dp in
    // pixels. Tapping outside the popup calls onDismiss.
    Popup(
        offset = IntOffset(offsetX.toInt(), (blobSize - dpToPx(82) + dpToPx(23)).toInt()),
        onDismissRequest = onDismiss,
    ) {
        // The measured size feeds the RIGHT offset above, and a tap anywhere on the bubble also
        // dismisses it.
        Box(
            modifier = Modifier
                .onSizeChanged { tooltipSize = it }
                .clip(shape)
                .clickable(onClick = onDismiss),
        ) {
            TooltipContent(tooltipState)
        }
    }
}
