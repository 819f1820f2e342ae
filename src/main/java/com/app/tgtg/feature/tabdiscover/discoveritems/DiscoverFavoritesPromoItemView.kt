/*
 * Hosts a Compose promo card inside a view-based discover item by attaching a ComposeView during
 * construction. The item and the custom reminder flag are both held in Compose snapshot state, so
 * setting either one from outside recomposes the card. The item setter writes the superclass value
 * and the Compose state together, which keeps the two in step.
 */
package com.app.tgtg.feature.tabdiscover.discoveritems

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import dagger.hilt.android.AndroidEntryPoint
import discover.DiscoverItemBase
import discovermodel.DiscoverItem

@AndroidEntryPoint
class DiscoverFavoritesPromoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DiscoverItemBase(context, attrs, defStyleAttr) {
    private val isCustomReminderAvailable = mutableStateOf(false)
    /**
     * Starts from super.item at construction and is then updated only through the item setter, so
     * the composable below always reads the latest assigned item.
     */
    private var itemState: DiscoverItem? by mutableStateOf(super.item)
    private lateinit var composeView: ComposeView

    init {
        // The ComposeView is created and added as a child in init, so the content lambda is in
        // place before any item or flag is set.
        composeView = ComposeView(getContext()).also { addView(it) }
        composeView.setContent {
            DiscoverFavoritesPromoItem(
                item = itemState,
                isCustomReminderAvailable = isCustomReminderAvailable.value,
            )
        }
    }

    fun setCustomReminderAvailable(isAvailable: Boolean) {
        this.isCustomReminderAvailable.value = isAvailable
    }

    override var item: DiscoverItem?
        get() = super.item
        set(value) {
            // The superclass value is written first because the getter reads super.item; the state
            // write after it triggers recomposition.
            super.item = value
            itemState = value
        }
}
