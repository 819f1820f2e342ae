/*
 * Holds fixed Dp constants for Compose spacing, padding and sizes, and nothing is computed from
 * anything else. Many names share one value; for example medium, paddingM, spacingM and
 * contentPadding are all 16 dp. Each name is a separate constant, so changing one leaves the
 * others as they are.
 */
package theme

import androidx.compose.ui.unit.dp

/** The app's spacings for Compose, on a 4 dp grid. */
object Dimens {
    /**
     * JvmName renames the Java getter because ExtraSmall and extraSmall would both compile to
     * getExtraSmall on the JVM. Kotlin callers still write ExtraSmall.
     */
    @get:JvmName("getExtraSmallConstant")
    val ExtraSmall = 4.dp
    /**
     * Same reason: Small and small would clash.
     */
    @get:JvmName("getSmallConstant")
    val Small = 8.dp
    /**
     * Same reason: Medium and medium would clash.
     */
    @get:JvmName("getMediumConstant")
    val Medium = 16.dp
    /**
     * Same reason: Large and large would clash.
     */
    @get:JvmName("getLargeConstant")
    val Large = 24.dp
    val bannerPadding = 16.dp
    val baseSpacing = 16.dp
    val bottomPadding = 16.dp
    val bottomSpacing = 16.dp
    val boxPadding = 16.dp
    val cardBottomPadding = 16.dp
    val cardPadding = 16.dp
    val cardSpacing = 16.dp
    val chipSpacing = 8.dp
    /**
     * Has the same value as cornerRadius and sheetCornerRadius, though each is a separate
     * constant.
     */
    val circleRadius = 12.dp
    val closeButtonPadding = 16.dp
    val compact = 8.dp
    val contentPadding = 16.dp
    val contentSpacing = 16.dp
    val cornerRadius = 12.dp
    val defaultPadding = 16.dp
    val descriptionStartPadding = 16.dp
    val dimensPadding = 16.dp
    val endPadding = 16.dp
    val extraLarge = 32.dp
    val extraSmall = 4.dp
    val extraSmallSpacing = 4.dp
    val gap = 8.dp
    val gutter = 16.dp
    val headerBottomPadding = 16.dp
    val horizontalPadding = 16.dp
    val horizontalSpacing = 16.dp
    val itemSpacing = 16.dp
    val large = 24.dp
    val linkSpacing = 8.dp
    val listPadding = 16.dp
    val medium = 16.dp
    val mediumLarge = 20.dp
    val paddingDefault = 16.dp
    val paddingL = 24.dp
    val paddingLarge = 24.dp
    val paddingM = 16.dp
    val paddingMedium = 16.dp
    val paddingS = 8.dp
    val paddingSmall = 8.dp
    val rowPadding = 16.dp
    val screenMargin = 16.dp
    val paragraphSpacing = 8.dp
    val screenPadding = 16.dp
    val sectionBottomSpacing = 24.dp
    val sectionGap = 8.dp
    val sectionSpacing = 24.dp
    val separatorSpacing = 16.dp
    val sheetBottomPadding = 16.dp
    val sheetCornerRadius = 12.dp
    /**
     * This is a height, not a gap; it matches the LARGE button size of 56 dp.
     */
    val sheetItemHeight = 56.dp
    val sheetTopPadding = 16.dp
    val sheetTopSpacing = 16.dp
    val small = 8.dp
    val smallPadding = 8.dp
    val smallSpacing = 8.dp
    val spaceLarge = 24.dp
    val spaceLarge1x = 24.dp
    /**
     * This is twice spaceLarge1x, 2 × 24 = 48 dp, the same as spacingXxxl.
     */
    val spaceLarge2x = 48.dp
    val spacerHeight = 16.dp
    val spacing = 8.dp
    val spacingDefault = 16.dp
    val spacingExtraLarge = 32.dp
    val spacingExtraSmall = 4.dp
    val spacingL = 24.dp
    val spacingLarge = 24.dp
    val spacingM = 16.dp
    val spacingMedium = 16.dp
    val spacingNormal = 16.dp
    val spacingS = 8.dp
    val spacingSm = 8.dp
    val spacingSmall = 8.dp
    /**
     * This is the only 2 dp value, shared with spacingXxs and tinyPadding.
     */
    val spacingTiny = 2.dp
    val spacingXLarge = 32.dp
    val spacingXSmall = 4.dp
    val spacingXl = 32.dp
    val spacingXs = 4.dp
    val spacingXxLarge = 40.dp
    val spacingXxl = 40.dp
    val spacingXxs = 2.dp
    val spacingXxxl = 48.dp
    val tagPaddingHorizontal = 8.dp
    val tagPaddingVertical = 8.dp
    val textHorizontalPadding = 16.dp
    val textSpacing = 8.dp
    val textVerticalPadding = 8.dp
    val tinyPadding = 2.dp
    val titleGap = 8.dp
    val titleStartPadding = 16.dp
    val titleTopSpacing = 16.dp
    val topPadding = 16.dp
    /**
     * This is half of horizontalPadding: 8 dp here against 16 dp.
     */
    val verticalPadding = 8.dp
}
