package banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A banner behind a card of height [cardHeight]: while [visible], it shows [content] in [color] below the card's
 * lower edge (less [overlap]), the card being drawn over its top.
 */
@Composable
fun CardBackBanner(cardHeight: Dp, color: Color, overlap: Dp, visible: Boolean, content: @Composable () -> Unit) {
    if (!visible) return
    Column(Modifier.fillMaxWidth()) {
        Spacer(Modifier.height(cardHeight - overlap - 12.dp))
        Box(Modifier.fillMaxWidth().background(color, RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp)).padding(16.dp, 20.dp, 16.dp, 12.dp)) {
            content()
        }
    }
}
