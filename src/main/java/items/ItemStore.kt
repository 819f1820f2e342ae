package items

import app.item.ui.getOrCreateStoreInformation
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.BasicItem

/** The store that offers the item. */
fun BasicItem.storeInformation(): StoreInformation = getOrCreateStoreInformation(this)
