/*
 * Static helpers for camera setup and item screens, all in the companion object. The quirk path
 * reads manifest metadata: loadQuirkSettings calls loadQuirkClassNames to turn a metadata key into
 * a string-array resource, then loadQuirkClasses to turn those names into Quirk classes. The
 * preview path starts in CameraPreviewLayout, which gives each new surface to its
 * PreviewSurfaceRequest. It then runs CameraPreviewContent, which pins the surface to the
 * request's resolution and, in embedded mode, counter-rotates it by the display rotation. The
 * favourite composables read SurpriseBagOrderViewModel state, keep no state of their own and
 * report taps and toggles through FavoriteCallbacks.
 */
package app.ui4

import app.ui4.UiHelpers.Companion.FLAG_A
import app.ui4.UiHelpers.Companion.SalesWindowLabel
import app.ui4.UiHelpers.Companion.formatHighlightedText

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
import app.badges.BadgesData
import badges.BadgesViewModel
import app.camera.ZslControl
import app.concurrency.ThreadFactoryImpl
import app.config.ConfigRegistry
import app.experiment.DateFormatter
import app.experiment.HiddenStoresTextWatcher
import app.item.ui.ItemUiUtilsKt
import app.favorites.FavoriteCallbacks
import app.itemview.SurpriseBagOrderViewModel
import app.logging.AppLog
import app.spline.LinearSpline
import app.spline.NaturalCubicSpline
import app.spline.PiecewiseSpline
import app.surface.PreviewSurfaceRequest
import app.surfacegeometry.ViewfinderRects
import theme.AppColors
import theme.AppTypography
import theme.Dimens
import app.transform.Transformer
import app.ui.widgets.AlertDialogBuilder
import app.viewfinder.ViewfinderMode
import app.viewfinder.ViewfinderTransform

/**
 * UiHelpers' members that the tree does not call: copies of libraries' own code (the class's CameraX
 * quirk supertype and check, CameraX's quirk settings loader and image executor, constraintlayout's
 * spline factory, camera-viewfinder's surface composables, a remote config set parser) over classes that
 * no file declares, and screens over classes that no file declares yet (the
 * favourite reminder rows of an order, an item's subtitle, the hidden stores' text watcher).
 * Left out of the build (build/excluded.txt): UiHelpers holds what the tree calls.
 */
internal abstract class UiHelpersKinds : Transformer {

