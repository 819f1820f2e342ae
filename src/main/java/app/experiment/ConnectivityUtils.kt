package app.experiment

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Patterns
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import coil.Coil
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import items.isAvailableForPurchase
import app.item.ui.getOrCreatePickupInterval
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import coil.request.ImageRequest

/** Checks on the device's state (network, accessibility) and small view helpers that screens share. */
object ConnectivityUtils {

    /** Whether the device has a network that reaches the internet. */
    @JvmStatic
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun isOnline(context: Context) = isConnected(context)

    @JvmStatic
    fun isNetworkAvailable(context: Context) = isConnected(context)

    /** Whether a screen reader is on (the store login's screens then announce their title). */
    @JvmStatic
    fun isActive(context: Context) = isAccessibilityEnabled(context)

    @JvmStatic
    fun isOffline(context: Context) = !isConnected(context)

    /** Says in a toast that a request failed: that the device is offline, or that something went wrong. */
    @JvmStatic
    fun showError(context: Context, error: Throwable) {
        val message = if (isConnected(context)) R.string.generic_error_message else R.string.not_online_error
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun isAccessibilityEnabled(context: Context): Boolean =
        (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?)?.isEnabled == true

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: return
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** True when at least one of the feed's item buckets holds an item. */
    @JvmStatic
    fun hasItemBuckets(itemBuckets: List<DiscoverBucket>): Boolean = itemBuckets.any { !it.items.isNullOrEmpty() }
    /** Closes the screen; kind names the closing animation, none of which is among the app's resources, so the system's plays. */
    @JvmStatic
    fun finishWithTransition(activity: Activity, kind: Int) {
        activity.finish()
    }

    /** Closes the screen of a flow; the flags choose its closing animation, none of which is among the app's resources. */
    @JvmStatic
    fun finishFlow(activity: Activity, animate: Boolean, backwards: Boolean) {
        activity.finish()
    }

    /** A colour given as "#RRGGBB" or "#AARRGGBB". */
    @JvmStatic
    fun parseColor(color: String): Int = Color.parseColor(color)

    @JvmStatic
    fun isEmptyText(text: CharSequence?) = text.isNullOrEmpty()

    @JvmStatic
    fun isEmptyUrl(url: String?) = url.isNullOrEmpty()

    /** A download link that names nothing to fetch. */
    @JvmStatic
    fun isInvalidUrl(url: String?) = url.isNullOrBlank()

    @JvmStatic
    fun isNullOrEmpty(text: String?) = text.isNullOrEmpty()

    @JvmStatic
    fun isEmpty(text: String?) = text.isNullOrEmpty()

    @JvmStatic
    fun isInvalidEmail(email: CharSequence?) = email.isNullOrEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** Loads the picture at [url] into [view], showing [placeholder] while it loads and when it fails. */
    @JvmStatic
    fun loadImage(url: String?, view: ImageView, placeholder: Int) {
        val request = ImageRequest.Builder(view.context).data(url).placeholder(placeholder).error(placeholder).target(view).build()
        Coil.imageLoader(view.context).enqueue(request)
    }

    @JvmStatic
    fun loadImage(url: String?, view: ImageView) {
        Coil.imageLoader(view.context).enqueue(ImageRequest.Builder(view.context).data(url).target(view).build())
    }

    @JvmStatic
    fun loadImageWithPlaceholder(url: String?, view: ImageView, placeholder: Int) = loadImage(url, view, placeholder)

    @JvmStatic
    fun loadLogo(url: String?, view: ImageView, placeholder: Int) = loadImage(url, view, placeholder)

    @JvmStatic
    fun loadCoverImage(url: String?, view: ImageView) = loadImage(url, view)

    /** The item screen's action button's words: checkout while the item can be bought, else sold out. */
    @JvmStatic
    fun getActionButtonText(context: Context, item: BasicItem): String =
        context.getString(
            if (item.isAvailableForPurchase) R.string.checkout_short_button_checkout
            else R.string.item_view_sold_out_button
        )

    /** Whether the item can be ordered now. */
    @JvmStatic
    fun isPurchasable(item: BasicItem): Boolean = item.isAvailableForPurchase

    /** An item on sale now: its page slides its bottom bar in; the others offer the favourites tooltip. */
    fun isHighlighted(item: BasicItem): Boolean = isPurchasable(item)

    /** The item's pickup window as its page shows it ("12:00 - 13:30"); empty while the window is unknown. */
    @JvmStatic
    fun formatPickupTime(context: Context, item: BasicItem): String =
        DateFormatter.formatPickupTime(context, item.getOrCreatePickupInterval())
}

/** Whether the device has a network that reaches the internet. */
fun Context.isOnline(): Boolean = ConnectivityUtils.isConnected(this)
