/*
 * Inflates view bindings through one themed LayoutInflater under Robolectric and checks that each
 * binding's fields point at the views its layout declares. The first test covers the order-list
 * rows and the item card. The second covers the settings menu's payment item and its breadcrumb
 * icon. The third covers the notification toggles, their listener and a day toggle. Each test
 * inflates its own bindings, so no view state passes from one test to the next.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import databinding.LayoutTabMoreBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The View screens' bindings over their layouts, inflated the way the screens and adapters inflate them. */
@RunWith(RobolectricTestRunner::class)
class ViewBindingsTest {

    /**
     * The theme is set on the application context before any layout is inflated, so attributes
     * that the layouts take from the theme resolve against AppCompat's light theme.
     */
    private val inflater = LayoutInflater.from(
        ApplicationProvider.getApplicationContext<android.app.Application>().apply {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        }
    )

    @Test
    fun orderListRowsBindTheirViews() {
        // As OrdersAdapter creates a month's row and the loading row.
        val month = RecyclerBindingBase.inflate(inflater)
        month.titleText.text = "May 2025"
        // Reading the text back through findViewById on the root shows that titleText is the same
        // view the layout's title_text id names.
        assertEquals("May 2025", month.root.findViewById<TextView>(com.app.tgtg.R.id.title_text)!!.text.toString())
        assertTrue(month.listView is RecyclerView)
        assertTrue(month.rootLayout === month.root)
        // These identity checks catch two binding fields mapped onto the same view.
        assertTrue(month.subtitleText !== month.titleText)
        val loading = BaseIncludeBinding.inflate(inflater)
        // The loading row's progress view is found by id, and the is-check confirms that the
        // layout declares it as a ProgressBar.
        assertTrue(loading.root.findViewById<View>(com.app.tgtg.R.id.loading_progress) is ProgressBar)
        // The browse lists' item card.
        val card = FavoriteBinding.inflate(inflater)
        assertTrue(card.favIcon === card.root.findViewById<View>(com.app.tgtg.R.id.fav_icon))
        assertTrue(card.tvPrice !== card.tvOriginalPrice)
    }

    @Test
    fun settingsMenuShowsItsItemsAndTheExpiredPaymentBreadcrumb() {
        val binding = LayoutTabMoreBinding.inflate(inflater)
        // The payment item carries a nested binding, and its label and second trailing icon are
        // read through it.
        val payments = binding.miPaymentCards.binding
        assertEquals("Payment methods", (payments.text as TextView).text.toString())
        // The breadcrumb icon starts GONE. The lines below set it to VISIBLE and back again, so
        // both directions of setExpiredPaymentBreadcrumb are checked.
        assertEquals(View.GONE, (payments.ivTrailingTwo as ImageView).visibility)
        binding.miPaymentCards.setExpiredPaymentBreadcrumb(true)
        assertEquals(View.VISIBLE, (payments.ivTrailingTwo as ImageView).visibility)
        binding.miPaymentCards.setExpiredPaymentBreadcrumb(false)
        assertEquals(View.GONE, (payments.ivTrailingTwo as ImageView).visibility)
    }

    @Test
    fun legacyNotificationSettingsTogglesTakeTheirAttributes() {
        val binding = databinding.NotificationSettingsBinding.inflate(inflater)
        val push = binding.pushToggle.binding
        assertEquals("Push notifications", push.title.text.toString())
        // Both toggles come from the same layout and differ only by their attributes: the push
        // toggle shows its switch and the transactional one shows its checkbox.
        assertEquals(View.VISIBLE, push.categorySwitch.visibility)
        assertEquals(View.GONE, push.categoryCheckBox.visibility)
        val updates = binding.transactionalToggle.binding
        assertEquals(View.GONE, updates.categorySwitch.visibility)
        assertEquals(View.VISIBLE, updates.categoryCheckBox.visibility)
        // What the code sets reaches no listener; what the user changes does.
        val changes = mutableListOf<Boolean>()
        binding.transactionalToggle.setListener { changes += it }
        // setToggle(true) happens with no press and adds nothing to changes. Setting isPressed
        // first makes the following isChecked change count as the user's, so false is the only
        // value recorded.
        binding.transactionalToggle.setToggle(true)
        updates.categoryCheckBox.isPressed = true
        updates.categoryCheckBox.isChecked = false
        assertEquals(listOf(false), changes)
        val monday = binding.days[0]
        // setup(true) with a no-op listener checks the day's toggle. The first entry of days is
        // Monday, with the short label Mo.
        monday.setup(true) {}
        assertEquals("Mo", monday.binding.label.text.toString())
        assertEquals("monday", monday.dayName)
        assertTrue(monday.binding.toggle.isChecked)
    }
}
