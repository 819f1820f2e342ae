/*
 * Starts the app's screens from an Activity, packing arguments into Intent extras under string
 * keys that the target screens read. Item and basket screens go through a shared path: it first
 * checks connectivity and, when offline, shows a message instead of navigating, and otherwise
 * starts them for result with request code 701. Store login uses request code 710. Most launches
 * pass the options from TransitionAnimations.transitionOptions, while openMap instead hands a geo
 * URI to whichever installed app can show it.
 */
package app.di

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.experiment.AlertBuilder
import app.experiment.ConnectivityUtils
import app.experiment.TransitionAnimations
import com.app.tgtg.R
import com.app.tgtg.feature.helpdesk.HelpCenterActivity
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy
import com.app.tgtg.feature.main.fragments.delivery.basket.ui.ParcelBasketActivity
import com.app.tgtg.feature.storeview.ui.StoreViewActivity
import com.app.tgtg.feature.tabprofile.manageaccount.notificationsettings.ui.NotificationSettingsActivity
import com.app.tgtg.feature.tabprofile.storelogin.ui.StoreLoginActivity
import com.app.tgtg.feature.webview.ui.WebViewActivity
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.StoreId
import com.app.tgtg.model.remote.item.StoreInformation
import content.links.InfoPageType
import events.DiscoverOrigin
import java.util.HashMap
import java.util.Locale

object Navigator {
  /**
   * Each true flag adds its extra, while a false flag adds nothing, so the help center finds those
   * keys missing rather than set to false.
   */
  fun openHelpCenter(
    activity: Activity,
    goToOrderHelp: Boolean = false,
    goToHowTgtgWorks: Boolean = false,
    goToJoinTgtg: Boolean = false
  ) {
    val intent = Intent(activity, HelpCenterActivity::class.java)
    if (goToOrderHelp) intent.putExtra("GO_TO_ORDER_HELP", true)
    if (goToHowTgtgWorks) intent.putExtra("GO_TO_HOW_TGTG_WORKS", true)
    if (goToJoinTgtg) intent.putExtra("GO_TO_JOIN_TGTG", true)
    activity.startActivity(intent, TransitionAnimations.transitionOptions(activity))
  }

  /**
   * Starts itemActivityClass for itemId with the extras taken from dataMule, but only when a
   * network connection is present.
   */
  fun openItemView(itemActivityClass: Class<*>, itemId: ItemId, dataMule: DetailsDataMule) {
    // When offline, handleNoNetwork has already shown feedback, so no Intent is built and the host
    // stays where it is.
    if (handleNoNetwork(dataMule)) return
    val intent = Intent(dataMule.hostActivity, itemActivityClass)
    startItemActivity(dataMule, intent, itemId)
  }

  /**
   * Same path as openItemView, with ItemViewActivityLegacy as the target, including the offline
   * check.
   */
  fun openItemViewLegacy(itemId: ItemId, detailsData: DetailsDataMule) =
      openItemView(ItemViewActivityLegacy::class.java, itemId, detailsData)

  fun openNotificationSettings(
    activity: Activity,
    deeplinkMap: HashMap<*, *>? = null,
    openSystemSettings: Boolean = false
  ) {
    val intent = Intent(activity, NotificationSettingsActivity::class.java)
    // deeplinkMap is stored even when null, and OPEN_SYSTEM_SETTINGS is always written, unlike the
    // help center flags.
    intent.putExtra("DEEPLINK_PARAMETERS_MAP", deeplinkMap)
    intent.putExtra("OPEN_SYSTEM_SETTINGS", openSystemSettings)
    activity.startActivity(intent, TransitionAnimations.transitionOptions(activity))
  }

  /**
   * Offline handling matches openItemView; when online, the basket screen receives the full set of
   * item extras.
   */
  fun openParcelBasket(dataMule: DetailsDataMule) {
    if (handleNoNetwork(dataMule)) return
    val intent = Intent(dataMule.hostActivity, ParcelBasketActivity::class.java)
    // ITEM_ID is ItemId("-1") here, because the basket is started through the item path, which
    // always writes an item id.
    startItemActivity(dataMule, intent, ItemId("-1"))
  }

  fun openStoreLogin(
    activity: Activity,
    goToStoreSignupWeb: Boolean = false,
    goToRecommendStore: Boolean = false,
    origin: DiscoverOrigin = DiscoverOrigin.UNKNOWN
  ) {
    with(Intent(activity, StoreLoginActivity::class.java)) {
      if (goToStoreSignupWeb) putExtra("GO_TO_STORE_SIGNUP_WEB", true)
      if (goToRecommendStore) putExtra("GO_TO_RECOMMEND_STORE", true)
      // ORIGIN is always written, UNKNOWN by default.
      putExtra("ORIGIN", origin)
      // Request code 710 comes back to the host's onActivityResult. Item screens use 701, so the
      // host can tell the two results apart.
      activity.startActivityForResult(
          this, 710, TransitionAnimations.transitionOptions(activity))
    }
  }

