package formatting

import android.content.Context
import app.item.ui.getOrCreateStoreInformation
import com.app.tgtg.model.remote.item.response.BasicItem

/** An item's words on its card (app.ui.itemcard.ItemCardContent). */
object ItemTextFormatter {
    /** The item's store, with its branch ("Corner Bakery - Camden"). */
    @JvmStatic
    fun storeName(context: Context, item: BasicItem): String = item.getOrCreateStoreInformation().storeNameAndBranch
}