    /**
     * Answers true for any ZslControl it is given; a subclass can override it to turn the check
     * off.
     */
    open fun isEnabled(quirk: ZslControl): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun createSplineInterpolator(interpolatorType: Int, times: DoubleArray, values: Array<DoubleArray>): UiHelpers {
            // Override interpolatorType if only one time point exists
            val effectiveType = if (times.size == 1) 2 else interpolatorType

            // Chooses the interpolator: type 0 gives PiecewiseSpline and type 2 gives
            // LinearSpline. Any other value gives NaturalCubicSpline, for example 1 or 7. With
            // times of size 1, a requested type 0 becomes 2 and yields a LinearSpline holding that
            // single point.
            return when (effectiveType) {
                0 -> {
                    PiecewiseSpline(times, values)
                }
                2 -> {
                    // Only the first time and the first value row are kept. If type 2 is requested
                    // with several points, the rest are dropped, and an empty times or values
                    // array throws on index 0.
                    LinearSpline().apply {
                        this.time = times[0]
                        this.value = values[0]
                    }
                }
                else -> {
                    NaturalCubicSpline().apply {
                        // The buffer's width comes from the first value row, so values must hold
                        // at least one row.
                        val dimensions = values[0].size
                        this.buffer = DoubleArray(dimensions)
                        this.times = times
                        this.values = values
                        // For rows wider than two entries, the loop reads values[i][0] for every
                        // index of times, so values needs at least as many rows as times has
                        // entries.
                        if (dimensions > 2) {
                            var previousValue = 0.0
                            for (i in times.indices) {
                                val currentValue = values[i][0]
                                if (i > 0) {
                                    hypot(currentValue - previousValue, currentValue - previousValue)
                                }
                                previousValue = currentValue
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun loadQuirkClasses(classNames: Array<String>): HashSet<Class<out Quirk>> {
            // The result is a set, so a class name listed twice yields one entry. An empty names
            // array yields an empty set.
            val quirkClasses = HashSet<Class<out Quirk>>()

            for (className in classNames) {
                var clazz: Class<*>? = null

                try {
                    val qc = Quirk::class.java
                    clazz = Class.forName(className)
                    // This accepts any class that implements Quirk, and the Quirk interface
                    // itself. A class that fails the check is logged and dropped, so it does not
                    // stop the others from loading.
                    if (!qc.isAssignableFrom(clazz)) {
                        AppLog.warn("QuirkSettingsLoader", "$className does not implement the Quirk interface.")
                        clazz = null
                    }
                } catch (e: ClassNotFoundException) {
                    AppLog.warn("QuirkSettingsLoader", "Class not found: $className", e)
                    clazz = null
                }

                if (clazz != null) {
                    // The cast holds because clazz is set back to null whenever the
                    // isAssignableFrom check fails.
                    @Suppress("UNCHECKED_CAST")
                    quirkClasses.add(clazz as Class<out Quirk>)
                }
            }
            return quirkClasses
        }

        @JvmStatic
        fun loadQuirkClassNames(context: Context, key: String, metadata: Bundle): Array<String> {
            return when {
                !metadata.containsKey(key) -> emptyArray()
                else -> {
                    // Bundle.getInt returns the default -1 both when no int is stored under the
                    // key and when the stored value is not an int. That makes -1 the "no resource"
                    // sentinel tested just below.
                    val resId = metadata.getInt(key, -1)
                    when {
                        resId == -1 -> {
                            AppLog.warn("QuirkSettingsLoader", "Resource ID not found for key: $key")
                            emptyArray()
                        }
                        else -> {
                            try {
                                context.resources.getStringArray(resId)
                            } catch (e: Resources.NotFoundException) {
                                AppLog.warn("QuirkSettingsLoader", "Quirk class names resource not found: $resId", e)
                                emptyArray()
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun loadQuirkSettings(context: Context, metadata: Bundle): QuirkSettings {
            // When the metadata does not set this flag, quirks are enabled by default.
            val defaultEnabled = metadata.getBoolean("androidx.camera.core.quirks.DEFAULT_QUIRK_ENABLED", true)
            val forceEnabledClassNames =
                loadQuirkClassNames(context, "androidx.camera.core.quirks.FORCE_ENABLED", metadata)
            val forceDisabledClassNames =
                loadQuirkClassNames(context, "androidx.camera.core.quirks.FORCE_DISABLED", metadata)

            // These debug lines record the raw metadata values, including unresolved class names,
            // before any class loading happens.
            AppLog.debug("QuirkSettingsLoader", "Loaded quirk settings from metadata:")
            AppLog.debug("QuirkSettingsLoader", "  KEY_DEFAULT_QUIRK_ENABLED = $defaultEnabled")
            AppLog.debug("QuirkSettingsLoader", "  KEY_QUIRK_FORCE_ENABLED = ${forceEnabledClassNames.contentToString()}")
            AppLog.debug("QuirkSettingsLoader", "  KEY_QUIRK_FORCE_DISABLED = ${forceDisabledClassNames.contentToString()}")

            // The two sets are copied into fresh HashSets. A class named in both metadata lists
            // ends up in both sets.
            return QuirkSettings(
                defaultEnabled,
                HashSet(loadQuirkClasses(forceEnabledClassNames)),
                HashSet(loadQuirkClasses(forceDisabledClassNames))
            )
        }

        @JvmStatic
        fun newImageExecutor(factoryFlag: Boolean): ExecutorService {
            val tf = ThreadFactoryImpl(factoryFlag)
            // One thread is left for the rest of the process, with the pool capped at four and
            // floored at two. For example, 8 cores give min(7, 4) = 4 threads, while 2 cores give
            // min(1, 4) = 1, raised to 2.
            val desiredThreads = min(Runtime.getRuntime().availableProcessors() - 1, 4)
            return Executors.newFixedThreadPool(max(2, desiredThreads), tf)
        }

        @JvmStatic
        fun parseRemoteConfigSets(deliveryConfigSets: JSONObject) {
            // Walks every top-level key. A value that is not a JSON object is skipped. optString
            // returns an empty string for a missing field, so a set without "k" is skipped too.
            for (key in deliveryConfigSets.keys()) {
                val setJson = deliveryConfigSets.optJSONObject(key) ?: continue
                val k = setJson.optString("k")
                val v = setJson.optString("v")
                if (k.isEmpty()) continue

                // "k" is split on commas with no trimming. For example, {"a":{"k":"x,y","v":"1"}}
                // registers ConfigRegistry("a", ["x", "y"], "1"), but "x, y" would give the second
                // key a leading space.
                ConfigRegistry.registeredSets().add(
                    ConfigRegistry(key, k.split(","), v)
                )
            }
        }

        @JvmStatic
        @Composable
        fun FavoriteToggle(state: SurpriseBagOrderViewModel, callbacks: FavoriteCallbacks) {
            val favorite = state.item.favorite
            // AnimatedContent keys on the favourite flag and crossfades between states. When the
            // item stops being a favourite, the row fades out to empty content rather than
            // vanishing at once.
            AnimatedContent(
                targetState = favorite,
                transitionSpec = { fadeIn() togetherWith fadeOut() }
            ) { isFavorite ->
                if (isFavorite) {
                    FavoriteActionRow(state, callbacks)
                }
            }
        }

        @JvmStatic
        @Composable
        fun FavoriteActionRow(
            state: SurpriseBagOrderViewModel,
            callbacks: FavoriteCallbacks,
        ) {
            // This string becomes the text's content description below. Screen readers announce it
            // instead of the visible title.
            val message = stringResource(2132018404)
            // The whole row is a single tap target that passes the order state to
            // onNotificationCardClicked.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.surfaceVariant, RoundedCornerShape(12))
                    .padding(Dimens.spacingS)
                    .clickable { callbacks.onNotificationCardClicked(state) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The leading icon is decorative, so it has no description; only the trailing icon
                // carries one.
                Image(
                    painter = painterResource(2131231566),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(Dimens.spacingXs))
                Text(
                    text = stringResource(2132018403),
                    modifier = Modifier
                        .weight(1.0f)
                        .semantics { contentDescription = message },
                    color = AppColors.primary,
                    style = AppTypography.labelBold
                )
                Spacer(modifier = Modifier.width(Dimens.spacingS))
                Image(
                    painter = painterResource(2131231856),
                    contentDescription = stringResource(2132018400)
                )
            }
        }

        @JvmStatic
        fun addTextChangeCallback(view: TextView, onChanged: (CharSequence) -> Unit) {
            // Each call adds another watcher that forwards the changed text. Nothing here removes
            // one, so calling it twice on one view delivers every change twice.
            view.addTextChangedListener(HiddenStoresTextWatcher { onChanged(it) })
        }

        @JvmStatic
        @Composable
        fun FavoriteSwitchRow(
            state: SurpriseBagOrderViewModel,
            callbacks: FavoriteCallbacks,
            booleanCallback: Boolean,
        ) {
            // When reminders are off, one fixed label is used whatever the switch shows. Only when
            // they are on does the label follow booleanCallback.
            val labelResId = if (state.favoriteOptions.remindersEnabled) {
                if (booleanCallback) 2132018404 else 2132018402
            } else {
                2132018449
            }

            val message = stringResource(labelResId)

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.surfaceVariant, RoundedCornerShape(12))
                    .padding(horizontal = Dimens.spacingS),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon's variant follows the switch state, so it changes with every toggle
                // even when reminders are off.
                Image(
                    painter = painterResource(if (booleanCallback) 2131231566 else 2131231565),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(Dimens.spacingXs))
                // The title follows the same rule as the label. With reminders off, title and
                // description share the same resource.
                val titleResId = if (state.favoriteOptions.remindersEnabled) {
                    if (booleanCallback) 2132018403 else 2132018401
                } else {
                    2132018449
                }
                Text(
                    text = stringResource(titleResId),
                    modifier = Modifier
                        .weight(1.0f)
                        .semantics { contentDescription = message },
                    color = AppColors.onSurface,
                    style = AppTypography.bodyMedium
                )
                Spacer(modifier = Modifier.width(Dimens.spacingS))
                // The switch holds no state of its own; checked comes from booleanCallback. A tap
                // only reports the new value through onNotificationToggled, and the switch moves
                // once the caller recomposes with the updated value.
                Switch(
                    checked = booleanCallback,
                    onCheckedChange = { checked -> callbacks.onNotificationToggled(state, checked) },
                    modifier = Modifier.scale(0.8f),
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = AppColors.surface,
                        checkedTrackColor = AppColors.secondary,
                        checkedBorderColor = AppColors.secondary,
                        uncheckedThumbColor = AppColors.surface,
                        uncheckedTrackColor = AppColors.outline,
                        uncheckedBorderColor = AppColors.outline
                    )
                )
            }
        }

        @JvmStatic
        @Composable
        fun FavoriteFilledToggle(state: SurpriseBagOrderViewModel, callbacks: FavoriteCallbacks) {
            // The row appears only when the item is a favorite and showToggle is set. Its switch
            // shows whether the item's reminder is on.
            val favorite = state.item.favorite && state.favoriteOptions.showToggle
            AnimatedContent(
                targetState = favorite,
                transitionSpec = { fadeIn() togetherWith fadeOut() }
            ) { isFavorite ->
                if (isFavorite) {
                    // The switch shows the item's subscribedForNotification flag, which is passed
                    // to the row as booleanCallback.
                    FavoriteSwitchRow(state, callbacks, state.item.subscribedForNotification)
                }
            }
        }

        @JvmStatic
        @Composable
        fun ItemDescriptionText(modifier: Modifier, item: BasicItem, color: Color) {
            val context = LocalContext.current
            val text = ItemUiUtilsKt.itemSubtitle(context, item)
            // An empty subtitle composes nothing, so no blank line takes up space in the caller's
            // layout.
            if (text.isNotEmpty()) {
                Text(
                    text = text,
                    modifier = modifier,
                    color = color,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.bodySmall
                )
            }
        }

        @JvmStatic
        @Composable
        fun ItemCard(state: SurpriseBagOrderViewModel, callbacks: FavoriteCallbacks) {
            // With showToggle set, the card shows the switch row and no sales-window label.
            // Otherwise it shows the plain favourite row followed by SalesWindowLabel.
            Column(verticalArrangement = Arrangement.spacedBy(Dimens.spacingS)) {
                if (state.favoriteOptions.showToggle) {
                    FavoriteFilledToggle(state, callbacks)
                } else {
                    FavoriteToggle(state, callbacks)
                    SalesWindowLabel(state.item)
                }
            }
        }

        @JvmStatic
        @Composable
        fun CameraPreviewContent(
            scope: Size,
            executor: ViewfinderTransform,
            onSizeChanged: ViewfinderMode,
            callback: AndroidExternalSurfaceScope.() -> Unit
        ) {
            // The child is measured at exactly the resolution in pixels, whatever the incoming
            // constraints, and placed at the origin. A 1920×1080 resolution inside a 1080 px wide
            // box therefore stays 1920 px wide, and the caller's clipToBounds cuts off the
            // overflow.
            val layoutModifier = Modifier.layout { measurable, _ ->
                val placeable = measurable.measure(Constraints.fixed(scope.width, scope.height))
                layout(placeable.width, placeable.height) {
                    placeable.place(0, 0)
                }
            }
            // EXTERNAL uses the SurfaceView-based AndroidExternalSurface with no transform.
            // EMBEDDED uses the TextureView-based surface, which takes a transform matrix.
            when (onSizeChanged) {
                ViewfinderMode.EXTERNAL -> {
                    AndroidExternalSurface(modifier = layoutModifier, isOpaque = false, onInit = callback)
                }
                ViewfinderMode.EMBEDDED -> {
                    // Keying on the configuration re-runs this block after a configuration change
                    // such as rotation, so the display rotation is read again. Rotation codes 1 to
                    // 3 map to 90, 180 and 270 degrees, code 0 maps to FLAG_A, and any other code
                    // throws.
                    val rotDegrees = key(LocalConfiguration.current) {
                        val hostView = LocalView.current
                        val rot = hostView.display.rotation
                        when (rot) {
                            0 -> FLAG_A
                            1 -> 90
                            2 -> 180
                            3 -> 270
                            else -> throw UnsupportedOperationException("Unsupported display rotation: $rot")
                        }
                    }
                    // A single matrix is remembered across recompositions, and setFrom overwrites
                    // it on every pass.
                    val addMaterials = remember { ComposeMatrix() }
                    // Map the surface into normalized space, undo the display rotation, then map it back.
                    val surfaceRect = RectF(0f, 0f, scope.width.toFloat(), scope.height.toFloat())
                    val texByContent = android.graphics.Matrix()
                    texByContent.setRectToRect(
                        surfaceRect,
                        ViewfinderRects.NORMALIZED,
                        android.graphics.Matrix.ScaleToFit.FILL
                    )
                    // postRotate turns about the origin, so the surface is first mapped into
                    // normalized space. Rotating before that mapping would turn the pixels about
                    // the surface's corner.
                    texByContent.postRotate(-rotDegrees.toFloat())
                    val inverse = android.graphics.Matrix()
                    inverse.setRectToRect(
                        ViewfinderRects.NORMALIZED,
                        surfaceRect,
                        android.graphics.Matrix.ScaleToFit.FILL
                    )
                    // Mapping back from normalized space to the surface's own rectangle leaves
                    // only the rotation's effect, expressed in surface pixels.
                    texByContent.postConcat(inverse)
                    // The android.graphics matrix is copied into the Compose matrix that
                    // AndroidEmbeddedExternalSurface takes as its transform.
                    addMaterials.setFrom(texByContent)
                    AndroidEmbeddedExternalSurface(
                        modifier = layoutModifier,
                        isOpaque = false,
                        transform = addMaterials,
                        onInit = callback
                    )
                }
            }
        }

        @JvmStatic
        @Composable
        fun CameraPreviewLayout(
            surfaceRequest: PreviewSurfaceRequest,
            executor: ViewfinderMode,
            onSizeChanged: ViewfinderTransform,
            modifier: Modifier
        ) {
            val size = surfaceRequest.resolution as Size
            // clipToBounds is what hides the overflow when the fixed-size surface is larger than
            // this box.
            Box(modifier = modifier.clipToBounds().fillMaxSize()) {
                // A new surface request recreates this subtree, so a fresh surface is created and
                // handed to the new request instead of the old one's.
                key(surfaceRequest) {
                    val onInit: AndroidExternalSurfaceScope.() -> Unit = remember(surfaceRequest) {
                        {
                            // Each time a surface becomes available, it is given to the request;
                            // the width and height arguments are ignored.
                            onSurface { surface, _, _ ->
                                surfaceRequest.provideSurface(surface)
                            }
                        }
                    }
                    // CameraPreviewContent takes the mode as onSizeChanged and the transform as
                    // executor, so the two parameters are passed crosswise here to match its
                    // types.
                    CameraPreviewContent(
                        scope = size,
                        executor = onSizeChanged,
                        onSizeChanged = executor,
                        callback = onInit
                    )
                }
            }
        }
    }
}
