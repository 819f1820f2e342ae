package app.launchers

import android.app.Activity
import android.content.Intent
import app.deeplink.CateringItemDetailDeepLink
import app.deeplink.ContactUsFollowUpDeepLink
import app.deeplink.ContactUsOrderDeepLink
import app.deeplink.DeliveryCategoryDeepLink
import app.deeplink.DeliveryItemDetailDeepLink
import app.deeplink.ItemDetailDeepLink
import app.deeplink.ItemReviewDeepLink
import app.deeplink.StoreDeepLink
import app.deeplink.WebLinkDeepLink
import app.di.DetailsDataMule
import app.di.Navigator
import app.experiment.AlertBuilder
import app.experiment.BottomNavItem
import com.app.tgtg.feature.catering.ui.CateringItemDetailsActivity
import com.app.tgtg.feature.main.MainActivity
import com.app.tgtg.feature.main.fragments.delivery.parcelitemdetails.ManufacturerItemDetailsActivity
import com.app.tgtg.feature.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.feature.tabprofile.legal.LegalActivity
import com.app.tgtg.feature.tabprofile.manageaccount.contactus.ContactUsActivity
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.StoreId
import content.links.InfoPageType
import events.DiscoverOrigin
import order.OrderScreenLauncher
import com.app.tgtg.model.remote.order.OrderType
import app.order.data.OrderDataMule
import app.deeplink.InvitationDeepLink

/**
 * A deep link's navigator, chosen by [kind]: it opens, from the activity that it is invoked with, the screen that
 * [link] leads to, with the link's data and DEEP_LINK as the origin. 0 a Surprise Bag's page, 1 a store's page,
 * 2 the order list, 3 the notification settings, 4 the help centre, 5 the legal pages, 6 the browse tab, 7 a web page,
 * 16 and 17 contact us about an order (16 its follow-up, which the same screen takes), 18 the parcel shop's tab searching a category, 19 a parcel
 * item's page, 20 the order that a shared invitation is for.
 */
class RouteFactory(private val link: Any, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        val activity = param as Activity
        when (kind) {
            0 -> {
                val (itemId, parameters) = when (link) {
                    is ItemReviewDeepLink -> link.itemId to link.deeplinkParametersMap
                    else -> (link as ItemDetailDeepLink).itemId to link.deeplinkParametersMap
                }
                Navigator.openItemViewLegacy(itemId, deepLinkData(activity, parameters))
            }
            1 -> Navigator.openStoreView(activity, DiscoverOrigin.DEEP_LINK, (link as StoreDeepLink).storeId?.let(::StoreId))
            2 -> activity.startActivity(Intent(activity, OrderListActivity::class.java))
            3 -> Navigator.openNotificationSettings(activity)
            4 -> Navigator.openHelpCenter(activity)
            5 -> activity.startActivity(Intent(activity, LegalActivity::class.java))
            6 -> AlertBuilder(activity).apply { setTab(BottomNavItem.BROWSE); setOrigin(DiscoverOrigin.DEEP_LINK) }.show()
            7 -> Navigator.openWebViewDefaults(activity, InfoPageType.UNKNOWN, (link as WebLinkDeepLink).uri?.toString())
            16, 17 -> activity.startActivity(
                Intent(activity, ContactUsActivity::class.java)
                    .putExtra("ORDER_ID", OrderId((link as? ContactUsOrderDeepLink)?.orderId ?: (link as ContactUsFollowUpDeepLink).orderId))
            )
            18 -> activity.startActivity(
                Intent(activity, MainActivity::class.java)
                    .putExtra("DESTINATION", BottomNavItem.MANUFACTURER)
                    .putExtra("ORIGIN", DiscoverOrigin.DEEP_LINK)
                    .putExtra("SEARCH_QUERY", (link as DeliveryCategoryDeepLink).query)
            )
            19 -> Navigator.openItemView(
                ManufacturerItemDetailsActivity::class.java,
                (link as DeliveryItemDetailDeepLink).itemId,
                deepLinkData(activity, link.deeplinkParametersMap),
            )
            20 -> Navigator.openItemView(
                CateringItemDetailsActivity::class.java,
                (link as CateringItemDetailDeepLink).itemId,
                deepLinkData(activity, link.deeplinkParametersMap),
            )
            21 -> OrderScreenLauncher.open(activity, OrderDataMule(orderType = OrderType.MAGICBAG,
                origin = DiscoverOrigin.DEEP_LINK, invitationExternalId = (link as InvitationDeepLink).externalId), null)
            else -> throw IllegalArgumentException("RouteFactory has no kind $kind")
        }
    }

    /** A page opened from a link: the link's parameters go with it, and the link's screen closes behind it. */
    private fun deepLinkData(activity: Activity, parameters: HashMap<String?, String?>?) =
        DetailsDataMule(activity, shouldFinish = true, deeplinkParametersMap = parameters, origin = DiscoverOrigin.DEEP_LINK)
}
