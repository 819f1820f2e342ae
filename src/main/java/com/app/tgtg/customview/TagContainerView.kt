package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import com.app.tgtg.model.remote.item.ItemTagInfo
import compose.callComposable

/**
 * The tags of an item card, each its text on its own colours, wrapped over as many lines as they need.
 */
class TagContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {
    private var tags by mutableStateOf<List<ItemTagInfo>>(emptyList())

    fun setTags(tags: List<ItemTagInfo>) {
        this.tags = tags
    }

    @Composable
    override fun Content() {
        a(0, currentComposer)
    }

    /** The tags, with the composer handed in. */
    @OptIn(ExperimentalLayoutApi::class, ExperimentalFoundationApi::class)
    fun a(changed: Int, composer: Composer) = callComposable(composer) {
        FlowRow(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            for (tag in tags) {
                Text(
                    text = tag.text,
                    color = parseColor(tag.textColor, Color.White),
                    modifier = Modifier
                        .background(parseColor(tag.backgroundColor, Color(0xFF00615F)), RoundedCornerShape(8.dp))
                        .padding(horizontal = 8.dp, vertical = 2.dp),
                )
            }
        }
    }

    private fun parseColor(value: String?, fallback: Color): Color =
        value?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() } ?: fallback
}
