/*
 * Tests the bucket screen reached from the discover tab. One test clicks "See all" inside the main
 * fragment, checks the intent started and its NEARBY filler type, and then builds the bucket
 * screen from that intent to check the title and the order of stores. The other test starts the
 * screen directly with a filler type of UNKNOWN and expects the error toast.
 */
package com.app.tgtg.feature.tabdiscover.browsebuckets

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.testing.Nearby
import app.testing.Screens
import com.app.tgtg.App
import com.app.tgtg.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A discover bucket's "see all" opens the bucket's screen with all its Surprise Bags. */
@RunWith(RobolectricTestRunner::class)
class BrowseBucketActivityTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    /**
     * Depth-first search for the first TextView whose text equals text exactly. It returns null
     * when nothing matches, so a caller using !! fails with a NullPointerException when the text
     * is missing.
     */
    private fun view(root: View, text: String): View? = when {
        root is TextView && root.text == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { view(root.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun seeAllOpensTheBucketNearestFirst() {
        Nearby.logIn("bucket")
        val main = Nearby.mainScreen()
        // The search starts at the fragment container, so a "See all" outside the main fragment is
        // never the one clicked.
        view(main.findViewById<View>(R.id.main_fragment_container)!!, "See all")!!.performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(BrowseBucketActivity::class.java.name, next.component!!.className)
        assertEquals("NEARBY", next.getStringExtra("FILLER_TYPE"))
        val bucket = Robolectric.buildActivity(BrowseBucketActivity::class.java, next).setup().get()
        Screens.settle()
        val shown = Nearby.texts(bucket.window.decorView)
        // The whole list of texts serves as the failure message, so a miss shows everything that
        // was on screen.
        assertTrue(shown.toString(), "Near you" in shown)
        // The first store's index must be at least 0 and below the second store's index. A missing
        // first store gives -1, which fails the range check.
        assertTrue(shown.indexOf("Corner Bakery - Camden") in 0 until shown.indexOf("Green Grocer - Islington"))
    }

    @Test
    fun anEmptyBucketSaysItCouldNotLoad() {
        Nearby.logIn("nobucket")
        val intent = Intent(app, BrowseBucketActivity::class.java).putExtra("FILLER_TYPE", "UNKNOWN").putExtra("TITLE", "Elsewhere")
        // Only setup is needed here, because the toast is read from Robolectric's shadow rather
        // than from the activity.
        Robolectric.buildActivity(BrowseBucketActivity::class.java, intent).setup()
        Screens.settle()
        assertEquals(app.getString(R.string.browse_bucket_error_message), ShadowToast.getTextOfLatestToast())
    }
}