  fun openStoreView(
    activity: Activity,
    origin: DiscoverOrigin = DiscoverOrigin.UNKNOWN,
    storeId: StoreId? = null,
    storeInformation: StoreInformation? = null,
    hasTransition: Boolean = true
  ) {
    val intent = Intent(activity, StoreViewActivity::class.java)
    // STORE_ID and STORE are added only when given, so a caller can pass either one, both or
    // neither.
    storeId?.let { intent.putExtra("STORE_ID", it) }
    storeInformation?.let { intent.putExtra("STORE", it) }
    intent.putExtra("ORIGIN", origin)
    // With hasTransition false the options are null, and the system's default launch animation
    // applies.
    activity.startActivity(
        intent, if (hasTransition) TransitionAnimations.transitionOptions(activity) else null)
  }

  /**
   * Copies every DetailsDataMule field except hostActivity and shouldFinish into extras, starts
   * the screen for result, then finishes the host if asked to.
   */
  private fun startItemActivity(data: DetailsDataMule, intent: Intent, itemId: ItemId) {
    intent.putExtra("ITEM_ID", itemId)
    // Only DEEPLINK_ID is skipped when null. DISPLAY_TYPE, FILLER_TYPE, CATEGORY_TYPE and
    // DEEPLINK_PARAMETERS_MAP are put even when null, so those keys exist with a null value.
    if (data.deeplinkId != null) intent.putExtra("DEEPLINK_ID", data.deeplinkId)
    intent.putExtra("RESUME_PAYMENT_FLOW", data.resumePayment)
    intent.putExtra("ORIGIN", data.origin)
    intent.putExtra("DISPLAY_TYPE", data.displayType)
    intent.putExtra("FILLER_TYPE", data.fillerType)
    intent.putExtra("CATEGORY_TYPE", data.categoryType)
    intent.putExtra("DEEPLINK_PARAMETERS_MAP", data.deeplinkParametersMap)
    // Request code 701 marks results that come back from the item and basket screens.
    data.hostActivity.startActivityForResult(
        intent, 701, TransitionAnimations.transitionOptions(data.hostActivity))
    // finish runs after the launch call, so the new screen has already been requested before the
    // host closes.
    if (data.shouldFinish) data.hostActivity.finish()
  }

  /**
   * Returns true when there is no connection, after showing a short no-network toast. When
   * connected, it returns false and shows nothing.
   */
  private fun handleNoNetwork(data: DetailsDataMule): Boolean {
    val activity = data.hostActivity
    return if (!ConnectivityUtils.isConnected(data.hostActivity)) {
      Toast.makeText(activity, R.string.errors_no_network, Toast.LENGTH_SHORT).show()
      // Widget launches also get an alert tagged with the WIDGET origin, on top of the toast.
      if (data.origin == DiscoverOrigin.WIDGET) {
        val alertBuilder = AlertBuilder(activity)
        alertBuilder.setOrigin(DiscoverOrigin.WIDGET)
        alertBuilder.show()
      }
      true
    } else false
  }

  /**
   * Every extra except TITLE is written even when its value is null.
   */
  fun openWebView(
    activity: Activity,
    destination: InfoPageType,
    url: String?,
    title: Int?,
    allowZoom: Boolean,
    stringTitle: String?
  ) {
    val intent = Intent(activity, WebViewActivity::class.java)
    intent.putExtra("DESTINATION", destination)
    intent.putExtra("URL", url)
    // title is an Int?, and the Int overload of putExtra needs a non-null value, so TITLE is added
    // only when a title is given.
    if (title != null) intent.putExtra("TITLE", title)
    intent.putExtra("ALLOW_ZOOM", allowZoom)
    intent.putExtra("STRING_TITLE", stringTitle)
    activity.startActivity(intent, TransitionAnimations.transitionOptions(activity))
  }

  /**
   * Forwards to openWebView with defaults; STRING_TITLE is always null on this path.
   */
  fun openWebViewDefaults(
    activity: Activity,
    destination: InfoPageType,
    url: String? = null,
    title: Int? = null,
    allowZoom: Boolean = false
  ) {
    openWebView(activity, destination, url, title, allowZoom, null)
  }

  fun openMap(activity: Activity, latitude: Double, longitude: Double) {
    // The coordinates are interpolated into the string; for example, latitude 55.6 and longitude
    // 12.5 give the URI geo:0,0?q=55.6, 12.5.
    val mapUri =
        Uri.parse(String.format(Locale.ENGLISH, "geo:0,0?q=${latitude}, ${longitude}"))
    val mapIntent = Intent(Intent.ACTION_VIEW, mapUri)
    // resolveActivity returns null when no installed app handles the geo URI, and in that case a
    // toast is shown and nothing is started.
    if (mapIntent.resolveActivity(activity.packageManager) != null) {
      activity.startActivity(mapIntent)
    } else {
      Toast.makeText(activity, R.string.no_app_to_launch_uri, Toast.LENGTH_SHORT).show()
    }
  }

  /**
   * openHelpCenter in the form its callers use: [mask] marks the flags left at their defaults (2 goToOrderHelp,
   * 4 goToHowTgtgWorks, 8 goToJoinTgtg) and [value] is given to the one it leaves out.
   */
  fun goToSupportPage(activity: Activity, value: Boolean, mask: Int) =
    openHelpCenter(activity, mask and 2 == 0 && value, mask and 4 == 0 && value, mask and 8 == 0 && value)
}
