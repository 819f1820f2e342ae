package app.itemview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.experiment.ConnectivityUtils
import com.app.tgtg.model.remote.item.ItemTagInfo
import compose.callComposable

/**
 * The legacy item view's tag description (ItemViewActionHandler sets it on its compose view): what the item's first
 * tag means, in the tag's own colours where it gives them.
 */
class CategoryMapping(private val tag: ItemTagInfo?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val text = tag?.description ?: return
        val background = tag.backgroundColor?.let { Color(ConnectivityUtils.parseColor(it)) } ?: Color.Transparent
        val foreground = tag.textColor?.let { Color(ConnectivityUtils.parseColor(it)) } ?: Color.Unspecified
        callComposable(composer) { Text(text, Modifier.background(background).padding(8.dp), color = foreground) }
    }
}
