package app.ui.rating

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.Modifier
import theme.AppColors
import theme.AppTypography

/** A rating out of five as stars: [rating] filled ones, the rest empty. */
@Composable
fun TGTGStarRating(rating: Int) {
    Row(Modifier.semantics { contentDescription = "$rating/5" }) {
        (1..5).forEach { Text(if (it <= rating) "★" else "☆", color = AppColors.warning, style = AppTypography.title) }
    }
}
