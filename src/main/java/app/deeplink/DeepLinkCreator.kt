/*
 * Rebuilds every deep link type from a Parcel by switching on kind, which each link's CREATOR
 * fixes, and allocates typed arrays the same way. Each branch reads fields in exactly the order
 * the matching writeToParcel wrote them, so a change on either side must be mirrored on the other.
 * Object links read and drop one int. Links with optional parameter maps decode a presence flag, a
 * count and that many key/value string pairs. Any kind outside 0 to 28 falls through to
 * HelpDeepLink.
 */
package app.deeplink

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.ItemId

// One creator shared by all deep link types; kind selects the type to build.
class DeepLinkCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    /**
     * Reads from the parcel's current position, so a kind that does not match what was written
     * shifts every later read.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        return when (kind) {
            // readString()!! throws NullPointerException if a null string was read. orderId is
            // non-null, so its writer never produces one.
            0 -> ContactUsFollowUpDeepLink(parcel.readString()!!)
            1 -> ContactUsOrderDeepLink(parcel.readString()!!)
            2 -> DeliveryCategoryDeepLink(parcel.readString()!!)
            3 -> {
                // Singleton links are written as a single marker int.
                parcel.readInt()
                HomeDeepLink
            }
            // Map encoding: a first int of 0 means null; otherwise a second int gives the size.
            // Example: {"a"="b"} is written as 1, 1, "a", "b" and read back as a one-entry map. A
            // repeated key overwrites the earlier entry. A negative size makes the HashMap
            // constructor throw IllegalArgumentException.
            4 -> DeliveryItemDetailDeepLink(
                    ItemId.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        HashMap<String?, String?>(size).apply {
                            repeat(size) {
                                put(parcel.readString(), parcel.readString())
                            }
                        }
                    },
            )
            5 -> {
                parcel.readInt()
                FavoritesDeepLink
            }
            // userId is asserted non-null, while token may be null. This matches the
            // userId-then-token write order in EmailLoginDeepLink.
            6 -> EmailLoginDeepLink(parcel.readString()!!, parcel.readString())
            7 -> {
                parcel.readInt()
                ProfileDeepLink
            }
            8 -> OrderDetailDeepLink(parcel.readString())
            9 -> ItemDetailDeepLink(
                    ItemId.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        HashMap<String?, String?>(size).apply {
                            repeat(size) {
                                put(parcel.readString(), parcel.readString())
                            }
                        }
                    },
            )
            10 -> SearchDeepLink(parcel.readString(), parcel.readString())
            11 -> {
                parcel.readInt()
                CartDeepLink
            }
            12 -> StoreDeepLink(parcel.readString())
            13 -> PickupDeepLink(parcel.readString())
            // ItemReviewDeepLink has one nullable string between the ItemId and the map, so its
            // layout differs from kinds 4 and 9.
            14 -> ItemReviewDeepLink(
                    ItemId.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        HashMap<String?, String?>(size).apply {
                            repeat(size) {
                                put(parcel.readString(), parcel.readString())
                            }
                        }
                    },
            )
            15 -> ReferralDeepLink(parcel.readString())
            16 -> {
                parcel.readInt()
                OrdersDeepLink
            }
            17 -> {
                parcel.readInt()
                NotificationsDeepLink
            }
            18 -> {
                parcel.readInt()
                WalletDeepLink
            }
            // The Uri is read as a nested Parcelable, and WebLinkDeepLink's class loader is used
            // to resolve its class.
            19 -> WebLinkDeepLink(parcel.readParcelable<Uri>(WebLinkDeepLink::class.java.classLoader))
            20 -> {
                parcel.readInt()
                SupportDeepLink
            }
            // The lambda is invoked at once so the map decoding can serve as the single
            // constructor argument.
            21 -> FilterDeepLink({
                    if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        HashMap<String?, String?>(size).apply {
                            repeat(size) {
                                put(parcel.readString(), parcel.readString())
                            }
                        }
                    }
                }())
            // The boolean travels as an int; any nonzero value reads as true.
            22 -> VerifyDeepLink(parcel.readString(), parcel.readInt() != 0)
            23 -> {
                parcel.readInt()
                TermsDeepLink
            }
            24 -> {
                parcel.readInt()
                PrivacyDeepLink
            }
            25 -> OrderRateDeepLink(parcel.readString())
            26 -> PartnerLoginDeepLink(parcel.readString(), parcel.readString())
            27 -> {
                parcel.readInt()
                MenuDeepLink
            }
            28 -> {
                parcel.readInt()
                AboutDeepLink
            }
            else -> {
                parcel.readInt()
                HelpDeepLink
            }
        }
    }

    /**
     * Gives the parcel framework a null-filled array whose element type is the concrete link class
     * for kind, so arrays of links deserialize with the right element type. Unknown kinds again
     * map to HelpDeepLink.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (kind) {
            0 -> arrayOfNulls<ContactUsFollowUpDeepLink>(size)
            1 -> arrayOfNulls<ContactUsOrderDeepLink>(size)
            2 -> arrayOfNulls<DeliveryCategoryDeepLink>(size)
            3 -> arrayOfNulls<HomeDeepLink>(size)
            4 -> arrayOfNulls<DeliveryItemDetailDeepLink>(size)
            5 -> arrayOfNulls<FavoritesDeepLink>(size)
            6 -> arrayOfNulls<EmailLoginDeepLink>(size)
            7 -> arrayOfNulls<ProfileDeepLink>(size)
            8 -> arrayOfNulls<OrderDetailDeepLink>(size)
            9 -> arrayOfNulls<ItemDetailDeepLink>(size)
            10 -> arrayOfNulls<SearchDeepLink>(size)
            11 -> arrayOfNulls<CartDeepLink>(size)
            12 -> arrayOfNulls<StoreDeepLink>(size)
            13 -> arrayOfNulls<PickupDeepLink>(size)
            14 -> arrayOfNulls<ItemReviewDeepLink>(size)
            15 -> arrayOfNulls<ReferralDeepLink>(size)
            16 -> arrayOfNulls<OrdersDeepLink>(size)
            17 -> arrayOfNulls<NotificationsDeepLink>(size)
            18 -> arrayOfNulls<WalletDeepLink>(size)
            19 -> arrayOfNulls<WebLinkDeepLink>(size)
            20 -> arrayOfNulls<SupportDeepLink>(size)
            21 -> arrayOfNulls<FilterDeepLink>(size)
            22 -> arrayOfNulls<VerifyDeepLink>(size)
            23 -> arrayOfNulls<TermsDeepLink>(size)
            24 -> arrayOfNulls<PrivacyDeepLink>(size)
            25 -> arrayOfNulls<OrderRateDeepLink>(size)
            26 -> arrayOfNulls<PartnerLoginDeepLink>(size)
            27 -> arrayOfNulls<MenuDeepLink>(size)
            28 -> arrayOfNulls<AboutDeepLink>(size)
            else -> arrayOfNulls<HelpDeepLink>(size)
        }
    }
}
