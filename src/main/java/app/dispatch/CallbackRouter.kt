package app.dispatch

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.browse.map.MapFragmentCallback
import app.download.FragmentDownloadListener
import app.map.GeoPoint
import app.map.MapAdapter
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.app.tgtg.feature.tabprofile.legal.LegalActivity
import dialogs.MessageDialog
import consumers.PairConsumer
import com.app.tgtg.feature.flashsales.list.FlashSalesListActivity
import com.app.tgtg.feature.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.item.response.BasicItem as SeltaRiaListItem
import com.app.tgtg.model.remote.discover.request.BucketFillerType as SeltaRiaListConfig
import app.di.DetailsDataMule as LaunchOptions
import app.di.Navigator as ActivityLauncher

/**
 * One listener object for many callback interfaces: [mode] selects the handler and [target] is the object it works on.
 * The modes that the tree starts are here; the others, with the interfaces that only they implement, are in
 * CallbackRouterKinds.kt, which is not built.
 */
class CallbackRouter(
    @JvmField val target: Any?,
    @JvmField val mode: Int,
) : ActivityResultCallback<Any?>, GoogleMap.OnMapLoadedCallback, GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener, PairConsumer {

    /** Mode 21: the browse map's marker taps (onMarkerClick). */
    constructor(b: MapFragmentCallback, @Suppress("UNUSED_PARAMETER") d: MapAdapter) : this(b, 21)

    override fun onActivityResult(o: Any?) {
        when (mode) {
            7 -> {
                val launcher = target as FragmentDownloadListener
                val granted = o as Boolean
                // A denial keeps the pending download, so a later grant can still start it. After
                // a start it is cleared so it runs only once.
                if (granted) {
                    val pending = launcher.pendingDownload
                    if (pending != null) {
                        launcher.startDownload(pending)
                        launcher.pendingDownload = null
                    }
                }
            }
            13 -> {
                val activity = target as LegalActivity
                val result = o as ActivityResult
                if (result.resultCode == 1338) {
                    val dialog = MessageDialog(activity)
                    val string = dialog.context.resources.getString(com.app.tgtg.R.string.privacy_send_sent)
                    dialog.message = string
                    dialog.owner = activity
                    dialog.show()
                }
            }
            // The other modes are in CallbackRouterKinds.kt, which is not built.
            else -> throw IllegalArgumentException("CallbackRouter has no result mode $mode")
        }
    }

    /** Mode 19: the browse map has loaded. */
    override fun onMapLoaded() {
        (target as Function0<*>).invoke()
    }

    /** Mode 20: a tap on the browse map outside the markers. */
    override fun onMapClick(point: LatLng) {
        (target as Function0<*>).invoke()
    }

    /** Mode 21: a tap on a marker of the browse map, handed on as its position; the tap is consumed. */
    override fun onMarkerClick(marker: Marker): Boolean {
        (target as MapFragmentCallback).invoke(GeoPoint(marker.position.latitude, marker.position.longitude))
        return true
    }

    /** Mode 25: a tap on a row of the flash sales' list opens that flash sale's page. */
    override fun accept(result: Any?, item: Any?) {
        val b = target as FlashSalesListActivity
        val seltaRiaUiModel = result as SeltaRiaListItem
        val config: SeltaRiaListConfig = b.config

        // Entries that are not SeltaRiaItem are ignored.
        val itemListComponent = seltaRiaUiModel as? SeltaRiaItem ?: return
        val itemId = itemListComponent.information.itemId

        val deeplinkArgs = LaunchOptions(
            b,
            fillerType = config.fillerType
        )

        // Start SeltaRiaItemActivity
        ActivityLauncher.start(SeltaRiaItemActivity::class.java, itemId, deeplinkArgs)
    }
}

/** The flash sales' list opens an item's page through the navigator under this name. */
private fun ActivityLauncher.start(activityClass: Class<*>, itemId: ItemId, options: LaunchOptions) =
    openItemView(activityClass, itemId, options)
