/*
 * Event value wrapping the store information for store navigation.
 */
package app.events

import com.app.tgtg.model.remote.item.StoreInformation

data class GoToStore(val storeInfo: StoreInformation) : AePreCaptureController
