package Fc

import theme.AppColors

/** The app's colour tokens under the short names that compiled-form screens read (`Fc.t_2.C`). */
object t_2 {
    val a = AppColors.textPrimary
    val b = AppColors.primary
    val k = AppColors.onPrimary
    val n = AppColors.secondary
    val z = AppColors.tagBackground
    val C = AppColors.textPrimary
    val D = AppColors.textSecondary
    val G = AppColors.neutral
    val H = AppColors.divider
    val I = AppColors.surfaceVariant
    val J = AppColors.surface
}
