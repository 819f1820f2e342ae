package design

import androidx.compose.ui.unit.dp

/** The gaps of the profile's cards (app.profile.card.ProfileCardLambda): between texts, beside an icon, at the edges. */
object Spacing {
    val itemGap = 8.dp
    val iconGap = 16.dp
    val edge = 16.dp
    val cardBottom = 8.dp
}
