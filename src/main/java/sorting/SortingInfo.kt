package sorting

import androidx.compose.ui.graphics.Color

/**
 * A row of an info sheet (the favourites' reminders sheet): its icon, title and description. The three optional
 * values (a colour for the title, a tint for the icon, a tap on the row) are left at their defaults where [defaults]
 * has their bit (8, 16 and 32), as the compiled callers give it.
 */
class SortingInfo(
    val iconRes: Int,
    val title: String,
    val description: String,
    titleColor: Color?,
    iconTint: Color?,
    onClick: (() -> Unit)?,
    defaults: Int,
) {
    val titleColor: Color? = if (defaults and 8 != 0) null else titleColor
    val iconTint: Color? = if (defaults and 16 != 0) null else iconTint
    val onClick: (() -> Unit)? = if (defaults and 32 != 0) null else onClick
}
