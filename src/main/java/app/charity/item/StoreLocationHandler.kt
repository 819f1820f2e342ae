/*
 * Handles two store-related inputs with one function object. Variant 0 opens a map at a store's
 * coordinates. Any other variant builds a navigation controller for the context and restores its
 * state from a saved bundle. The result is Unit for the map case and the controller otherwise.
 */
package app.charity.item

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.app.tgtg.model.remote.item.StoreInformation
import app.di.Navigator

class StoreLocationHandler(val context: Context, val variant: Int) : Function1<Any?, Any> {
    override fun invoke(input: Any?): Any {
        when (variant) {
            0 -> {
                val information = input as StoreInformation
                val storeLocation = information.storeLocation
                // The map opens only when both a street address and coordinates exist. Otherwise
                // nothing happens, and Unit is still returned.
                if (storeLocation.address.streetAddress != null && storeLocation.latLngInfo != null) {
                    val activity = context as Activity
                    Navigator.openMap(
                        activity,
                        storeLocation.latLngInfo!!.latitude,
                        storeLocation.latLngInfo!!.longitude,
                    )
                }
                return Unit
            }
            else -> {
                val bundle = input as Bundle?
                val navController = androidx.navigation.NavHostController(context)
                navController.restoreState(bundle)
                return navController
            }
        }
    }
}
