package com.app.tgtg.feature.main.fragments.browse.map.bottomSheet

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.item.ui.getOrCreateStoreInformation
import app.ui.itemcard.ItemCard
import app.ui.itemcard.MapBottomSheetData
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * The browse map's bottom sheet: the error to show over the map, the items of the marker tapped, or
 * every store's items of the map, each store under its name. A store's name opens the store
 * ([onHeaderClicked]), an item its page ([onItemCardClicked], or [onSeltaRiaItemCardClicked] for a flash
 * sale). Collapsed, it takes [collapsedSheetFractionValue] of the screen; expanded, it reaches up to
 * [topOffset] pixels from the top. With no data it shows nothing.
 */
class MapBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    internal var sheetData: MapBottomSheetData? by mutableStateOf(null)
        @JvmName("sheetDataChanged") set

    var topOffset: Int by mutableIntStateOf(0)
        @JvmName("topOffsetChanged") set

    var onHeaderClicked: (StoreInformation) -> Any? = {}
        @JvmName("headerClickChanged") set

    var onItemCardClicked: (ItemId) -> Unit = {}
        @JvmName("itemCardClickChanged") set

    var onSeltaRiaItemCardClicked: (ItemId) -> Unit = {}
        @JvmName("seltaRiaItemCardClickChanged") set

    var hideBottomSheet: () -> Unit = {
        sheetData = null
        expanded = false
        onToggled(false)
    }

    /** Told whether the sheet is now open (app.ui.itemcard.MapBottomSheetInfoCallback's other variant). */
    var onToggled: (Boolean) -> Unit = {}

    private var expanded by mutableStateOf(false)

    /** The part of the screen's height that the collapsed sheet covers. */
    val collapsedSheetFractionValue: Float get() = if (sheetData == null) 0f else COLLAPSED_FRACTION

    internal fun setSheetData(data: MapBottomSheetData?) {
        sheetData = data
    }

    fun setTopOffset(offset: Int) {
        topOffset = offset
    }

    fun setOnHeaderClicked(listener: (StoreInformation) -> Any?) {
        onHeaderClicked = listener
    }

    fun setOnItemCardClicked(listener: (ItemId) -> Unit) {
        onItemCardClicked = listener
    }

    fun setOnSeltaRiaItemCardClicked(listener: (ItemId) -> Unit) {
        onSeltaRiaItemCardClicked = listener
    }

    /** Opens the sheet to its full height. */
    fun expand() {
        expanded = true
        onToggled(true)
    }

    @Composable
    override fun Content() {
        val data = sheetData ?: return
        val screen = resources.displayMetrics.heightPixels
        val height = with(LocalDensity.current) {
            (if (expanded) screen - topOffset else (screen * COLLAPSED_FRACTION).toInt()).coerceAtLeast(0).toDp()
        }
        val error = data.errorInfo
        Column(
            Modifier.fillMaxWidth().heightIn(max = height)
                .background(Color.White, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)).padding(16.dp)
        ) {
            if (error != null) {
                Text(error.title)
                if (error.subTitle.isNotEmpty()) Text(error.subTitle)
                Button(onClick = { error.onButtonClicked() }) { Text(error.buttonText) }
                return@Column
            }
            val items = data.itemList ?: data.fullList?.storeItemsList ?: emptyList()
            val stores = items.filterNotNull().groupBy { getOrCreateStoreInformation(it).storeId }.values.toList()
            LazyColumn {
                items(stores) { storeItems ->
                    val store = getOrCreateStoreInformation(storeItems.first())
                    Text(store.storeNameAndBranch, Modifier.fillMaxWidth().clickable { onHeaderClicked(store) }.padding(vertical = 8.dp))
                    storeItems.forEach { ItemRow(it) }
                }
            }
        }
    }

    @Composable
    private fun ItemRow(item: BasicItem) {
        ItemCard(item, onItemCardClicked, onSeltaRiaItemCardClicked)
    }

    companion object {
        const val COLLAPSED_FRACTION = 0.3f
    }
}
