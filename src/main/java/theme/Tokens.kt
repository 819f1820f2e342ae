/*
 * Top-level aliases pointing at AppColors and AppTypography, set when the file's class is
 * initialised, together with spacings fixed in Dp.
 */
package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// The design tokens that the payment screens import by name: the theme's colours, type styles and spacings.

val Primary = AppColors.textColor
val Secondary = AppColors.secondaryTextColor
val Accent = AppColors.Accent
val ButtonBackground = AppColors.buttonBackground
/**
 * Disabled and IconDisabled are both the same NEUTRAL colour.
 */
val Disabled = AppColors.NEUTRAL
val IconDisabled = AppColors.NEUTRAL
val DividerColor = AppColors.dividerColor
val SurfaceLight = AppColors.surfaceVariant
val SheetBackground = AppColors.sheetBackground
val NoteBackground = AppColors.badgeBackground
/**
 * Reuses NoteBackground's badge colour.
 */
val GradientTop = AppColors.badgeBackground
val SwitchBorder = AppColors.switchTrackOff

val Body = AppTypography.body
val BodyBold = AppTypography.bodyBold
val BodySmall = AppTypography.bodySmall
val Heading = AppTypography.heading
val Label = AppTypography.label
val SectionTitle = AppTypography.sectionTitle
val Subtitle = AppTypography.subtitle

/**
 * These match Dimens' ExtraSmall, Small, Medium and Large: 4, 8, 16 and 24 dp.
 */
val SpacingXs = 4.dp
val SpacingS = 8.dp
val SpacingM = 16.dp
val SpacingL = 24.dp
