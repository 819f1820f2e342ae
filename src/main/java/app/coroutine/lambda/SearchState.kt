/*
 * Holds a mutable set of nullable search-screen values and gives them value-style equality,
 * hashing and text output. equals and hashCode both cover all fifteen stored fields. hashCode also
 * keeps two fixed empty slots, and toString prints two always-null entries, so the layout lines up
 * with the named but unstored values. A nested BrowseState, reached through one shared companion
 * instance, remembers where the browse map was last left.
 */
package app.coroutine.lambda

import android.location.Location as GeoPoint
import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.local.SearchFilter
import com.app.tgtg.model.remote.UserId
import com.app.tgtg.model.remote.item.LatLngInfo

/**
 * Every field starts as null and can be reassigned at any time. Because hashCode reads these
 * fields, an instance must not be changed while it sits in a hash-based set or serves as a map
 * key.
 */
class SearchState {
    var basketManager: BasketManager? = null
    var calendarPermissionPermanentlyDenied: Boolean? = null
    var dynamicLocationPickerRadius: Double? = null
    var filter: SearchFilter? = null
    var hasOrderToolTipBeenSeen: Boolean? = null
    var isBusinessMode: Boolean? = null
    var mapLocation: GeoPoint? = null
    var pushToken: String? = null
    var searchMode: String? = null
    var selectedLocationType: String? = null
    var timeSkew: Long? = null
    var userId: UserId? = null
    var userLocation: LatLngInfo? = null
    var userLocationName: String? = null
    var zoomLevel: Float? = null

    /**
     * Two instances are equal only when all fifteen fields match pairwise, with null equal only to
     * null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The check uses a type test, not a class comparison, so a subclass instance can compare
        // equal.
        if (other !is SearchState) return false
        // Doubles and floats are compared with equals(), not with IEEE ==
        return  calendarPermissionPermanentlyDenied == other.calendarPermissionPermanentlyDenied && (dynamicLocationPickerRadius as Any?) == other.dynamicLocationPickerRadius && filter == other.filter && hasOrderToolTipBeenSeen == other.hasOrderToolTipBeenSeen && isBusinessMode == other.isBusinessMode && mapLocation == other.mapLocation && pushToken == other.pushToken && searchMode == other.searchMode && timeSkew == other.timeSkew && userId == other.userId && userLocation == other.userLocation && userLocationName == other.userLocationName && (zoomLevel as Any?) == other.zoomLevel && basketManager == other.basketManager && selectedLocationType == other.selectedLocationType
    }

    override fun hashCode(): Int {
        // On a null receiver Kotlin's hashCode() returns 0. If every field is null, the result
        // stays 0 through every step.
        var result = calendarPermissionPermanentlyDenied.hashCode()
        // c2cAlwaysOnCardInitialDate is always null
        result = 31 * result
        result = 31 * result + dynamicLocationPickerRadius.hashCode()
        result = 31 * result + filter.hashCode()
        result = 31 * result + hasOrderToolTipBeenSeen.hashCode()
        result = 31 * result + isBusinessMode.hashCode()
        result = 31 * result + mapLocation.hashCode()
        result = 31 * result + pushToken.hashCode()
        result = 31 * result + searchMode.hashCode()
        result = 31 * result + timeSkew.hashCode()
        // The explicit null fallback gives the same 0 as the other lines' null-receiver
        // hashCode().
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + userLocation.hashCode()
        result = 31 * result + userLocationName.hashCode()
        result = 31 * result + zoomLevel.hashCode()
        result = 31 * result + basketManager.hashCode()
        result = 31 * result + selectedLocationType.hashCode()
        // hasRecipeGeneratorPromoCardBeenDismissed is always null
        result = 31 * result
        return result
    }

    /**
     * Each field is first read into a local of the same name, and the template then reads those
     * locals.
     */
    override fun toString(): String {
        val c2cAlwaysOnCardInitialDate = null
        val calendarPermissionPermanentlyDenied = calendarPermissionPermanentlyDenied
        val dynamicLocationPickerRadius = dynamicLocationPickerRadius
        val filter = filter
        val hasOrderToolTipBeenSeen = hasOrderToolTipBeenSeen
        val isBusinessMode = isBusinessMode
        val mapLocation = mapLocation
        val pushToken = pushToken
        val searchMode = searchMode
        val timeSkew = timeSkew
        // A null userId becomes the four-character text null, the same text the template would
        // print anyway.
        val userId = userId?.toString() ?: "null"
        val userLocation = userLocation
        val userLocationName = userLocationName
        val hasRecipeGeneratorPromoCardBeenDismissed = null
        val zoomLevel = zoomLevel
        val basketManager = basketManager
        val selectedLocationType = selectedLocationType
        return "LibFileCache(calendarPermissionPermanentlyDenied=$calendarPermissionPermanentlyDenied, c2cAlwaysOnCardInitialDate=$c2cAlwaysOnCardInitialDate, dynamicLocationPickerRadius=$dynamicLocationPickerRadius, filter=$filter, hasOrderToolTipBeenSeen=$hasOrderToolTipBeenSeen, isBusinessMode=$isBusinessMode, mapLocation=$mapLocation, pushToken=$pushToken, searchMode=$searchMode, timeSkew=$timeSkew, userId=$userId, userLocation=$userLocation, userLocationName=$userLocationName, zoomLevel=$zoomLevel, basketManager=$basketManager, selectedLocationType=$selectedLocationType, hasRecipeGeneratorPromoCardBeenDismissed=$hasRecipeGeneratorPromoCardBeenDismissed)"
    }

    /** Where the browse map was last left, as it reopens there. */
    class BrowseState(var lastLocation: app.map.GeoPoint? = null)

    /**
     * The companion holds the one shared BrowseState.
     */
    companion object {
        @JvmField
        val browse = BrowseState()
    }
}
