package checkoutpayment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.app.tgtg.model.remote.item.response.ItemType
import theme.AppColors
import theme.AppTypography

/** The checkout's footer: the terms text that the summary is given, whose link ([onLinkClick]) the user may open. */
object CheckoutFooter {
    private val link = Regex("https?://\\S+")

    @Composable
    fun render(footerText: String?, itemType: ItemType, onLinkClick: (String) -> Unit) {
        if (footerText.isNullOrEmpty()) return
        ClickableText(
            AnnotatedString(footerText),
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            AppTypography.bodySmall.copy(color = AppColors.secondaryTextColor),
        ) { offset -> link.findAll(footerText).firstOrNull { offset in it.range }?.let { onLinkClick(it.value) } }
    }
}
