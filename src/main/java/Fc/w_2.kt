package Fc

import theme.AppTypography

/** The app's text styles under the short names that compiled-form screens read (`Fc.w_2.n`). */
object w_2 {
    @JvmField val c = AppTypography.title
    @JvmField val i = AppTypography.heading
    @JvmField val m = AppTypography.labelBold
    @JvmField val n = AppTypography.body
    @JvmField val o = AppTypography.bodySmall
    @JvmField val p = AppTypography.bodySmall
    @JvmField val q = AppTypography.bodyBold
    @JvmField val s = AppTypography.caption
}
