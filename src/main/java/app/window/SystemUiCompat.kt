/*
 * Gathers small helpers for window layout, system bars, outlines, canvas clipping, accessibility
 * and the photo picker. Most functions forward to a single platform call without checking the SDK
 * level, so callers decide when they may run; only setStatusBarColor and isPhotoPickerAvailable
 * branch on the level themselves. The picker helpers answer separate questions: whether a platform
 * picker exists, which MIME filter a media type maps to, and which system activity handles the
 * picker action.
 */
package app.window

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Canvas
import android.graphics.Insets
import android.graphics.Outline
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.ext.SdkExtensions
import android.view.DisplayCutout
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.WindowInsetsControllerCompat
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path as ComposePath
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.ColorUtils
import app.insets.InsetsListener

/**
 * Clears the layout-stable flag when [value] is true (sets it otherwise)
 * and lets the window fit its decor to the system windows accordingly.
 */
fun setLayoutStable(window: Window, value: Boolean) {
    // Masking with the inverted flag, or OR-ing it in, changes only that bit and keeps every other
    // system UI flag on the decor view.
    with(window.decorView) {
        systemUiVisibility = if (value) {
            systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_STABLE.inv()
        } else {
            systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }
    // The same value goes to setDecorFitsSystemWindows, so true pairs the system fitting the decor
    // with the stable flag being off.
    window.setDecorFitsSystemWindows(value)
}

fun attributionTag(context: Context): String? {
    return context.attributionTag
}

fun attributionContext(context: Context, attributionTag: String?): Context {
    return context.createAttributionContext(attributionTag)
}

fun waterfallInsets(displayCutout: DisplayCutout): Insets {
    return displayCutout.waterfallInsets
}

/**
 * True means the path lies fully outside the current clip, so drawing it can be skipped.
 */
fun quickRejectPath(canvas: Canvas, path: Path): Boolean {
    return canvas.quickReject(path)
}

fun setOutlineShape(outline: Outline, shape: ComposePath) {
    // Only an AndroidPath exposes a platform path; every other shape throws.
    when (shape) {
        is AndroidPath -> outline.setPath(shape.internalPath)
        else -> throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
    }
}

fun adaptiveIconFromUri(uri: Uri): Icon {
    return Icon.createWithAdaptiveBitmapContentUri(uri)
}

fun setDecorFitsWindow(window: Window, decorFitsWindow: Boolean) {
    window.setDecorFitsSystemWindows(decorFitsWindow)
}

fun View.markImportantForContentCapture() {
    this.importantForContentCapture = View.IMPORTANT_FOR_CONTENT_CAPTURE_YES
}

fun AccessibilityNodeInfo.getStateDescriptionCompat(): CharSequence? {
    return stateDescription
}

fun AccessibilityNodeInfo.setStateDescriptionCompat(
    charSequence: CharSequence?,
) {
    stateDescription = charSequence
}

fun isPhotoPickerAvailable(): Boolean {
    return when {
        // From API 33 the picker is always present; on API 30 to 32 it depends on the R extension
        // (API 31 with extension 1 gives false, with 2 gives true); below 30 it is false.
        android.os.Build.VERSION.SDK_INT >= 33 -> true
        android.os.Build.VERSION.SDK_INT >= 30 ->
            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2
        else -> false
    }
}

fun mimeTypeFor(input: PickVisualMedia.VisualMediaType): String? {
    // The when covers all four media types; ImageAndVideo yields null, meaning no single MIME
    // filter, while SingleMimeType passes its own string through unchanged.
    return when (input) {
        is PickVisualMedia.ImageOnly -> "image/*"
        is PickVisualMedia.VideoOnly -> "video/*"
        is PickVisualMedia.SingleMimeType -> input.mimeType
        is PickVisualMedia.ImageAndVideo -> null
    }
}

fun resolvePhotoPicker(context: Context): ResolveInfo? {
    // Restricting to default-category system activities keeps non-system apps declaring this
    // action out of the result; null comes back when no system activity matches.
    return context.packageManager
        .resolveActivity(
            Intent(
                "androidx.activity.result." +
                    "contract.action.PICK_IMAGES"
            ),
            PackageManager.MATCH_DEFAULT_ONLY or PackageManager.MATCH_SYSTEM_ONLY,
        )
}

/**
 * Sets the color of the status bar to [color].
 */
fun Activity.setStatusBarColor(color: Long) {
    // The Long is read as Compose's packed color bits rather than as an ARGB int, then converted
    // to the platform ARGB int that every branch below uses.
    val colorInt = Color(color.toULong()).toArgb()

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        // From Android 15 on, the status bar color is applied through an insets listener
        window.decorView.setOnApplyWindowInsetsListener(InsetsListener(colorInt))
    } else {
        // Bar background drawing must be on and status translucency off, or the statusBarColor
        // assignment has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = colorInt
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // Luminance above 0.5 asks for dark icons: white (1.0) gives true, black (0.0) false, and
        // exactly 0.5 counts as dark.
        val isLightStatusBar = ColorUtils.calculateLuminance(colorInt) > 0.5

        WindowInsetsControllerCompat(window, window.decorView)
            .isAppearanceLightStatusBars = isLightStatusBar
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        window.navigationBarDividerColor = colorInt
    }
}

fun applyStatusBarInset(background: Int, view: View, insets: WindowInsets) {
    // Forcing alpha to 255 makes the background opaque, e.g. 0x80FF0000 becomes 0xFFFF0000; the
    // padding call then resets left, right and bottom to 0 and sets only the top to the status bar
    // height.
    view.setBackgroundColor(ColorUtils.setAlphaComponent(background, 255))

    // Update the view padding to reflect the new insets
    view.setPadding(
        0,
        insets.getInsets(WindowInsets.Type.statusBars()).top,
        0,
        0
    )
}

/**
 * True means the rectangle is entirely outside the clip; false does not guarantee any part is
 * visible.
 */
fun Canvas.quickRejectRect(
    left: Float,
    top: Float,
    right: Float,
    bottom: Float,
): Boolean {
    return quickReject(left, top, right, bottom)
}

fun Canvas.quickRejectRectF(
    rect: RectF,
): Boolean {
    return quickReject(rect)
}
