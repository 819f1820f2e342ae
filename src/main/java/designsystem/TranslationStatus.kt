package designsystem

import androidx.compose.ui.unit.dp

/** The loyalty card's measures: the sheet's top padding, the card's padding and the height it takes before it is measured. */
object TranslationStatus {
    val sheetTopPadding = 48.dp
    val cardPadding = 16.dp
    val cardBottomPadding = 8.dp
    val defaultCardHeight = 180.dp
}
